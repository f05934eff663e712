package com.jn1.erakop.stubserver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jn1.erakop.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, beside the stub server: the manifest's launcher
 * activity (SplashScreenActivity) runs and each screen it leads to is printed with its texts.
 * With a NIP and password as arguments, the login screen is filled in and submitted, and the
 * launcher is started once more with the saved session.
 */
public class AppHost {

    public static void main(String[] args) {
        // Robolectric loads the test class anew in its sandbox: hand the arguments on as a property.
        System.setProperty("app.login", String.join(" ", args));
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws InterruptedException {
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
            StubServer server = StubServer.start(port);
            String[] credentials = System.getProperty("app.login", "").split(" ");
            try {
                Activity screen = follow(launcher());
                if (credentials.length == 2 && screen.findViewById(R.id.etNip) != null) {
                    ((EditText) screen.findViewById(R.id.etNip)).setText(credentials[0]);
                    ((EditText) screen.findViewById(R.id.etPassword)).setText(credentials[1]);
                    screen.findViewById(R.id.btnLogin).performClick();
                    for (int i = 0; i < 250 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(20);
                    }
                    follow(screen);
                    follow(launcher());
                }
            } finally {
                server.stop();
            }
        }

        private static Activity launcher() {
            Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            return show(main);
        }

        /**
         * Opens the activities the given one starts, one after another, and returns the last;
         * intents without a component (the permission request) are passed over.
         */
        private static Activity follow(Activity activity) {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null)
                if (next.getComponent() != null) activity = show(next);
            return activity;
        }

        private static Activity show(Intent intent) {
            Activity activity;
            try {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + texts);
            return activity;
        }

        private static void collect(View view, StringBuilder texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).length() > 0)
                texts.append(" [").append(((TextView) view).getText()).append(']');
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
