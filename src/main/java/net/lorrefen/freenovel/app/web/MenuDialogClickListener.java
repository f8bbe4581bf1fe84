/*
 * Click listener for MenuDialog's items, choosing the action by kind: 0 sends BACK, 1 REFRESH, 2
 * FORWARD and 3 REPORT to the dialog's feedback launcher, and any other kind only dismisses. Kinds
 * 0 to 2 dismiss after sending the action, kind 3 leaves the dialog open, and every branch ends by
 * tracking the click.
 */
package net.lorrefen.freenovel.app.web;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher;

public final class MenuDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuDialog dialog;

    public MenuDialogClickListener(MenuDialog menuDialog, int kind) {
        this.kind = kind;
        this.dialog = menuDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MenuDialog menuDialog = dialog;
                ActionDispatcher actionListener = menuDialog.getFeedbackLauncher();
                // A null launcher is skipped, and the dialog is still dismissed.
                if (actionListener != null) {
                    actionListener.invoke(Action.BACK);
                }
                menuDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                MenuDialog menuDialog1 = dialog;
                ActionDispatcher actionListener = menuDialog1.getFeedbackLauncher();
                if (actionListener != null) {
                    actionListener.invoke(Action.REFRESH);
                }
                menuDialog1.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                MenuDialog menuDialog2 = dialog;
                ActionDispatcher actionListener = menuDialog2.getFeedbackLauncher();
                if (actionListener != null) {
                    actionListener.invoke(Action.FORWARD);
                }
                menuDialog2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // REPORT keeps the dialog showing: this branch has no dismiss call, unlike the
            // navigation items.
            case 3: {
                ActionDispatcher actionListener = dialog.getFeedbackLauncher();
                if (actionListener != null) {
                    actionListener.invoke(Action.REPORT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Any kind outside 0 to 3 sends no action and only closes the dialog.
            default: {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
