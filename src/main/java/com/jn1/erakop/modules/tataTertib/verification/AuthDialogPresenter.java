/*
 * Runs the two network steps of the password check on an io thread and reports back on the main
 * thread. getAristiVersion fetches the version, saves it to the session and into the request, then
 * chains into sendAuth, which posts the login. Each subscription is held in a DisposeableManager
 * that onDetach disposes.
 */
package com.jn1.erakop.modules.tataTertib.verification;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.LoginRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AuthDialogPresenter implements AuthDialogContract.presenter {

    AuthDialogContract.view view;
    API repository;
    DisposeableManager disposeableManager;

    AuthDialogPresenter(AuthDialogContract.view view, API repository) {
        this.view = view;
        this.repository = repository;

        disposeableManager = new DisposeableManager();
    }

    @Override
    public void sendAuth(LoginRequest request) {

        // Besides the request, postLogin receives a JSON content type and a fixed code string; any
        // emitted item counts as a correct password and any error as a wrong one.
        Disposable disposable = repository.postLogin(request,"application/json", "010004")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    view.onPasswordCorrect();
                }, error -> {
                    view.hideLoading();
                    view.onPasswordWrong(error.getLocalizedMessage());
                });

        disposeableManager.add(disposable);
    }

    public void onDetach() {
        disposeableManager.disposse();
    }

    @SuppressLint("CheckResult")
    public void getAristiVersion(API api,LoginRequest loginRequest) {

        // Loading starts here and, when the version lookup succeeds, ends only in sendAuth's
        // callbacks, so the spinner covers both calls.
        view.showLoading();

        Disposable disposable = api.getAristiVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{

                    // If isSuccess is false or the call errors, no login is sent and the view gets
                    // onFailedRequest.
                    if (response.isSuccess()) {
                        AppController.getInstance().getSessionManager().setAristiVersion(response.getData().toString());
                        Log.e("aristi version", response.getData().toString());
                        loginRequest.setApkVersion(response.getData().toString());
                        sendAuth(loginRequest);
                    } else {
                        view.hideLoading();
                        view.onFailedRequest();
                    }
                }, error->{
                    view.hideLoading();

                    Log.e("getAristiVersion", String.valueOf(error.getLocalizedMessage()));
                    view.onFailedRequest();
                });

        disposeableManager.add(disposable);

    }

}
