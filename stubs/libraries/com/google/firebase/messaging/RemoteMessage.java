// A stand-in for Firebase Cloud Messaging (RemoteMessage), written for this project: only the
// members the app uses.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A received push message; only its data map is kept.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
