/*
 * Password confirmation screen shown over another screen: it checks the typed password with the
 * server and returns RESULT_OK to its caller on success, or RESULT_CANCELED on cancel. A submit
 * tap hides the keyboard, rejects an empty password with a toast, reads the device id, and builds
 * a LoginRequest. The presenter completes that request in two calls: first it fetches the current
 * version, stores it and writes it into the request, then it posts the login. The presenter drives
 * the screen through the contract callbacks, toggling the loading state and either finishing or
 * showing an error line. Pending requests are disposed in onDestroy.
 */
package com.jn1.erakop.modules.tataTertib.verification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.LoginRequest;
import com.jn1.erakop.retrofit.Service;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AuthDialog extends BaseActivity implements AuthDialogContract.view {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etSubmitAuth)
    Button btSubmitAuth;
    @BindView(R.id.button)
    Button btCancel;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Assigned in onViewReady together with the API it uses to post the login.
     */
    AuthDialogPresenter presenter;
    Intent _intent;

    /**
     * Device id sent in the login request; replaced by TelephonyManager.getDeviceId() on each
     * submit that passes the permission check.
     */
    private String imei = "000000000000000";

    @Override
    protected int getResourceLayout() {
        return R.layout.auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; every listener and callback below reads
        // those fields.
        ButterKnife.bind(AuthDialog.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any running version or login request, so its callbacks do not reach this
        // finished screen.
        presenter.onDetach();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context with ViewPump lets its interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        // A transparent window, so only the dialog layout is visible over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The presenter posts the login through this API; it is built from the stored username and
        // the password field's text at the moment the screen becomes ready.
        API apiAristi = new Service().getApiAristi(AuthDialog.this, AppController.getInstance().getSessionManager().getUsername(), etPassword.getText().toString());
        presenter = new AuthDialogPresenter(AuthDialog.this, apiAristi);

        btSubmitAuth.setOnClickListener((View v) -> {

            // The keyboard is hidden on every submit tap, including a tap with an empty password.
            InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(btSubmitAuth.getWindowToken(), 0);

            if (etPassword.getText().toString().isEmpty()) {
                Toast.makeText(AuthDialog.this, "Anda belum mengetikkan Password anda", Toast.LENGTH_LONG).show();
            } else {

                final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Without READ_PHONE_STATE the device id cannot be read, so the tap ends here: no
                // request is sent and no message is shown.
                if (ActivityCompat.checkSelfPermission(AuthDialog.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                imei = tm.getDeviceId();

                // The version taken from the session here is overwritten by the presenter once it
                // fetches the current one.
                LoginRequest loginRequest = new LoginRequest(
                        AppController.getInstance().getSessionManager().getUsername(),
                        etPassword.getText().toString(),
                        imei,
                        AppController.getInstance().getSessionManager().getAristiVersion()
                );

                Service service = new Service();
                // This second API, from getApi, serves only the version lookup; the login itself
                // goes through apiAristi.
                API api = service.getApi(AuthDialog.this);
                presenter.getAristiVersion(api,loginRequest);
            }
        });

        btCancel.setOnClickListener(v -> {
            // VotingActivity acts only on RESULT_OK, so this result makes it post nothing.
            Intent resultIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        });
    }

    @Override
    public void onPasswordCorrect() {
        Log.e("AuthDialog", "onPasswordCorrect");
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPasswordWrong(String error) {
        // The error argument is not shown; every failed login call, network errors included, ends
        // in this same fixed text.
        tvErrorMsg.setText("Password yang anda masukkan salah");
        tvErrorMsg.setVisibility(View.VISIBLE);

        // Hides the other text view so the error line takes its place.
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onFailedRequest() {
        tvErrorMsg.setText(getResources().getString(R.string.terjadi_kesalahan));
        tvErrorMsg.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // while loading.
        if (tvErrorMsg.getVisibility()==View.VISIBLE) {
            tvErrorMsg.setVisibility(View.INVISIBLE);
        }

        progressBar.setVisibility(View.VISIBLE);
        // Both buttons stay disabled until hideLoading, so a second submit or a cancel cannot
        // start while a request runs.
        btSubmitAuth.setEnabled(false);
        btCancel.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        btSubmitAuth.setEnabled(true);
        btCancel.setEnabled(true);
    }

    public void cancelAuth(View view) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }
}
