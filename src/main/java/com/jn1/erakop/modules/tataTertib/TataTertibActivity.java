/*
 * Shows the text from a passed RapatResponse in a WebView, with an agree button gated by a
 * checkbox and a decline button. Either button sets kehadiran to "ya" or "tidak" and calls
 * presenter.verification, which calls back showVerification to open AuthDialog for result 105. On
 * RESULT_OK, onActivityResult builds a map and presenter.post_kehadiran sends it with a loading
 * dialog shown. showVerificationResult displays the server message. Its OK button finishes the
 * activity, posts ReadUndangan with the position and choice, and on true opens
 * DetailRapatActivity_R.
 */
package com.jn1.erakop.modules.tataTertib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.tataTertib.verification.AuthDialog;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DTO.DTO;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.utils.eventBus.ReadUndangan;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TataTertibActivity extends BaseActivity implements TataTertibContract.view {

    TextView tvLabelTataTertib;
    WebView wvIsiTataTertib;
    CheckBox cbSetuju;
    LinearLayout llCheckboxSetuju;
    Button btSetuju;
    TataTertibPresenter presenter;

    //variabel
    String justifyTag = "<html><body style='text-align:justify;'>%s</body></html>";
    boolean agreeTataTertib = false;
    /**
     * Starts as "tidak" and is overwritten by whichever button starts verification. This is the
     * value that is both posted and broadcast.
     */
    String kehadiran = "tidak";
    /**
     * Read from the intent, defaulting to 0 if absent, and echoed back in ReadUndangan so the
     * receiver can locate the item.
     */
    int position;
    RapatResponse rapatItem;
    ProgressDialog progressDialog;
    ImageButton btnCancel;

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        // A transparent window background means only the layout's own views are painted over what
        // lies behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run before the listener setup below, which uses cbSetuju and btSetuju.
        init();

        Intent intent = getIntent();

        // The caller must supply a Bundle under "bundle" holding a RapatResponse under "rapat". A
        // missing bundle gives null here and fails on the next call.
        Bundle bundle = intent.getBundleExtra("bundle");
        // Sets the class loader used to unpack Parcelable extras to the one that loaded
        // RapatResponse.
        intent.setExtrasClassLoader(RapatResponse.class.getClassLoader());
        rapatItem = bundle.getParcelable("rapat");
        position = intent.getIntExtra("position",0);

        API api = new Service().getApi(this);
        presenter = new TataTertibPresenter(this,api);
        // Newlines become two breaks so each line gets a visible gap, since HTML collapses plain
        // newlines to spaces. For example, "A\nB" renders as "A<br/><br/>B".
        String htmlAsString = String.format(Locale.US,justifyTag,rapatItem.getTata_tertib());
        wvIsiTataTertib.loadDataWithBaseURL("", htmlAsString.replace("\n", "<br/><br/>"), "text/html", "UTF-8", "");

        // Keeps agreeTataTertib and the agree button's enabled state in step. Both start out false
        // from the field and init.
        cbSetuju.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if(isChecked){
                agreeTataTertib = true;
                btSetuju.setEnabled(true);
            }else{
                agreeTataTertib = false;
                btSetuju.setEnabled(false);
            }
        }));



    }

    private void init(){
        tvLabelTataTertib = findViewById(R.id.tvLabelTataTertib);
        wvIsiTataTertib = findViewById(R.id.wvIsiTataTertib);
        cbSetuju = findViewById(R.id.cbSetuju);
        llCheckboxSetuju = findViewById(R.id.llCheckbox_setuju);
        btSetuju = findViewById(R.id.btSetuju);
        btSetuju.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Tunggu Sebentar");
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * Checks the flag again even though the button is disabled while it is false, then records
     * "ya".
     */
    public void btSetujuOnclick(View view) {
        if(agreeTataTertib){
            kehadiran = "ya";
            presenter.verification();
        }else{
            Toast.makeText(this, "Anda belum menyutujui Tata Tertib", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declining needs no checkbox, but it still goes through the same verification step before
     * anything is posted.
     */
    public void btTidakSetujuOnclick(View view) {
        kehadiran ="tidak";
        presenter.verification();

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.tata_tertib_dialog;
    }

    @Override
    public void showVerification() {
        Intent intent = new Intent(this, AuthDialog.class);
        // 105 is the request code that onActivityResult matches before posting.
        startActivityForResult(intent,105);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showVerificationResult(DTO<Boolean> result) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Informasi");
            // The dialog cannot be cancelled, so the OK handler, with its event and navigation, is
            // the only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(result.getMessage());
            alertDialog.setNeutralButton("OK", (dialog, which) -> {
                finish();
                // finish() only schedules teardown, so this post still runs and carries the choice
                // recorded before verification.
                EventBus.getDefault().post(new ReadUndangan(position,kehadiran));
                if(result.getData()){
                    // Opens the detail screen with the same item under "detail", wrapped in a
                    // "bundle" extra.
                    Intent intent = new Intent(getBaseContext(), DetailRapatActivity_R.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("detail",rapatItem);
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }
            });
            alertDialog.show();
    }

    @Override
    public void showError() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending attendance request so its callbacks do not reach a destroyed activity.
        presenter.onDetach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled verification posts nothing.
        if (requestCode == 105 && resultCode == RESULT_OK) {

            // The map is built from the item's ids, the choice made before verification, and the
            // session's name and getIdAnggota value.
            Map<String,String> kehadiranData = new HashMap<>();

            kehadiranData.put("rapat",rapatItem.getId_rapat());
            kehadiranData.put("undangan",rapatItem.getId_undangan());
            kehadiranData.put("hadir",kehadiran);
            kehadiranData.put("nama", AppController.getInstance().getSessionManager().getName());
            kehadiranData.put("anggota", AppController.getInstance().getSessionManager().getIdAnggota());

            presenter.post_kehadiran(kehadiranData);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Closes the screen without posting anything or sending ReadUndangan.
     */
    public void cancelTataTertibListener(View view){
        finish();
    }

}
