/*
 * Tests the agenda PDF download with this class as the presenter's view, so every view callback
 * records into a field. download() builds a presenter whose API client reports percentages to a
 * listener. The listener hands each percentage back to presenter.writeProgress. It then starts the
 * download and idles until a Uri was opened or an error was shown. The assertions inspect the
 * recorded progress, the saved file under public Documents and the error text. The last test runs
 * the real screen with its base URL and file name set before setup and checks the viewer intent it
 * starts.
 */
package com.jn1.erakop.modules.detailRapat.readPdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jn1.erakop.R;
import com.jn1.erakop.StubTest;
import com.jn1.erakop.retrofit.RetrofitWithProgress.OnAttachmentDownloadListener;
import com.jn1.erakop.retrofit.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReadAgendaPresenter with a progress-reporting repository pointed at the stub. */
public class ReadAgendaTest extends StubTest implements ReadAgendaContract.view {

    /**
     * Every percentage the presenter passes to showDownloadProgress, in order.
     */
    private final List<Integer> progress = new ArrayList<>();
    private Uri opened;
    private String error;
    private ReadAgendaPresenter presenter;

    private void download(String fileName) {
        Context app = RuntimeEnvironment.getApplication();
        presenter = new ReadAgendaPresenter(this, new Service().getApi(app.getString(R.string.api_url), app,
                new OnAttachmentDownloadListener() {
                    public void onAttachmentDownloadedSuccess() {}
                    public void onAttachmentDownloadedError() {}
                    public void onAttachmentDownloadedFinished() {}
                    public void onAttachmentDownloadUpdate(int percent) {
                        // The listener reads the presenter field at callback time, after it was
                        // assigned above.
                        presenter.writeProgress(percent);
                    }
                }));
        presenter.downloadAgenda(fileName);
        // Stops on the first of success or failure; waitFor fails the test after ten seconds if
        // neither comes.
        waitFor(() -> opened != null || error != null);
    }

    // Download with rising percentages up to 100, saved as Documents/eRakop/erakop.pdf, Uri handed to the view.
    @Test
    public void downloadsSavesAndOpensAgenda() throws Exception {
        download("31_daftar_pinjaman.pdf");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "eRakop/erakop.pdf");
        assertNull(error);
        assertEquals(Uri.fromFile(saved), opened);
        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // Header, trailer with its final newline and the requested name inside show that the whole
        // body was written.
        assertTrue(text.startsWith("%PDF") && text.endsWith("%%EOF\n") && text.contains("31_daftar_pinjaman.pdf"));
        // First 0, last 100 and more than two entries together prove intermediate updates were
        // reported.
        assertEquals(0, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.size() > 2);
    }

    // A file the server lacks reports the HTTP error to the view and opens nothing.
    @Test
    public void missingFileReportsError() {
        download("99_tidak_ada.pdf");
        assertNull(opened);
        assertTrue(error, error.contains("404"));
        // Only the value recorded before the failure exists, with no percentage after the 404.
        assertEquals(1, progress.size());
    }

    // The screen's own download, pointed at the stub, opens the saved file in a PDF viewer.
    @Test
    public void screenOpensDownloadedPdf() {
        ActivityController<ReadAgendaActivity> controller = Robolectric.buildActivity(ReadAgendaActivity.class);
        // Set on the unstarted activity so the download run during setup() goes to the local
        // server.
        controller.get().baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_url);
        controller.get().fileName = "31_daftar_pinjaman.pdf";
        ReadAgendaActivity read = controller.setup().get();
        // Peeking leaves the intent in place for next() below.
        waitFor(() -> shadowOf(read).peekNextStartedActivity() != null);
        Intent view = next(read);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "eRakop/erakop.pdf")), view.getData());
    }

    @Override
    public void showDownloadProgress(int progress) {
        this.progress.add(progress);
    }

    @Override
    public void hideDownloadProgress() {
    }

    @Override
    public void showErrorDownload(String error) {
        this.error = error;
    }

    @Override
    public void openAgenda(Uri uri) {
        opened = uri;
    }
}
