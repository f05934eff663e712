/*
 * Checks push and local-data paths. Home startup and the messaging service post the instance
 * token, which is compared with what the server stores per member id. A data message becomes a
 * notification whose tap intent routes by login state. A deep link resolves through the manifest.
 * The public data DAO gets a full insert, read, update and delete pass. In the routing tests,
 * opens() builds the handler from an intent and reads which activity it started, and logIn()
 * between two calls switches the expected target.
 */
package com.jn1.erakop;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.databases.data.DataPublic;
import com.jn1.erakop.databases.data.DataPublicDAO;
import com.jn1.erakop.databases.data.DataPublicDatabase;
import com.jn1.erakop.modules.AppDeepLinking.DeepLinkingHandlerActivity;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;
import com.jn1.erakop.modules.notification.ErakopFMS;
import com.jn1.erakop.modules.notification.NotificationHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push token, push message, deep link, local public data. */
public class PushAndDataTest extends StubTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets up the activity with the intent and returns the class name of the first activity it
     * started; it throws if none was started.
     */
    private static String opens(Class<? extends android.app.Activity> screen, Intent intent) {
        return next(Robolectric.buildActivity(screen, intent).setup().get()).getComponent().getClassName();
    }

    // Home start and a token refresh post the token with the session's member id (member 2 here).
    @Test
    public void tokenIsPostedWithSessionMember() {
        AppController.getInstance().getSessionManager().setLogin("Siti Aminah", "2");
        // getResult() is read at once because getInstanceId() returns an already completed task.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        Robolectric.buildActivity(HomeActivityRev.class).setup();
        // Home posts the token asynchronously, so the main looper is idled until the server holds
        // it under member 2.
        waitFor(() -> token.equals(server.token("2")));
        // onNewToken is called directly on a created service, and the new value must replace the
        // old one for the same member.
        Robolectric.buildService(ErakopFMS.class).create().get().onNewToken("token-baru");
        waitFor(() -> "token-baru".equals(server.token("2")));
    }

    // A data message becomes a notification on a channel; its tap opens splash, or home when logged in.
    @Test
    public void pushMessageShowsNotificationThatOpensHandler() {
        Map<String, String> data = new HashMap<>();
        data.put("judul", "Undangan Rapat");
        data.put("message", "Rapat Anggota Tahunan 2026");
        data.put("type", "1");
        // The message has only a data map, so the title and text asserted below must come from the
        // "judul" and "message" entries.
        Robolectric.buildService(ErakopFMS.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        // A non-null channel for the notification's channel id shows the service created that
        // channel.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals("Undangan Rapat", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rapat Anggota Tahunan 2026", n.extras.getString(Notification.EXTRA_TEXT));

        // The pending intent is unwrapped to the intent it holds, so its target and type extra are
        // checked without sending it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationHandler.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("type"));
        // Without a session the handler opens splash; after logIn() the same intent opens home.
        assertEquals(SplashScreenActivity.class.getName(), opens(NotificationHandler.class, tap));
        logIn();
        assertEquals(HomeActivityRev.class.getName(), opens(NotificationHandler.class, tap));
    }

    // A link matching the manifest filter resolves to the handler, which opens login, or home when logged in.
    @Test
    public void deepLinkOpensLoginOrHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("erakop://open/rapat/1")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filter rather than the
        // handler's code.
        assertEquals(DeepLinkingHandlerActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // An explicit component lets buildActivity create the handler; the data Uri and category
        // stay on the intent.
        link.setClassName(app, DeepLinkingHandlerActivity.class.getName());
        assertEquals(LoginActivity.class.getName(), opens(DeepLinkingHandlerActivity.class, link));
        logIn();
        assertEquals(HomeActivityRev.class.getName(), opens(DeepLinkingHandlerActivity.class, link));
    }

    // Rows are inserted, read by id and all, updated and deleted by id (off the main thread, as Room requires).
    @Test
    public void publicDataRoundTrip() throws Exception {
        DataPublicDAO dao = DataPublicDatabase.getInstance(app).dataPublicDAO();
        // get() rethrows a failed assertion from the pool thread, wrapped in an
        // ExecutionException, so the test still fails.
        CompletableFuture.runAsync(() -> {
            DataPublic row = new DataPublic();
            row.fullName = NAME;
            row.accountNo = "0011223344";
            // The returned row id is stored on the entity so update and deleteById address the
            // same row.
            row.id = dao.insert(row);
            assertEquals(NAME, column(dao.getPublicData(row.id), DataPublic.COLUMN_FULLNAME));
            row.fullName = "Siti Aminah";
            row.loginState = true;
            // update and deleteById return the number of rows changed, so 1 means exactly this row
            // matched.
            assertEquals(1, dao.update(row));
            assertEquals("Siti Aminah", column(dao.getPublicData(row.id), DataPublic.COLUMN_FULLNAME));
            // The boolean column reads back as a string, and true is stored as the integer 1.
            assertEquals("1", column(dao.getPublicData(row.id), DataPublic.COLUMN_LOGINSTATE));
            try (Cursor all = dao.getAllPublicData()) {
                // A count of 1 also shows that update changed the row rather than adding another.
                assertEquals(1, all.getCount());
            }
            assertEquals(1, dao.deleteById(row.id));
            try (Cursor none = dao.getPublicData(row.id)) {
                assertEquals(0, none.getCount());
            }
        }).get();
    }

    /**
     * Closes the cursor through try-with-resources even when moveToFirst fails on an empty result.
     */
    private static String column(Cursor c, String name) {
        try (Cursor cursor = c) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow(name));
        }
    }
}
