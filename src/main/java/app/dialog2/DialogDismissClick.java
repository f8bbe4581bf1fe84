/*
 * Handles clicks on NormalDialog buttons. Every kind dismisses the dialog and reports the click to
 * Sensors Data. Any kind other than 0 first invokes getOnSelectionChanged.
 */
package app.dialog2;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogDismissClick implements View.OnClickListener {

    public final NormalDialog dialog;

    public final int kind;

    public DialogDismissClick(NormalDialog normalDialog, int i) {
        this.kind = i;
        this.dialog = normalDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NormalDialog normalDialog = dialog;
                // Calling getClass() throws NullPointerException if the callback is null, but the
                // callback is not invoked for this kind.
                normalDialog.getOnCountChanged().getClass();
                normalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                NormalDialog normalDialog2 = dialog;
                normalDialog2.getOnSelectionChanged().invoke();
                normalDialog2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
