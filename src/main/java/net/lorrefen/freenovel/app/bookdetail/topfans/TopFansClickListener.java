/*
 * Handles clicks on the top fans screen: the action number picks the behaviour, and each click is
 * then reported to the Sensors Data auto-track helper.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TopFansClickListener implements View.OnClickListener {

    public final int action;
    public final TopFansFragment fragment;

    public TopFansClickListener(TopFansFragment topFansFragment, int action) {
        this.action = action;
        this.fragment = topFansFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        TopFansFragment fragment = this.fragment;
        // Action 0 finishes the hosting activity after its transition. Any other value, such as 1,
        // asks the view model to fetch the ranking again.
        switch (i2) {
            case 0:
                int i10 = TopFansFragment.DEFAULT_INT;
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int i11 = TopFansFragment.DEFAULT_INT;
                fragment.getViewModel().loadTopFans();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }

    }
}
