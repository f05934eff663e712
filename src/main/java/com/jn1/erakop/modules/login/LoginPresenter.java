/*
 * Runs login as a chain of network calls on the io scheduler, with each result handled on the main
 * thread. getAristiVersion fetches and stores the app version and passes it to postLogin. The
 * client id from postLogin starts getPersonalData and getUserImage. saveUser then sends the
 * personal data, and the id it gets back is saved with the session before the view hears of
 * success. Each failure in this chain calls hideLoading and then onLoginFailed or onFailedRequest,
 * while a failed image fetch is only logged. Only the postLogin and getPersonalData subscriptions
 * go into disposeableManager, which onDetach clears.
 */
package com.jn1.erakop.modules.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jn1.erakop.base.BasePresenter;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.LoginRequest;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.PersonalAristi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class LoginPresenter extends BasePresenter implements LoginContract.presenter {

    LoginContract.view view;
    Context mContext;
    /**
     * Holds subscriptions so that onDetach can dispose of them together.
     */
    DisposeableManager disposeableManager;

    LoginPresenter(Context context, LoginContract.view view){
        disposeableManager = new DisposeableManager();
        this.view = view;
        this.mContext = context;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void getImei() {
        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The device id cannot be read without the phone state permission
            return;
        }
        // The id goes straight to the view, which stores it for the next LoginRequest.
        String imei = telephonyManager.getDeviceId();
        view.onGotImei(imei);
    }


    /**
     * Joins a three-item list in reverse index order with dashes, so [a, b, c] becomes "c-b-a"; a
     * list with fewer than three items throws IndexOutOfBoundsException.
     */
    private String toDate(List<Integer> date) {
        return String.valueOf(date.get(2)) + "-" + String.valueOf(date.get(1)) + "-" + String.valueOf(date.get(0));
    }

    /**
     * A successful response body is stored as the profile image and an unsuccessful one is
     * ignored. Errors, including one thrown while reading the body, are only logged and never
     * reach the view.
     */
    private void getUserImage(String clientId) {
        getServiceApi().getImageUser(clientId, "application/json", "010004")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseBodyResponse -> {
                if (responseBodyResponse.isSuccessful()) {
                    String result = responseBodyResponse.body().string();
                    Log.e("getUserImage()", "result body() = " + result);
                    try {
                        AppController.getInstance().getSessionManager().setImageProfile(result);
                    } catch (Exception ex) {
                        Log.e("getUserImage()", "exception = " + ex.getLocalizedMessage());
                    }

                }
            }, throwable -> {
                Log.e("getUserImage()", String.valueOf(throwable.getLocalizedMessage()));
            });
    }

    @Override
    public void postLogin(LoginRequest loginRequest) {
        Disposable disposable = getServiceApi().postLogin(loginRequest, "application/json", "010004")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aristi -> {
                    getPersonalData(String.valueOf(aristi.getClientId()));
                    return aristi;
                })
                .subscribe(aristi -> {

                }, throwable -> {
                    view.hideLoading();
                    view.onLoginFailed(throwable.getLocalizedMessage());
                });
        disposeableManager.add(disposable);
    }

    private void saveSession(PersonalAristi aristi, String idAnggota) {
        AppController.getInstance().getSessionManager().setLogin(aristi.getFullname(), idAnggota);
    }

    public void onDetach() {
        disposeAll(disposeableManager);
    }

    public boolean isLogged() {
        return true;
    }

    /**
     * The image request runs on its own, so its outcome does not affect the login result.
     */
    private void getPersonalData(String clientId) {
        getUserImage(clientId);
        Disposable disposable = getServiceApi().getPersonalData(clientId, "application/json", "010004")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aristi -> {
                    saveUser(aristi);
                }, throwable -> {
                    view.hideLoading();
                    view.onLoginFailed(throwable.getLocalizedMessage());
                });
        disposeableManager.add(disposable);
    }

    @SuppressLint("CheckResult")
    private void saveUser(PersonalAristi aristi) {
        // Maps the personal data onto the keys sent to sendUserData, with activation_date
        // reordered by toDate.
        HashMap fields = new HashMap<>();
        fields.put("cif", aristi.getAccountNo());
        fields.put("full_name", aristi.getFullname());
        fields.put("identity_type", aristi.getTypeOfIdentity().getDescription());
        fields.put("identity_number", aristi.getIdentityNumber());
        fields.put("email", aristi.getEmail());
        fields.put("mobile_number", aristi.getMobileNo());
        fields.put("activation_date", toDate(aristi.getActivationDate()));
        fields.put("mobile_username", aristi.getMobileUser());
        // This call and getAristiVersion use the client from new Service().getApi rather than
        // getServiceApi, and their subscriptions are not added to disposeableManager.
        new Service().getApi(mContext)
                .sendUserData(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("saveUser", result.getData().toString());
                    // The data returned by sendUserData is saved as idAnggota with the full name,
                    // before onLoginSuccess leaves the screen.
                    saveSession(aristi, result.getData().toString());
                    view.onLoginSuccess();
                    view.hideLoading();
                }, error -> {
                    Log.e("saveUser", String.valueOf(error.getLocalizedMessage()));
                    view.hideLoading();
                    view.onLoginFailed(error.getLocalizedMessage());
                });
    }

    @SuppressLint("CheckResult")
    public void getAristiVersion(LoginRequest loginRequest) {
        view.showLoading();
        new Service().getApi(mContext)
                .getAristiVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccess()) {
                        AppController.getInstance().getSessionManager().setAristiVersion(res.getData().toString());
                        loginRequest.setApkVersion(res.getData().toString());
                        postLogin(loginRequest);
                    } else {
                        view.hideLoading();
                        view.onFailedRequest();
                    }
                }, error -> {
                    view.hideLoading();
                    Log.e("getAristiVersion", String.valueOf(error.getLocalizedMessage()));
                    view.onFailedRequest();
                });
    }
}
