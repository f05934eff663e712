/*
 * Two interfaces link the password screen and its presenter: the presenter sends a login request,
 * and the view gets loading and outcome callbacks.
 */
package com.jn1.erakop.modules.tataTertib.verification;

import com.jn1.erakop.retrofit.LoginRequest;

public class AuthDialogContract {

    interface presenter{
        void sendAuth(LoginRequest request);
    }

    interface view{
        void onPasswordCorrect();
        void onPasswordWrong(String error);
        void onFailedRequest();
        void showLoading();
        void hideLoading();
    }

}
