package com.appsflyer;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (com.appsflyer), which is not served here. Written from the
 * app's calls only. Logged events are kept in memory in {@link #events} and logged; nothing is
 * sent, as on a device without the AppsFlyer service.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Logged events, oldest first: the event name under "event" with its values. */
    public final List<Map<String, Object>> events = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        if (eventValues != null) {
            event.putAll(eventValues);
        }
        event.put("event", eventName);
        events.add(event);
        Log.d("AppsFlyer", "event " + eventName + " " + eventValues);
    }
}
