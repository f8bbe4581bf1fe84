/*
 * Each tracked event merges super properties, then dynamic ones, then the call's own, passes the
 * callback and is appended to events, whereas the real SDK also adds preset device and app
 * properties such as $os, $lib and $app_version to every event, which none do here.
 */
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.*), which no
 * package registry serves. Written from the app's calls only. Nothing is sent anywhere: the events
 * that the app tracks are kept in memory in {@link #events} (and logged when the options enable the
 * log), the profile in {@link #profile}, as on a device without the SensorsData service.
 * Until {@link #startWithConfigOptions} runs, tracking is dropped.
 */
public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** Tracked events, oldest first: {"event", "distinct_id", "time", "properties"}. */
    public final List<JSONObject> events = new ArrayList<>();
    /** User profile properties from profileSet / profileSetOnce. */
    public final JSONObject profile = new JSONObject();

    private SAConfigOptions options;
    private SharedPreferences prefs;
    private String anonymousId;
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private boolean trackFragmentAppViewScreen;
    private int startedActivities;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.options = options;
            INSTANCE.prefs = context.getApplicationContext().getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
        }
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(INSTANCE.lifecycle);
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized String getAnonymousId() {
        if (anonymousId == null && prefs != null) {
            anonymousId = prefs.getString("anonymous_id", null);
        }
        if (anonymousId == null) {
            identify(UUID.randomUUID().toString());
        }
        return anonymousId;
    }

    public synchronized void identify(String distinctId) {
        anonymousId = distinctId;
        if (prefs != null) {
            prefs.edit().putString("anonymous_id", distinctId).apply();
        }
    }

    public synchronized void login(String loginId) {
        // Only stores the id that later events use as distinct_id, whereas the real SDK also
        // tracks a $SignUp event when the login id changes.
        this.loginId = loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties, true);
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    public synchronized void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public synchronized void profileSet(JSONObject properties) {
        merge(profile, properties, true);
    }

    /** Keeps the first value ever set for each key. */
    public synchronized void profileSetOnce(JSONObject properties) {
        merge(profile, properties, false);
    }

    public synchronized void trackFragmentAppViewScreen() {
        trackFragmentAppViewScreen = true;
    }

    public synchronized boolean isTrackFragmentAppViewScreenEnabled() {
        return trackFragmentAppViewScreen && isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN);
    }

    /** Whether the options turned on the given SensorsAnalyticsAutoTrackEventType bit. */
    public synchronized boolean isAutoTrackEnabled(int type) {
        return options != null && (options.autoTrackEventType & type) != 0;
    }

    /** Tracked once per install: the flag is kept in the app's preferences. */
    public synchronized void trackAppInstall() {
        if (prefs == null || prefs.getBoolean("app_install_tracked", false)) {
            return;
        }
        prefs.edit().putBoolean("app_install_tracked", true).apply();
        track("$AppInstall", null);
    }

    /**
     * A page view of an activity or fragment: the class name, plus the url and properties of a
     * ScreenAutoTracker. Pages marked SensorsDataIgnoreTrackAppViewScreen are skipped.
     */
    public void trackViewScreen(Object page) {
        if (page.getClass().isAnnotationPresent(SensorsDataIgnoreTrackAppViewScreen.class)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            // The keys screen_name and url lack the leading $ that the real SDK uses
            // ($screen_name, $url), and no $title is added.
            properties.put("screen_name", page.getClass().getName());
            if (page instanceof ScreenAutoTracker) {
                properties.put("url", ((ScreenAutoTracker) page).getScreenUrl());
                merge(properties, ((ScreenAutoTracker) page).getTrackProperties(), true);
            }
        } catch (JSONException e) {
            Log.w(TAG, "page properties", e);
        }
        track("$AppViewScreen", properties);
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataDynamicSuperProperties dynamic;
        synchronized (this) {
            if (options == null) {
                return;
            }
            dynamic = dynamicSuperProperties;
        }
        JSONObject all = new JSONObject();
        JSONObject dynamicValues = dynamic != null ? dynamic.getDynamicSuperProperties() : null;
        synchronized (this) {
            merge(all, superProperties, true);
            merge(all, dynamicValues, true);
            merge(all, properties, true);
            if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, all)) {
                return;
            }
            JSONObject event = new JSONObject();
            try {
                event.put("event", eventName);
                event.put("distinct_id", loginId != null ? loginId : getAnonymousId());
                event.put("time", System.currentTimeMillis());
                event.put("properties", all);
            } catch (JSONException e) {
                Log.w(TAG, "event", e);
            }
            events.add(event);
            if (options.logEnabled) {
                Log.i(TAG, event.toString());
            }
        }
    }

    private static void merge(JSONObject into, JSONObject from, boolean overwrite) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (overwrite || !into.has(key)) {
                try {
                    into.put(key, from.opt(key));
                } catch (JSONException e) {
                    Log.w(TAG, "property " + key, e);
                }
            }
        }
    }

    /** APP_START / APP_END when the first activity starts and the last one stops; activity page views. */
    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_START)) {
                track("$AppStart", null);
            }
        }
        @Override public void onActivityResumed(Activity activity) {
            if (isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)) {
                trackViewScreen(activity);
            }
        }
        @Override public void onActivityStopped(Activity activity) {
            // $AppEnd is tracked at once and with no properties, whereas the real SDK waits out a
            // session interval before ending the session and adds $event_duration.
            if (--startedActivities == 0 && isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_END)) {
                track("$AppEnd", null);
            }
        }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };
}
