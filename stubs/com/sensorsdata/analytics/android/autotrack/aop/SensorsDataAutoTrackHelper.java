/*
 * Turns each click hook into an $AppClick event in SensorsDataAPI with the keys element_type,
 * element_id, element_content and element_position, whereas the real SDK names these preset
 * properties with a leading $ (such as $element_id) and also adds the page's $screen_name and
 * $title.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SensorsData SDK's click auto-tracking (not served). Each call becomes an
 * "$AppClick" event in SensorsDataAPI, when the options turn on APP_CLICK; otherwise it is dropped.
 */
public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        trackClick(view.getClass().getSimpleName(), idName(view, view.getId()),
                view instanceof TextView ? ((TextView) view).getText() : null, -1);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        trackClick(dialog == null ? "Dialog" : dialog.getClass().getSimpleName(), null, null, which);
    }

    public static void trackMenuItem(MenuItem item) {
        trackMenuItem(null, item);
    }

    public static void trackMenuItem(Object owner, MenuItem item) {
        if (item != null) {
            trackClick("MenuItem", owner instanceof View ? idName((View) owner, item.getItemId()) : null, item.getTitle(), -1);
        }
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        trackClick(parent == null ? "AdapterView" : parent.getClass().getSimpleName(),
                parent == null ? null : idName(parent, parent.getId()), null, position);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        if (group != null) {
            View checked = group.findViewById(checkedId);
            trackClick("RadioButton", idName(group, checkedId),
                    checked instanceof TextView ? ((TextView) checked).getText() : null, -1);
        }
    }

    private static String idName(View view, int id) {
        if (id == View.NO_ID || id == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void trackClick(String type, String id, CharSequence content, int position) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (!api.isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_type", type);
            properties.putOpt("element_id", id);
            properties.putOpt("element_content", content == null ? null : content.toString());
            if (position >= 0) {
                properties.put("element_position", position);
            }
        } catch (JSONException ignored) {
            // only strings and ints are put
        }
        api.track("$AppClick", properties);
    }
}
