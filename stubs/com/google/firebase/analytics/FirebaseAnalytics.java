package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
 * here. Written from the app's calls only. Logged events are kept in memory in {@link #events}
 * and written to the log; nothing is sent, as on a device without Google's analytics service.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Logged events, oldest first, each a bundle of its parameters under the event name. */
    public final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = new Bundle();
        event.putBundle(name, params == null ? new Bundle() : new Bundle(params));
        events.add(event);
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** Event names the app logs by constant. */
    public static final class Event {
        public static final String SEARCH = "search";

        private Event() {
        }
    }
}
