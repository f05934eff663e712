/*
 * Robolectric tests cover login against the stub server: field validation, a successful login that
 * fills the session, a wrong password, a stopped server, the phone-state permission with the
 * device id, and the first-run tutorial that leads to a one-time greeting on home. type builds a
 * fresh LoginActivity on each call, stores it in login and submits. error and buttonEnabled read
 * that field, so they see the activity from the latest build. Expected session values come from
 * constants inherited from StubTest.
 */
package com.jn1.erakop;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.config.SessionManager;
import com.jn1.erakop.modules.appPreview.AppPreviewActivity;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in against the stub server, the phone state permission, the first-run tutorial. */
public class LoginTest extends StubTest {

    /**
     * The expected encoded profile image saved in the session after login, compared as an exact
     * string.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQiFpAEmIY1TCqYfhqAAC1BSIQbI06FgAAAABJRU5ErkJggg==";

    private LoginActivity login;

    /**
     * Does not wait after the click, so the button's disabled state can still be seen right after
     * submitting.
     */
    private LoginActivity type(String nip, String password) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etNip)).setText(nip);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private CharSequence error(int id) {
        return ((EditText) login.findViewById(id)).getError();
    }

    private boolean buttonEnabled() {
        return login.findViewById(R.id.btnLogin).isEnabled();
    }

    @Test
    public void emptyFieldsShowErrors() {
        // With both fields empty, each field gets the same message, the password field included.
        type("", "");
        assertEquals("Anda belum mengetikkan Username", error(R.id.etNip).toString());
        assertEquals("Anda belum mengetikkan Username", error(R.id.etPassword).toString());
        // With a username typed, only the password field has an error, a toast repeats it, and the
        // button stays enabled.
        type(USER, "");
        assertNull(error(R.id.etNip));
        assertEquals("Anda belum mengetikkan Password", error(R.id.etPassword).toString());
        assertEquals("Anda belum mengetikkan Password", ShadowToast.getTextOfLatestToast());
        assertTrue(buttonEnabled());
    }

    @Test
    public void goodLoginSavesSessionAndOpensPreviewThenHome() {
        SessionManager session = AppController.getInstance().getSessionManager();
        type(USER, PASSWORD);
        // The button is disabled while the request runs. The waitFor condition also needs the
        // image to differ from "na", which the test treats as no photo yet.
        assertFalse(buttonEnabled());
        waitFor(() -> login.isFinishing() && !session.getEncodedImageProfile().equals("na"));
        assertTrue(buttonEnabled());
        assertTrue(session.IsLogin());
        assertEquals(NAME, session.getName());
        assertEquals(ID, session.getIdAnggota());
        assertEquals(USER, session.getUsername());
        assertEquals(PHOTO, session.getEncodedImageProfile());
        assertEquals("2.1.0", session.getAristiVersion());
        // The first-run flag is still set, so login opens the tutorial. With the flag cleared, the
        // same login goes straight to home.
        assertEquals(AppPreviewActivity.class.getName(), next(login).getComponent().getClassName());

        AppController.getInstance().getFirstTime().setIsFirstTime(false);
        type(USER, PASSWORD);
        waitFor(login::isFinishing);
        assertEquals(HomeActivityRev.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsToast() {
        type(USER, "salah");
        // The button being enabled again marks the end of the failed request.
        waitFor(() -> buttonEnabled());
        assertEquals("Username atau Password yang anda masukkan salah", ShadowToast.getTextOfLatestToast());
        assertFalse(AppController.getInstance().getSessionManager().IsLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void stoppedServerShowsSnackbar() {
        server.stop();
        type(USER, PASSWORD);
        // The snackbar's text view is looked up in the decor view, and its presence marks that the
        // failure is shown.
        waitFor(() -> login.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView snack = login.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Terjadi Kesalahan, cek koneksi internet anda", snack.getText().toString());
        assertTrue(buttonEnabled());
    }

    @Test
    public void phoneStateAskedThenDeviceIdSentWithLogin() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Building the activity asks for phone state at once. The test then grants it, sets a
        // device id on the shadow TelephonyManager and replays the permission answer, so the next
        // login sends that id and the server stores it under the logged-in id.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(perms, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        login.onRequestPermissionsResult(request.requestCode, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        ((EditText) login.findViewById(R.id.etNip)).setText(USER);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        assertEquals("861234567890123", server.imei(ID));
    }

    @Test
    public void tutorialStepsThenHomeGreetsOnce() {
        logIn();
        AppPreviewActivity preview = Robolectric.buildActivity(AppPreviewActivity.class).setup().get();
        // Views are found by position in the content root: child 0 is the image, 1 the title, 2
        // the text and 3 the button row, which holds previous and then next.
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(3);
        Button prev = (Button) buttons.getChildAt(0), nextButton = (Button) buttons.getChildAt(1);
        // The three arrays are parallel over eight steps. Picture order differs from title
        // numbering: step 3 shows tutor4 with tutorTitle3, while step 6 shows tutor3 with
        // tutorTitle4.
        int[] titles = {R.string.tutorTitle1, R.string.tutorTitle2, R.string.tutorTitle3, R.string.tutorTitle5agenda, R.string.tutorTitle5voting, R.string.tutorTitle4, R.string.tutorTitle7, R.string.tutorTitle8};
        int[] texts = {R.string.tutorContent1, R.string.tutorContent2, R.string.tutorContent3, R.string.tutorContent5agenda, R.string.tutorContent5voting, R.string.tutorContent4, R.string.tutorContent7, R.string.tutorContent8};
        int[] pictures = {R.drawable.tutor1, R.drawable.tutor2, R.drawable.tutor4, R.drawable.tutor5_agenda, R.drawable.tutor5_voting, R.drawable.tutor3, R.drawable.tutor7, R.drawable.tutor8};
        assertEquals(preview.getString(R.string.tutorPrev), prev.getText().toString());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(preview.getString(titles[i]), ((TextView) root.getChildAt(1)).getText().toString());
            assertEquals(preview.getString(texts[i]), ((TextView) root.getChildAt(2)).getText().toString());
            assertEquals(ContextCompat.getColor(preview, R.color.tutor_red), ((ColorDrawable) root.getBackground()).getColor());
            assertEquals(pictures[i], shadowOf(((ImageView) root.getChildAt(0)).getDrawable()).getCreatedFromResId());
            // Previous is invisible only on step 0. The last step, index 7, shows finish instead
            // of next, and its click finishes the preview and clears the first-run flag.
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, prev.getVisibility());
            assertEquals(preview.getString(i == 7 ? R.string.tutorFinish : R.string.tutorNext), nextButton.getText().toString());
            nextButton.performClick();
        }
        assertTrue(preview.isFinishing());
        assertFalse(AppController.getInstance().getFirstTime().getIsFirstTime());
        Intent home = next(preview);
        assertEquals(HomeActivityRev.class.getName(), home.getComponent().getClassName());

        // The first home build shows a greeting with the name and a "Selamat " salutation. A
        // second build must not add to the count of shown dialogs.
        Robolectric.buildActivity(HomeActivityRev.class, home).setup();
        Dialog greeting = ShadowDialog.getLatestDialog();
        assertTrue(greeting.isShowing());
        assertEquals(NAME, ((TextView) greeting.findViewById(R.id.tvNama)).getText().toString());
        assertTrue(((TextView) greeting.findViewById(R.id.tvSapaan)).getText().toString().startsWith("Selamat "));
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(HomeActivityRev.class, home).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
