package net.lorrefen.freenovel.app.rewards.mission;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener that dismisses its target, a CheckInRulesPopup for kind 0 or a
 * RewardReceiveDialog for any other kind, then reports the click to Sensors analytics.
 */
public final class MissionButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MissionButtonClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        // The cast follows kind, so a target of the other type throws ClassCastException before
        // tracking runs.
        switch (kind) {
            case 0:
                ((CheckInRulesPopup) obj).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ((RewardReceiveDialog) obj).dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
