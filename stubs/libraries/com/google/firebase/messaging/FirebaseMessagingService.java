// A stand-in for Firebase Cloud Messaging (FirebaseMessagingService), written for this project:
// only the members the app uses.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain service whose callbacks do nothing until overridden. No push server exists here, so
 * nothing calls them but whoever drives the service (tests).
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
