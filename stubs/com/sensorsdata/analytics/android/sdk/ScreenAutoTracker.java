package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the SensorsData SDK (not served): a page that names itself in page-view events (see SensorsDataAPI.trackViewScreen). */
public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
