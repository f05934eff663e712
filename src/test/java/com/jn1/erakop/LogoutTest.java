/*
 * Drives each logout entry point through a real login and home screen against the local server.
 * Each Entry pairs a step that reaches a screen from a freshly built home activity with the tap
 * that logs out there. open() logs in, builds home and waits for the member's push token before
 * applying that step. One test expects logout to finish the screen, start login, clear the session
 * and drop the token; the other stops the server first, expects a retry snackbar with the session
 * kept, then restarts the server and retries.
 */
package com.jn1.erakop;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.inboxNotification.InboxActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;
import com.jn1.erakop.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout from the home menu, the home drawer, the inbox menu and the meeting detail menu. */
public class LogoutTest extends StubTest {

    /** A screen reached from home, and the user's logout action on it. */
    private static final class Entry {
        /**
         * Gets the home activity built by open() and returns the screen where logout is tapped:
         * home itself, or an activity started from it.
         */
        final Function<HomeActivityRev, Activity> open;
        final Consumer<Activity> logout;

        Entry(Function<HomeActivityRev, Activity> open, Consumer<Activity> logout) {
            this.open = open;
            this.logout = logout;
        }
    }

    /**
     * Four entries: the home options menu, the home drawer, the inbox opened from the home menu,
     * and the detail of the second meeting row.
     */
    private static final List<Entry> ENTRIES = Arrays.asList(
            new Entry(home -> home, a -> shadowOf(a).clickMenuItem(R.id.logout)),
            new Entry(home -> home, a -> ((NavigationView) a.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.nav_logout, 0)),
            new Entry(home -> {
                shadowOf(home).clickMenuItem(R.id.notifikasi);
                // The menu click only records an intent, so the inbox is built by hand from it.
                return Robolectric.buildActivity(InboxActivityRev.class, next(home)).setup().get();
            }, a -> shadowOf(a).clickMenuItem(R.id.logout)),
            new Entry(home -> {
                RecyclerView rows = home.findViewById(R.id.rvListRapat);
                // The list fills only after the server's reply is handled, and index 1 must exist
                // before it is clicked.
                waitFor(() -> rows.getChildCount() > 1);
                rows.getChildAt(1).findViewById(R.id.ParentLayout).performClick();
                return Robolectric.buildActivity(DetailRapatActivity_R.class, next(home)).setup().get();
            }, a -> shadowOf(a).clickMenuItem(R.id.detail_logout)));

    /** Logs in and opens the entry's screen once home has posted the push token. */
    private Activity open(Entry entry) {
        logIn();
        HomeActivityRev home = Robolectric.buildActivity(HomeActivityRev.class).setup().get();
        // Waiting until home's token post has landed means the later assertNull checks logout, not
        // a post still in flight.
        waitFor(() -> server.token(ID) != null);
        return entry.open.apply(home);
    }

    private static void assertLoggedOutTo(Activity screen) {
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        assertFalse(AppController.getInstance().getSessionManager().IsLogin());
    }

    @Test
    public void everyEntryLogsOutOnServerClearsSessionAndOpensLogin() {
        for (Entry entry : ENTRIES) {
            Activity screen = open(entry);
            entry.logout.accept(screen);
            // The tap returns at once: the server's answer is handled when the main looper runs.
            assertTrue(AppController.getInstance().getSessionManager().IsLogin() && !screen.isFinishing());
            assertLoggedOutTo(screen);
            assertNull(server.token(ID));
        }
    }

    @Test
    public void failedLogoutKeepsSessionAndCobaLagiRetries() {
        // Read once so the restarted server listens where the API URL points.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
        for (Entry entry : ENTRIES) {
            Activity screen = open(entry);
            server.stop();
            entry.logout.accept(screen);
            View decor = screen.getWindow().getDecorView();
            waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_action) != null);
            TextView retry = decor.findViewById(android.support.design.R.id.snackbar_action);
            assertEquals("Coba Lagi", retry.getText().toString());
            assertFalse(screen.isFinishing());
            assertTrue(AppController.getInstance().getSessionManager().IsLogin());

            // Reassigned so the @After hook stops this server, not the one already stopped.
            server = StubServer.start(port);
            retry.performClick();
            assertLoggedOutTo(screen);
        }
    }
}
