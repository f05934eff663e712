/*
 * Pairs the detail screen's presenter, which fetches meeting detail by member and meeting id, with
 * the view's loading and message callbacks.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import com.jn1.erakop.retrofit.responseModel.DetailRapatResponse;

public abstract class DetailInboxContract {

    interface Presenter {
        void getDetailRapat(String idAnggota,
                            String idRapat);

    }

    interface View {

        void showLoading();

        void hideLoading();

        void showMessage(DetailRapatResponse response);
    }
}
