/*
 * Pairs the callbacks a result screen implements with the presenter's single request for an
 * agenda's result files.
 */
package com.jn1.erakop.modules.detailRapat.hasilRapat;

import java.util.List;

abstract class HasilRapatContract {
    interface view {
        void showLoading();
        void hideLoading();
        void showError();
        void ShowFileHasilRapat(List<FileHasilRapat> result);
    }

    interface presenter {
        void getFileHasilRapat(String id_agenda);
    }
}
