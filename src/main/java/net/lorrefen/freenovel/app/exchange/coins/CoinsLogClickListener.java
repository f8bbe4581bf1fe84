/*
 * Handles clicks on the coins log screen, choosing what to do from an action code fixed at
 * construction. The fragment's view model reloads the log, or the host activity finishes after its
 * exit transition. Each path then reports the view to the Sensors Data click tracker.
 */
package net.lorrefen.freenovel.app.exchange.coins;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CoinsLogClickListener implements View.OnClickListener {
    /**
     * Only the value 0 has its own branch; every other value, including negatives, takes the
     * default branch.
     */
    public final int action;
    public final CoinsLogFragment fragment;

    public CoinsLogClickListener(CoinsLogFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CoinsLogFragment fragment = this.fragment;
        // 0 reloads the log from the first entry, any other action closes the screen
        switch (i) {
            case 0:
                fragment.getViewModel().loadPage(0);
                // Tracking runs after the reload has only been requested, so the click is logged
                // even before any page arrives.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
