/*
 * Handles the retry buttons on the ranking screen. Mode 0 asks the view model to load the tabs
 * again, and any other mode calls loadData(1) on the fragment. Either way the click is then
 * reported to SensorsData.
 */
package net.lorrefen.freenovel.app.ranking;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RankingRetryClickListener implements View.OnClickListener {

    public final int mode;
    public final RankingFragment2 fragment;

    public RankingRetryClickListener(RankingFragment2 rankingFragment2, int mode) {
        this.mode = mode;
        this.fragment = rankingFragment2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        RankingFragment2 this_ = this.fragment;
        switch (i) {
            case 0:
                int i2 = RankingFragment2.defaultType;
                // loadTabs first publishes a LOADING resource and then requests the tabs again.
                this_.getViewModel().loadTabs();
                break;
            default:
                int i3 = RankingFragment2.defaultType;
                this_.loadData(1);
                break;
        }
        // The click is tracked after the reload call, in both modes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
