/*
 * Handles clicks on UpdateVersionDialog buttons. Kind 0 invokes the dialog's getOnCountChanged
 * callback and any other kind invokes getOnSelectionChanged. Either way the dialog is dismissed
 * only when getExtraText is true, and the click is then reported to Sensors Data auto-tracking.
 */
package app.dialog2;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogButtonClick implements View.OnClickListener {

    public final UpdateVersionDialog dialog;

    public final int kind;

    public DialogButtonClick(UpdateVersionDialog updateVersionDialog, int i) {
        this.kind = i;
        this.dialog = updateVersionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                UpdateVersionDialog updateVersionDialog = dialog;
                // The callback runs before the getExtraText check, so it fires even when the
                // dialog stays open.
                updateVersionDialog.getOnCountChanged().invoke();
                if (updateVersionDialog.getExtraText()) {
                    updateVersionDialog.dismiss();
                }
                // Tracking is reported last, after the callback and any dismiss have run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                UpdateVersionDialog updateVersionDialog2 = dialog;
                updateVersionDialog2.getOnSelectionChanged().invoke();
                if (updateVersionDialog2.getExtraText()) {
                    updateVersionDialog2.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
