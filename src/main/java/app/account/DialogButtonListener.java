/*
 * Click handler for the buttons of a BindAccountDialog. Kind 0 reports confirm to the dialog's
 * DialogCallback, kind 1 reports cancel, and any other kind only closes the dialog. In every case
 * the dialog is then dismissed and the click is passed to Sensors Data auto-tracking.
 */
package app.account;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final BindAccountDialog dialog;

    public DialogButtonListener(BindAccountDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BindAccountDialog dialog = this.dialog;
                DialogCallback listener = dialog.listener;
                // The listener is optional; with none set, the dialog still closes and the click
                // is still tracked.
                if (listener != null) {
                    listener.onConfirm();
                }
                // The callback runs before dismiss, so it sees the dialog before it is closed.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                BindAccountDialog dialog2 = this.dialog;
                DialogCallback listener2 = dialog2.listener;
                if (listener2 != null) {
                    listener2.onCancel();
                }
                dialog2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        // Reached only for kinds other than 0 and 1, because both of those return early.
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
