package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Stand-in for the SensorsData SDK's fragment page-view tracking (not served). A fragment that
 * becomes visible (resumed, not hidden, visible hint on) gives a page view in SensorsDataAPI,
 * when the app called trackFragmentAppViewScreen.
 */
public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        // Nothing to record until the fragment is shown.
    }

    public static void trackFragmentResume(Object fragment) {
        trackIfShown(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        // A page view is counted when the page shows; leaving it records nothing.
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackIfShown(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackIfShown(fragment);
        }
    }

    @SuppressWarnings("deprecation")
    private static void trackIfShown(Object fragment) {
        if (!(fragment instanceof Fragment)) {
            return;
        }
        Fragment f = (Fragment) fragment;
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (f.isResumed() && !f.isHidden() && f.getUserVisibleHint() && api.isTrackFragmentAppViewScreenEnabled()) {
            api.trackViewScreen(fragment);
        }
    }
}
