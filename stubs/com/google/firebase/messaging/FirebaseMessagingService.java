package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
 * served here. Written from the app's calls only. Without Google's messaging service on the
 * device no token and no message ever arrive, so the two callbacks are never called by it.
 */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
