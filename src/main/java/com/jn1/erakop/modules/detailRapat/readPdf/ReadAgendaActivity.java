/*
 * Shows an agenda PDF in two ways at once. A WebView loads the file's full path through a hosted
 * document viewer. init downloads the same file through an API built from baseUrl and fileName,
 * then hands the saved copy to an external PDF app. Download progress travels from the API's
 * listener to the presenter and back to showDownloadProgress, which only logs it.
 */
package com.jn1.erakop.modules.detailRapat.readPdf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.RetrofitWithProgress.OnAttachmentDownloadListener;
import com.jn1.erakop.retrofit.Service;

public class ReadAgendaActivity extends BaseActivity implements ReadAgendaContract.view {
    @BindView(R.id.wvReadAgenda) WebView wvReadAgenda;
    /**
     * path is baseUrl followed by fileName. The WebView uses path and the download uses the other
     * two, so changing the document means updating all three.
     */
    String path = "http://opendatav2.tangerangkota.go.id/assets/uploads/eperpus/Informasi_Penting.pdf";
    String baseUrl = "http://opendatav2.tangerangkota.go.id/assets/uploads/eperpus/";
    String fileName = "Informasi_Penting.pdf";

    ReadAgendaContract.presenter presenter;
    API repositoryWithProgress;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        wvReadAgenda.getSettings().setJavaScriptEnabled(true);
        // Setting a client keeps page loads inside the WebView instead of handing them to a
        // browser; the overrides add nothing to the defaults.
        wvReadAgenda.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
        wvReadAgenda.loadUrl("https://docs.google.com/gview?embedded=true&url=" + path);
        init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.webview_read_pdf;
    }

    void init(){
        // The progress callback reads the presenter field when it fires. presenter is assigned
        // before downloadAgenda starts the request, so it is set by then.
        repositoryWithProgress = new Service().getApi(baseUrl, this.getBaseContext(), new OnAttachmentDownloadListener() {
            @Override
            public void onAttachmentDownloadedSuccess() {
                Log.e(ReadAgendaActivity.class.getSimpleName(), "onAttachmentDownloadSucces");
            }

            @Override
            public void onAttachmentDownloadedError() {
                Log.e(ReadAgendaActivity.class.getSimpleName(), "onAttachmentDownloadError");
            }

            @Override
            public void onAttachmentDownloadedFinished() {
                Log.e(ReadAgendaActivity.class.getSimpleName(), "onAttachmentDownloadFinished");

            }

            @Override
            public void onAttachmentDownloadUpdate(int percent) {
                presenter.writeProgress(percent);
            }
        });

        presenter = new ReadAgendaPresenter(this, repositoryWithProgress);
        presenter.downloadAgenda(fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending download so the file is not saved and opened after this screen is gone.
        presenter.onDetach();
    }

    @Override
    public void showDownloadProgress(int progress) {
        // Each percentage, starting with the presenter's initial 0, only becomes a log line here.
        Log.e(ReadAgendaActivity.class.getSimpleName() , "progress = " + Integer.toString(progress));


    }

    @Override
    public void hideDownloadProgress() {

    }

    @Override
    public void showErrorDownload(String error) {

    }

    @Override
    public void openAgenda(Uri uri) {
        // The saved file is offered to any app that handles application/pdf. CLEAR_TOP closes the
        // activities above a running instance of the target in this task instead of starting a new
        // one.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
