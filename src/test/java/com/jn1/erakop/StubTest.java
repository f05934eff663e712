package com.jn1.erakop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh stub server (seed reloaded) on the port of R.string.api_url for each test,
 * a logged-in session for seed member 1, and a wait that idles the main looper until a result
 * from the server has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    /** Seed member 1: more meetings and inbox messages than one page. */
    public static final String ID = "1", NAME = "Budi Santoso", USER = "198001012005", PASSWORD = "rahasia1";

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void logIn() {
        AppController.getInstance().getSessionManager().setLogin(NAME, ID);
        AppController.getInstance().getSessionManager().setUsername(USER);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a second, so a reply still on its way has arrived. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next activity the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
