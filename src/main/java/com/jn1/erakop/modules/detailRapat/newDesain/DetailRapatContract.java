/*
 * Pairs one presenter with two view shapes: the presenter loads a detail agenda and logs out, and
 * each view gets loading, data, error and logout callbacks.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

import com.jn1.erakop.modules.detailRapat.AgendaRapat;
import com.jn1.erakop.modules.detailRapat.AgendaRapatNonPresent;
import com.jn1.erakop.retrofit.API;

import java.util.List;

abstract class DetailRapatContract {

    interface view {
        void showLoading();
        void hideLoading();
        void showData(List<AgendaRapat> agendaRapat);
        void onError(String error);
        // logout
        void showLoadingLogout();
        void hideLoadingLogout();
        void onLogout();
        void onErrorLogout();
    }

    /**
     * Has the same callbacks as view, except that showData takes AgendaRapatNonPresent items.
     * DetailRapatPresenter in this document works only with view.
     */
    interface viewNonPresent {
        void showLoading();
        void hideLoading();
        void showData(List<AgendaRapatNonPresent> agendaRapatNonPresent);
        void onError(String error);
        // logout
        void showLoadingLogout();
        void hideLoadingLogout();
        void onLogout();
        void onErrorLogout();
    }

    interface presenter {
        void getDetailAgendaRapat(String username, String ketua, String id_rapat);
        void logout(API repository, String id_anggota);
    }
}
