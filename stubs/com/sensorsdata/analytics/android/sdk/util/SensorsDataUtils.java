package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Stand-in for the SensorsData SDK (not served): the device identifier helpers the app calls. */
public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    /** The device's Android ID, or null where the device gives none. */
    public static String getIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** An Android ID is usable when it is present and not all zeros. */
    public static boolean isValidAndroidId(String androidId) {
        return !TextUtils.isEmpty(androidId) && !androidId.replace("0", "").isEmpty();
    }
}
