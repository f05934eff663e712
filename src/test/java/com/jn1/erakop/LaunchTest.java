/*
 * Checks that the launcher intent opens the splash activity, which finishes during setup. It
 * forwards to login when there is no session and to home after logIn. launch holds the shared
 * steps and returns the intent the splash started.
 */
package com.jn1.erakop;

import android.content.Intent;
import android.widget.EditText;

import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The manifest's launcher opens login, or home when a session is logged in. */
public class LaunchTest extends StubTest {

    /**
     * Also asserts that the manifest's launch entry is the splash screen, so a changed launcher
     * fails here rather than in the destination checks.
     */
    private Intent launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), main.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, main).setup().get();
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void opensLoginWithoutSession() {
        Intent intent = launch();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.etNip));
        assertNotNull((EditText) login.findViewById(R.id.etPassword));
    }

    @Test
    public void opensHomeWhenLoggedIn() {
        logIn();
        Intent intent = launch();
        assertEquals(HomeActivityRev.class.getName(), intent.getComponent().getClassName());
        // Building home from the forwarded intent checks only that its setup completes without
        // throwing.
        Robolectric.buildActivity(HomeActivityRev.class, intent).setup();
    }
}
