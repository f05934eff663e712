/*
 * Pairs the login screen's callbacks, implemented by LoginActivity, with the presenter's entry
 * points, implemented by LoginPresenter.
 */
package com.jn1.erakop.modules.login;

import com.jn1.erakop.retrofit.LoginRequest;

abstract class LoginContract {

    interface view {
        void showLoading();
        void hideLoading();
        void onLoginSuccess();
        void onLoginFailed(String err);
        void onFailedRequest();
        void onGotImei(String result);
    }

    interface presenter {
        void postLogin(LoginRequest loginRequest);
        void getImei();
    }
}
