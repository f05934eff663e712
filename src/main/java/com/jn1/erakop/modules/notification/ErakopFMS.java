/*
 * Turns incoming Firebase data messages into local notifications and reports refreshed
 * registration tokens to the backend. onMessageReceived reads the "judul", "message" and "type"
 * entries of the data map and passes them to NotificationHelper with an intent aimed at
 * NotificationHandler. onNewToken posts the session's getIdAnggota value with the new token on an
 * IO thread and logs the reply on the main thread. Its subscription is held in a
 * DisposeableManager, which onDestroy disposes.
 */
package com.jn1.erakop.modules.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.utils.NotificationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ErakopFMS extends FirebaseMessagingService {
    private static String TAG = "ErakopFMS";
    DisposeableManager disposeableManager=null;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data map is read, so a missing "judul" or "message" key reaches the helper as
        // null, since Map.get returns null for absent keys.
        Map<String,String> data = remoteMessage.getData();
        String judul = data.get("judul");
        String message = data.get("message");
        Intent intent= new Intent(getApplicationContext(), NotificationHandler.class);
        // The "type" value rides along as an extra on the intent the helper attaches to the
        // notification.
        intent.putExtra("type",data.get("type"));
        createNotification(judul,message, intent);
    }

    @Override
    public void onNewToken(String token) {
            // Each token callback creates a new manager and replaces the field, so onDestroy
            // disposes only the most recent one.
            disposeableManager = new DisposeableManager();
        HashMap<String,String > body = new HashMap<>();
        body.put("idAnggota", AppController.getInstance().getSessionManager().getIdAnggota());
        body.put("token",token);
        Disposable disposable = new Service()
                .getApi(getApplicationContext())
                .postTokenFcm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    if (dto.isSuccess()) {
                        Log.e(TAG, "mengupdate token Firebase");
                    } else {
                        Log.e(TAG, dto.getMessage());
                    }
                }, throwable -> {
                    // String.valueOf turns a null localized message into the text "null", so Log.e
                    // always gets a non-null string.
                    Log.e(TAG, String.valueOf(throwable.getLocalizedMessage()));
                });
        disposeableManager.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null until onNewToken has run at least once, so this check is needed.
        if(disposeableManager!=null)
            disposeableManager.disposse();
    }
    private void createNotification(String judul, String message, Intent intent){


        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        helper.createNotification(judul, message, intent);

    }
}
