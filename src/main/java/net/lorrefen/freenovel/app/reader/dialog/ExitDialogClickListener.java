/*
 * Click handler for ExitReaderRecommendDialog, with the action code choosing one of three
 * behaviours. Code 0 closes the dialog. Code 1 closes it and then passes null to its onConfirm
 * callback. Any other code asks the dialog's BookLoadViewModel to load again and leaves the dialog
 * open. Dismissal allows state loss, so it can run after the host has saved its state.
 */
package net.lorrefen.freenovel.app.reader.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.reader.BookLoadViewModel;
import app.repository.FunctionAdapter;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ExitReaderRecommendDialog dialog;

    public ExitDialogClickListener(ExitReaderRecommendDialog exitReaderRecommendDialog, int action) {
        this.action = action;
        this.dialog = exitReaderRecommendDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                {
                    ExitReaderRecommendDialog exitDialog = dialog;
                    exitDialog.dismissAllowingStateLoss();
                    FunctionAdapter onConfirm = exitDialog.getOnConfirm();
                    if (onConfirm != null) {
                        onConfirm.accept(null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                ((BookLoadViewModel) dialog.getViewModelLazy().getValue()).load();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
