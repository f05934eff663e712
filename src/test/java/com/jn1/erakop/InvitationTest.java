/*
 * Robolectric tests follow an unread meeting invitation from the home list, through the rules
 * screen and the password dialog, to the attendance recorded on the stub server. openHome runs
 * before each test: it grants the phone-state permission, builds home and waits for rows, so row0
 * reads the first row of that list. Each activity a click launches is built from the intent
 * captured with next. The password dialog's result is handed back to the rules screen with
 * receiveResult, and confirm bundles the full successful confirmation path that both answers
 * share.
 */
package com.jn1.erakop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.tataTertib.TataTertibActivity;
import com.jn1.erakop.modules.tataTertib.verification.AuthDialog;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering an unread invitation from the home list, confirmed by password. */
public class InvitationTest extends StubTest {

    private HomeActivityRev home;
    private RecyclerView rows;

    @Before
    public void openHome() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home = Robolectric.buildActivity(HomeActivityRev.class).setup().get();
        rows = home.findViewById(R.id.rvListRapat);
        waitFor(() -> rows.getChildCount() > 0);
    }

    /**
     * Reads child 0, which is the first row only while the list sits at its top, as it does after
     * setup.
     */
    private View row0(int id) {
        return rows.getChildAt(0).findViewById(id);
    }

    /**
     * Builds the dialog from the given intent, types the password and submits without waiting, so
     * each caller chooses which outcome to await.
     */
    private AuthDialog auth(Intent intent, String password) {
        AuthDialog auth = Robolectric.buildActivity(AuthDialog.class, intent).setup().get();
        ((EditText) auth.findViewById(R.id.etPassword)).setText(password);
        auth.findViewById(R.id.etSubmitAuth).performClick();
        return auth;
    }

    /** Confirms with the right password, hands the result back and clicks OK on the info dialog. */
    private String confirm(TataTertibActivity tata) {
        Intent intent = next(tata);
        assertEquals(AuthDialog.class.getName(), intent.getComponent().getClassName());
        AuthDialog auth = auth(intent, PASSWORD);
        waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The dialog's result code and intent are delivered to the rules screen as the answer to
        // the intent it launched.
        shadowOf(tata).receiveResult(intent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // The info dialog's text is returned so each test can check the wording for its own
        // answer.
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        info.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(tata::isFinishing);
        // The row's attendance label turning visible marks that home has reloaded after the post.
        waitFor(() -> row0(R.id.tvTidakHadir).getVisibility() == View.VISIBLE);
        return message;
    }

    @Test
    public void agreeingRecordsAttendanceMarksRowReadAndOpensDetail() {
        assertEquals(home.getResources().getColor(R.color.unread_inbox), ((ColorDrawable) row0(R.id.ParentLayout).getBackground()).getColor());
        row0(R.id.ParentLayout).performClick();
        TataTertibActivity tata = Robolectric.buildActivity(TataTertibActivity.class, next(home)).setup().get();
        WebView rules = tata.findViewById(R.id.wvIsiTataTertib);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("Peserta hadir 15 menit sebelum rapat dimulai"));
        Button agree = tata.findViewById(R.id.btSetuju);
        // The agree button stays disabled until the checkbox is ticked.
        assertFalse(agree.isEnabled());
        ((CheckBox) tata.findViewById(R.id.cbSetuju)).setChecked(true);
        assertTrue(agree.isEnabled());
        agree.performClick();

        // Agreeing records "ya" and marks the invitation read. The row turns white, and the rules
        // screen then opens the meeting detail for meeting 1.
        assertEquals("Terima kasih " + NAME + ", kehadiran anda pada Rapat Anggota Tahunan 2026 telah tercatat.", confirm(tata));
        assertEquals("sudah_dibaca", server.invitation("1", ID).status_baca);
        assertEquals("ya", server.invitation("1", ID).kehadiran);
        assertEquals(home.getString(R.string.hadir), ((TextView) row0(R.id.tvTidakHadir)).getText().toString());
        assertEquals(home.getResources().getColor(R.color.white), ((ColorDrawable) row0(R.id.ParentLayout).getBackground()).getColor());
        Intent detail = next(tata);
        assertEquals(DetailRapatActivity_R.class.getName(), detail.getComponent().getClassName());
        Bundle bundle = detail.getBundleExtra("bundle");
        // The bundle's class loader is set to the app's, so the RapatResponse parcelable can be
        // read back from it.
        bundle.setClassLoader(RapatResponse.class.getClassLoader());
        assertEquals("1", ((RapatResponse) bundle.getParcelable("detail")).getId_rapat());
    }

    @Test
    public void cancelledAuthPostsNothingAndDeclineOpensNoDetail() {
        row0(R.id.ParentLayout).performClick();
        TataTertibActivity tata = Robolectric.buildActivity(TataTertibActivity.class, next(home)).setup().get();
        tata.findViewById(R.id.btTidakSetuju).performClick();
        Intent intent = next(tata);
        AuthDialog auth = Robolectric.buildActivity(AuthDialog.class, intent).setup().get();
        // R.id.button cancels the dialog, which finishes with RESULT_CANCELED. Handing that result
        // back must show no dialog and leave the invitation unread.
        auth.findViewById(R.id.button).performClick();
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(tata).receiveResult(intent, Activity.RESULT_CANCELED, shadowOf(auth).getResultIntent());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("belum_dibaca", server.invitation("1", ID).status_baca);

        // A second decline, confirmed this time, records "tidak", labels the row as absent and
        // launches nothing from the rules screen.
        tata.findViewById(R.id.btTidakSetuju).performClick();
        assertEquals("Terima kasih " + NAME + ", anda tercatat tidak hadir pada Rapat Anggota Tahunan 2026.", confirm(tata));
        assertEquals("tidak", server.invitation("1", ID).kehadiran);
        assertEquals(home.getString(R.string.tidak_hadir), ((TextView) row0(R.id.tvTidakHadir)).getText().toString());
        assertNull(next(tata));
    }

    // Rules screen closed while its confirmed answer is being posted: no info dialog on the closed screen.
    @Test
    public void closingRulesScreenWhilePostingShowsNoResult() {
        row0(R.id.ParentLayout).performClick();
        ActivityController<TataTertibActivity> controller = Robolectric.buildActivity(TataTertibActivity.class, next(home)).setup();
        TataTertibActivity tata = controller.get();
        tata.findViewById(R.id.btTidakSetuju).performClick();
        Intent intent = next(tata);
        AuthDialog auth = auth(intent, PASSWORD);
        waitFor(auth::isFinishing);
        shadowOf(tata).receiveResult(intent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        // The rules screen is destroyed right after the confirmed result arrives, and settle runs
        // before the check that no AlertDialog appeared.
        controller.pause().stop().destroy();
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void authDialogRejectsEmptyAndWrongPasswordAndReportsStoppedServer() {
        // Built from a plain intent with no extras, straight from home rather than from the rules
        // screen.
        Intent intent = new Intent(home, AuthDialog.class);
        // An empty password is caught with a toast, and the progress bar stays hidden.
        AuthDialog auth = auth(intent, "");
        assertEquals("Anda belum mengetikkan Password anda", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, auth.findViewById(R.id.progressBar).getVisibility());

        TextView error = auth.findViewById(R.id.tvErrorMsg);
        ((EditText) auth.findViewById(R.id.etPassword)).setText("salah");
        auth.findViewById(R.id.etSubmitAuth).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Password yang anda masukkan salah", error.getText().toString());
        assertFalse(auth.isFinishing());

        // With the server stopped, the error is the general failure text. The server is then
        // restarted on the port taken from the api_url string.
        server.stop();
        auth = auth(intent, PASSWORD);
        TextView failed = auth.findViewById(R.id.tvErrorMsg);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(auth.getString(R.string.terjadi_kesalahan), failed.getText().toString());
        assertFalse(auth.isFinishing());
        server = StubServer.start(Uri.parse(auth.getString(R.string.api_url)).getPort());
    }
}
