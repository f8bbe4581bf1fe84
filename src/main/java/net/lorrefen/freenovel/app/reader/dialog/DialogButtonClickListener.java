/*
 * Click handler for the buttons of AdCloseTipsDialog, with the action code choosing the behaviour.
 * Action 0 only dismisses the dialog. Any other code first runs the dialog's confirmAction, if
 * set, and then dismisses. Both paths report the click to Sensors analytics.
 */
package net.lorrefen.freenovel.app.reader.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.DelegateSupplier;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AdCloseTipsDialog dialog;

    public DialogButtonClickListener(AdCloseTipsDialog adCloseTipsDialog, int action) {
        this.action = action;
        this.dialog = adCloseTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                {
                    // The confirm callback runs before dismiss, so the dialog is still open while
                    // it runs; a null callback just closes the dialog.
                    AdCloseTipsDialog tipsDialog = dialog;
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
