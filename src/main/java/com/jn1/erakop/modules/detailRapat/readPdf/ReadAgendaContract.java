/*
 * Defines the download screen's two sides. The presenter fetches and saves a file and reports its
 * progress; the view shows progress or errors and opens the saved file's Uri.
 */
package com.jn1.erakop.modules.detailRapat.readPdf;

import android.net.Uri;

import okhttp3.ResponseBody;

public class ReadAgendaContract {
    interface view{
        void showDownloadProgress(int progress);
        void hideDownloadProgress();
        void showErrorDownload(String error);
        void openAgenda(Uri uri);
    }

    interface presenter{
        void downloadAgenda(String fileName);
        void saveAgendaFile(ResponseBody responseBody);
        void onDetach();
        void writeProgress(int percentage);
    }
}
