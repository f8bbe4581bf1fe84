/*
 * Click handler for ReaderBookDescDialog's buttons, with the action code choosing the behaviour.
 * Action 0 invokes the callback returned by the dialog's getReader, when there is one, and then
 * dismisses. Any other code only dismisses. Both paths report the click to Sensors analytics after
 * the dialog is dismissed.
 */
package net.lorrefen.freenovel.app.reader.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker;

public final class ReaderAdDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ReaderBookDescDialog dialog;

    public ReaderAdDialogClickListener(ReaderBookDescDialog readerBookDescDialog, int action) {
        this.action = action;
        this.dialog = readerBookDescDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    ReaderBookDescDialog descDialog = this.dialog;
                    ReaderFragmentInvoker confirmAction = descDialog.getReader();
                    // When getReader gives null, this branch behaves like the default one and just
                    // closes the dialog.
                    if (confirmAction != null) {
                        confirmAction.invoke();
                    }
                    descDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
