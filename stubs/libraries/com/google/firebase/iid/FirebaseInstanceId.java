// A stand-in for Firebase Instance ID (FirebaseInstanceId), written for this project: only the
// members the app uses.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * No push server exists here, so the token is a random UUID made on first use and kept in this
 * stand-in's own SharedPreferences ("firebase_iid", key "token") for later launches.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * The instance for the running application (found the way Android's own ActivityThread
     * reports it, as this call takes no Context).
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseInstanceId(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /**
     * An already completed task holding the token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        String saved = token;
        InstanceIdResult result = () -> saved;
        return Tasks.forResult(result);
    }
}
