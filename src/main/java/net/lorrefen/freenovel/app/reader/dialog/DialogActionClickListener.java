/*
 * Click handler shared by the buttons of AdRemoveTipsDialog, with the action code choosing which
 * dialog callback runs. Action 0 runs the dialog's alternateAction and any other code runs its
 * confirmAction. Either way the dialog is then dismissed and the click is reported to Sensors
 * analytics.
 */
package net.lorrefen.freenovel.app.reader.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import actions.DialogAction;

import net.lorrefen.freenovel.DelegateSupplier;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final AdRemoveTipsDialog dialog;

    public DialogActionClickListener(AdRemoveTipsDialog adRemoveTipsDialog, int action) {
        this.action = action;
        this.dialog = adRemoveTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    AdRemoveTipsDialog tipsDialog = dialog;
                    DialogAction alternateAction = tipsDialog.alternateAction;
                    // Both callbacks are optional: a null one is skipped and the dialog still
                    // closes.
                    if (alternateAction != null) {
                        alternateAction.invoke();
                    }
                    tipsDialog.dismiss();
                    // Tracking comes after dismiss, so it is reached only if the callback and
                    // dismiss return without throwing.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    AdRemoveTipsDialog tipsDialog = dialog;
                    DelegateSupplier confirmAction = tipsDialog.confirmAction;
                    if (confirmAction != null) {
                        confirmAction.invoke();
                    }
                    tipsDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}
