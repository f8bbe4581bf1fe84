package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the SensorsData SDK's push tracking (not served). The app calls these hooks next to
 * its own PendingIntent and notify calls; the stand-in only logs what it is shown, since the device
 * has no SensorsData service to report pushes to. It never changes the intents.
 */
public final class PushAutoTrackHelper {
    private static final String TAG = "SA.PushAutoTrackHelper";

    private PushAutoTrackHelper() {
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "activity intent " + intent);
    }

    public static void hookIntentGetActivityBundle(Context context, int requestCode, Intent intent, int flags, Bundle options) {
        Log.d(TAG, "activity intent " + intent);
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "broadcast intent " + intent);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "activity pending intent " + pendingIntent);
    }

    public static void hookPendingIntentGetActivityBundle(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags, Bundle options) {
        Log.d(TAG, "activity pending intent " + pendingIntent);
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "broadcast pending intent " + pendingIntent);
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        onNotify(manager, null, id, notification);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        Log.d(TAG, "notification " + tag + "/" + id);
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        Log.d(TAG, receiver.getClass().getName() + " received " + intent);
    }
}
