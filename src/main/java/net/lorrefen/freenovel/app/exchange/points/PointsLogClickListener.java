/*
 * Handles clicks on the points log screen and picks its action from the kind fixed at
 * construction. After each action it reports the clicked view to SensorsData auto-tracking.
 */
package net.lorrefen.freenovel.app.exchange.points;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PointsLogClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; set once by the constructor.
     */
    public final int kind;
    public final PointsLogFragment fragment;

    public PointsLogClickListener(PointsLogFragment pointsLogFragment, int kind) {
        this.kind = kind;
        this.fragment = pointsLogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PointsLogFragment pointsLogFragment = this.fragment;
        // 0 closes the screen, any other kind reloads the log from the start
        switch (kind) {
            case 0:
                int initialPage = 0;
                ActivityCompat.finishAfterTransition(pointsLogFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int firstPage = 0;
                // Offset 0 asks the view model for the first page again.
                pointsLogFragment.getViewModel().loadPoints(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
