/*
 * Downloads an agenda file, writes it to external storage and asks the view to open it.
 * downloadAgenda runs the request on the io scheduler, then on the main thread passes the body to
 * saveAgendaFile or the error message to the view. The subscription is kept so onDetach can
 * dispose it. Progress percentages reach the view through writeProgress, which is called from
 * outside.
 */
package com.jn1.erakop.modules.detailRapat.readPdf;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ReadAgendaPresenter implements ReadAgendaContract.presenter {
    private static final String TAG = "ReadAgendaPresenter";
    ReadAgendaContract.view view;
    DisposeableManager disposeableManager;
    API repository;

    String path;

    ReadAgendaPresenter(ReadAgendaContract.view view, API repositoryWithProgress){
        this.view = view;
        this.disposeableManager = new DisposeableManager();
        this.repository = repositoryWithProgress;
    }

    @Override
    public void downloadAgenda(String fileName) {
        // The view starts from 0 before any progress callback arrives.
        view.showDownloadProgress(0);
        Disposable disposable =
                repository.downloadAgenda(fileName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBody -> {
                        // observeOn puts this call, and so all the file writing in saveAgendaFile,
                        // on the main thread.
                        saveAgendaFile(responseBody);
                    }, throwable -> {
                        view.showErrorDownload(throwable.getLocalizedMessage());
                    });

        disposeableManager.add(disposable);
    }

    @Override
    public void saveAgendaFile(ResponseBody body) {
        try {
            // From KitKat (API 19), where DIRECTORY_DOCUMENTS exists, files go to an "eRakop"
            // folder inside public Documents. Older versions use a "Documents" folder at the
            // storage root.
            File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "eRakop") :
                    new File(Environment.getExternalStorageDirectory() + "/Documents");

            if (!folder.exists()) {
                boolean mkDirs = folder.mkdirs();
                // A failed mkdirs is only logged. Opening the output stream then throws, and the
                // inner catch reports it to the view.
                if (!mkDirs) {
                    Log.e(TAG, "Cannot make folder");
                }

            }

            // Every download writes the same erakop.pdf, and FileOutputStream replaces whatever
            // was there.
            File outputFile = new File(folder.getPath() + File.separator + "erakop.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                Log.d(TAG, "File Size=" + body.contentLength());
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                // Bytes move in 4096-byte chunks. Only the count read each time is written, so a
                // short last chunk adds no stray bytes.
                byte[] fileReader = new byte[4096];

                long fileSizeDownloaded = 0;

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // Example: 8192 of 16384 bytes logs 0.5. When the length is unknown,
                    // contentLength returns -1, so the ratio is negative.
                    Log.d(TAG, "Progress: " + fileSizeDownloaded + "/" + body.contentLength() + " >>>> " + (float) fileSizeDownloaded / body.contentLength());
                }

                outputStream.flush();

                Log.d(TAG, "File saved successfully!");
                path = Uri.fromFile(outputFile).toString();
                // The view is told only after the loop reaches the end of the stream; a read or
                // write error skips this and reports the message instead.
                view.openAgenda(Uri.fromFile(outputFile));
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "Failed to save the file!");
                view.showErrorDownload(e.getLocalizedMessage());
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to save the file!");
        }
    }

    @Override
    public void onDetach() {
        // Disposing stops a download still in flight, so neither saveAgendaFile nor the error
        // callback runs afterwards.
        disposeableManager.disposse();
    }

    @Override
    public void writeProgress(int percent) {
        view.showDownloadProgress(percent);
    }
}
