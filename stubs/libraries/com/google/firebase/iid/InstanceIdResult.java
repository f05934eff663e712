// A stand-in for Firebase Instance ID (InstanceIdResult), written for this project: only the
// members the app uses.
package com.google.firebase.iid;

/**
 * The result of FirebaseInstanceId.getInstanceId().
 */
public interface InstanceIdResult {
    String getToken();
}
