/*
 * Declares the inbox screen's two sides: the view the presenter reports to (loading, errors,
 * loaded list, logout and deletion results) and the presenter's call for loading one page of
 * notifications.
 */
package com.jn1.erakop.modules.inboxNotification;

import com.jn1.erakop.retrofit.responseModel.InboxNotification;

import java.util.List;

public class InboxNotificationContract {
    interface view{
        void showLoading();

        void hideLoading();

        void showError(String message);

        void showInboxNotifikasi(List<InboxNotification> data);

        void onLogout();
        void onErrorLogout();
        void showLoadingLogout();
        void hideLoadingLogout();
        void onInboxDeleted(int position);
    }

    interface presenter{
        /**
         * page counts from 0 and is sent as text.
         */
        void getInboxNotifikasi(String idAnggota, int page);
    }
}
