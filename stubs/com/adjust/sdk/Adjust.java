package com.adjust.sdk;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk), which is not served here. Written from
 * the app's calls only. Tracked events and ad revenues are kept in memory and logged; nothing is
 * sent, as on a device without the Adjust service (so no deferred deep link is ever delivered).
 */
public final class Adjust {
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        events.add(event);
        Log.d("Adjust", "event " + event.eventToken + " " + event.partnerParameters);
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
        Log.d("Adjust", "ad revenue " + adRevenue.source + " " + adRevenue.revenue + " " + adRevenue.currency);
    }
}
