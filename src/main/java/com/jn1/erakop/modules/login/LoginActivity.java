/*
 * Login screen: once the phone state permission is held it reads a device id into imei, checks
 * that username and password are filled in, and passes them to LoginPresenter, which fetches the
 * app version first and then logs in. The presenter reports back through the LoginContract.view
 * callbacks, which toggle the progress bar and button, show errors or open the next screen. The
 * presenter must exist before requestImei runs, since that may call presenter.getImei at once.
 */
package com.jn1.erakop.modules.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.appPreview.AppPreviewActivity;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.LoginRequest;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.utils.fonts.FontCache;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements LoginContract.view, EasyPermissions.PermissionCallbacks{
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvPesan)
    TextView tvPesan;
    @BindView(R.id.etNip)
    EditText etNip;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvLupaPassword)
    TextView tvLupaPassword;
    @BindView(R.id.btnBantuan)
    Button btnBantuan;
    @BindView(R.id.ivFoot)
    ImageView ivFoot;
    private static final int PHONE_STATE_REQUEST = 1005;

    @BindView(R.id.tveRakop)
    TextView tveRakop;
    @BindView(R.id.tvelektronik)
    TextView tvelektronik;
    @BindView(R.id.parentView)
    ScrollView parentView;

    LoginPresenter presenter;
    /**
     * Sent as the device id in each LoginRequest; onGotImei replaces it when the presenter can
     * read the id, and it keeps this initial value if the permission is denied.
     */
    private String imei = "356523060488294";

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_login;
    }


    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        tveRakop.setTypeface(FontCache.get("fonts/TIFANYL.ttf",this));
        tvelektronik.setTypeface(FontCache.get("fonts/TT0246M.TTF",this));

        presenter = new LoginPresenter(getBaseContext(), this);

        // Prefills the username stored by the last submitted login.
        etNip.setText(AppController.getInstance().getSessionManager().getUsername());
        // Must follow the presenter's creation, because when the permission is already held this
        // calls presenter.getImei straight away.
        requestImei();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Button handler that hides the keyboard first. An empty username stops here and marks that
     * field, and the password field too if it is also empty. An empty password alone marks only
     * its own field.
     */
    public void loginClick(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnLogin.getWindowToken(),0);
        if (etNip.getText().toString().isEmpty()) {
            Toast.makeText(this, "Anda belum mengetikkan Username", Toast.LENGTH_LONG).show();
            etNip.setError("Anda belum mengetikkan Username");
            if (etPassword.getText().toString().isEmpty()) {
                etPassword.setError("Anda belum mengetikkan Username");
            }
        } else if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "Anda belum mengetikkan Password", Toast.LENGTH_LONG).show();
            etPassword.setError("Anda belum mengetikkan Password");
        } else{
            // The API client is built from the typed credentials and given to the presenter before
            // the version request starts the chain.
            API apiAristi = new Service().getApiAristi(this, etNip.getText().toString(), etPassword.getText().toString());
            presenter.init(apiAristi);
            // The username is stored before the request runs, so it is kept even if the login
            // later fails.
            AppController.getInstance().getSessionManager().setUsername(etNip.getText().toString());
            // The version here is the last stored one; getAristiVersion replaces it with the
            // server's value before postLogin sends the request.
            LoginRequest request = new LoginRequest(etNip.getText().toString(), etPassword.getText().toString(), imei, AppController.getInstance().getSessionManager().getAristiVersion());
            presenter.getAristiVersion(request);
            // Only hideLoading enables it again, so a second submit is blocked while the chain
            // runs.
            btnLogin.setEnabled(false);
        }
    }



    @Override
    public void onGotImei(String imei) {
        this.imei = imei;
    }

    @Override
    public void showLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressbar.setVisibility(View.GONE);
        // Pairs with the disable in loginClick, so the button unlocks whenever the presenter's
        // chain ends.
        btnLogin.setEnabled(true);
    }

    @Override
    public void onLoginSuccess() {
        Intent i;
        // The first-time flag sends the user to the preview screens instead of home; finish
        // removes the login screen from the back stack.
        if (AppController.getInstance().getFirstTime().getIsFirstTime())
            i = new Intent(LoginActivity.this, AppPreviewActivity.class);
        else
            i = new Intent(LoginActivity.this, HomeActivityRev.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onLoginFailed(String message) {
        // Matched against the whole message text, ignoring case. Any other message, or none, is
        // shown unchanged.
        if ("HTTP 401 Unauthorized".equalsIgnoreCase(message))
            Toast.makeText(this, "Username atau Password yang anda masukkan salah", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedRequest() {
        // Shown when the version check fails or errors, before any credentials are sent.
        Snackbar.make(parentView, "Terjadi Kesalahan, cek koneksi internet anda", Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PHONE_STATE_REQUEST) {
            requestImei();
        }
    }

    /**
     * Nothing is done on denial, so imei keeps its initial value.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this again once the PHONE_STATE_REQUEST permissions are granted; if
     * they are missing it asks for READ_PHONE_STATE, and the presenter delivers the id through
     * onGotImei.
     */
    @AfterPermissionGranted(PHONE_STATE_REQUEST)
    private void requestImei() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            presenter.getImei();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.project_id), PHONE_STATE_REQUEST, perms);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump and its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
