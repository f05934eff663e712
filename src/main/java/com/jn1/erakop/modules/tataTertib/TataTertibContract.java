/*
 * Groups the package-private view and presenter interfaces that TataTertibActivity and
 * TataTertibPresenter implement, so each side calls the other only through these methods.
 */
package com.jn1.erakop.modules.tataTertib;

import com.jn1.erakop.retrofit.DTO.DTO;

public class TataTertibContract {
    interface view{

        void showLoading();
        void hideLoading();
        void showError();
        void showVerification();
        void showVerificationResult(DTO<Boolean> result);



    }
    interface presenter{
        void loadTataTertib();
        void onDetach();
        void verification();

    }
}
