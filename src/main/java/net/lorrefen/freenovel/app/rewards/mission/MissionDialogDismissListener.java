/*
 * Click listener for a CheckInReminderDialog's buttons that closes the dialog and then reports the
 * click to Sensors analytics.
 */
package net.lorrefen.freenovel.app.rewards.mission;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MissionDialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final CheckInReminderDialog dialog;

    public MissionDialogDismissListener(CheckInReminderDialog checkInReminderDialog, int kind) {
        this.kind = kind;
        this.dialog = checkInReminderDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CheckInReminderDialog checkInReminderDialog = this.dialog;
                MissionFragmentAction missionFragmentAction = checkInReminderDialog.checkInData;
                // Kind 0 first runs the dialog's checkInData action when one is set, so that
                // action runs while the dialog is still showing. A null action just skips to
                // dismissing.
                if (missionFragmentAction != null) {
                    missionFragmentAction.invoke();
                }
                checkInReminderDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Any other kind only dismisses.
            default:
                CheckInReminderDialog reminderDialog = this.dialog;
                reminderDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
