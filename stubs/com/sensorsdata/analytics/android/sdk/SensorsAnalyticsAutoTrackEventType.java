package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the SensorsData SDK (not served): bits of SAConfigOptions.setAutoTrackEventType (the app passes 11 = start, end, page view). */
public final class SensorsAnalyticsAutoTrackEventType {
    public static final int APP_START = 1;
    public static final int APP_END = 2;
    public static final int APP_CLICK = 4;
    public static final int APP_VIEW_SCREEN = 8;

    private SensorsAnalyticsAutoTrackEventType() {
    }
}
