/*
 * Dialog-style screen where a member votes on an agenda item and may leave a comment. The agenda
 * id and list position come in the starting Intent. The two radio buttons switch the vote among
 * yes, no and abstein, starting from abstein. Submitting opens AuthDialog for a password check,
 * and only its RESULT_OK makes the presenter post the vote. A success dialog hands the position
 * back with RESULT_OK; an error dialog just closes and leaves the form ready to be sent again.
 */
package com.jn1.erakop.modules.voting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.tataTertib.verification.AuthDialog;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.Service;

import java.util.Objects;

public class VotingActivity extends BaseActivity implements VotingContract.view {

    @BindView(R.id.rbSetuju)
    RadioButton rbSetuju;
    @BindView(R.id.rbTidakSetuju)
    RadioButton rbTidakSetuju;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.btSubmitVoting)
    Button btSubmitVoting;
    @BindView(R.id.komentarsaran)
    EditText komentarsaran;
    @BindView(R.id.tvKetVoting)
    TextView tvKetVoting;
    @BindView(R.id.btnCancel)
    ImageButton btnCancel;
    @BindView(R.id.tvCountKomentar)
    TextView tvCountKomentar;
    @BindView(R.id.llTop)
    LinearLayout llTop;

    VotingPresenter presenter;
    ProgressDialog progressDialog;
    String idAgenda;
    /**
     * Vote value sent to the server: yes, no or abstein. It begins as abstein, so a submit without
     * choosing sends an abstention.
     */
    String vote = "abstein";
    /**
     * List position from the Intent (0 when absent), returned unchanged in the success result.
     */
    int position = 0;

    @Override
    protected int getResourceLayout() {
        return R.layout.voting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(VotingActivity.this);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        getWindow().setBackgroundDrawable(null);
        getWindow().setGravity(Gravity.CENTER);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment field and
        // buttons can stay on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        progressDialog = new ProgressDialog(VotingActivity.this);

        Intent intent = getIntent();
        this.idAgenda = intent.getStringExtra("idAgenda");
        position = intent.getIntExtra("position",0);

        //inject presenter here
        Service service = new Service();
        API api = service.getApi(VotingActivity.this);
        presenter = new VotingPresenter(VotingActivity.this, api);

        komentarsaran.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit; for example, 15 typed characters show as
                // 15/200. This only displays the count and limits nothing itself.
                tvCountKomentar.setText(String.valueOf(s.length())+"/200");
            }
        });

        rbSetuju.setOnClickListener((View v)->{

            // A radio click always leaves the button checked, so the stored vote decides. From no
            // or abstein the vote becomes yes; when it already was yes, as on a second tap, both
            // buttons clear and the vote falls back to abstein.
            if (rbSetuju.isChecked()) {
                if (!vote.equalsIgnoreCase("yes")) {
                    vote = "yes";
                    rbSetuju.setChecked(true);
                    rbTidakSetuju.setChecked(false);
                    tvKetVoting.setText(getResources().getText(R.string.hasil_rapat_setuju));
                } else {
                    vote = "abstein";
                    rbSetuju.setChecked(false);
                    rbTidakSetuju.setChecked(false);
                    tvKetVoting.setText(getResources().getText(R.string.hasil_rapat_abstain));
                }
            }

        });

        // Same toggle for no: a first tap selects no and clears yes, and a repeat tap returns to
        // abstein.
        rbTidakSetuju.setOnClickListener((View v)-> {

            if (rbTidakSetuju.isChecked()) {
                if (!vote.equalsIgnoreCase("no")) {
                    vote = "no";
                    rbSetuju.setChecked(false);
                    rbTidakSetuju.setChecked(true);
                    tvKetVoting.setText(getResources().getText(R.string.hasil_rapat_tdk_setuju));
                } else {
                    vote = "abstein";
                    rbSetuju.setChecked(false);
                    rbTidakSetuju.setChecked(false);
                    tvKetVoting.setText(getResources().getText(R.string.hasil_rapat_abstain));
                }
            }

        });

    }

    @Override
    public void showLoading() {
        progressDialog.setMessage("Tunggu Sebentar . . .");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorWhenVoting(String error) {
        // OK only closes the dialog, leaving the vote and comment in place for another submit.
        createDialog(error, (dialog, which) -> {
        });
    }

    @Override
    public void showVotingResponse(String message) {
        createDialog(message, (dialog, which) -> {
            // Closing the success dialog is the only path that returns RESULT_OK, carrying the
            // position passed in.
            Intent result = new Intent();
            result.putExtra("position",position);

            setResult(Activity.RESULT_OK,result);
            finish();
        });
    }

    @Override
    public void showPinDialog() {
    }

    private void createDialog(String message, DialogInterface.OnClickListener onClickListener) {
        // Not cancelable, so the dialog ends only through OK and its listener always runs.
        new AlertDialog.Builder(VotingActivity.this)
                .setTitle("Informasi")
                .setCancelable(false)
                .setMessage(message)
                .setNeutralButton("OK", onClickListener)
                .show();
    }

    public void onClickSubmitVoting(View v) {
        // A comment is required only for an abstention; for example, yes with an empty comment
        // still goes to the password check.
        if (vote.equalsIgnoreCase("abstein") && komentarsaran.getText().toString().isEmpty()) {
            komentarsaran.setError("Anda belum memasukkan komentar / saran");
        } else {
            Intent intent = new Intent(VotingActivity.this, AuthDialog.class);
            // Request code 107 ties this launch to the check in onActivityResult.
            startActivityForResult(intent,107);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending vote post, so its callbacks do not reach the destroyed screen.
        presenter.onDetach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode == 107) {
            // RESULT_CANCELED from AuthDialog, or any other code, posts nothing.
            if (resultCode == Activity.RESULT_OK) {
                presenter.postVoting(
                        idAgenda,
                        AppController.getInstance().getSessionManager().getIdAnggota(),
                        Objects.requireNonNull(komentarsaran.getText()).toString(),
                        vote
                );
            }
        }
    }

    public void cancelVotingListener(View view) {
        // Finishes without a result, so the caller gets RESULT_CANCELED.
        finish();
    }
}
