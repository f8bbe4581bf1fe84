/*
 * Handles a click on a dialog button. It forwards the click to the DialogInterface listener held
 * in the dialog's b field, then dismisses the dialog and reports the click to the analytics
 * helper. A type of 0 passes 1 as the button argument, and every other type passes 0.
 */
package app.loading;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.k;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int type;
    public final k dialog;

    public DialogButtonClickListener(k dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The field is read and cast at click time, so a listener set after construction
                // is used. When it is null, the dialog is still dismissed.
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener)this.dialog.b;
                if (onClickListener != null) {
                    onClickListener.onClick(this.dialog, 1);
                }

                // Dismissal follows the callback, so the listener runs while the dialog is still
                // open.
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            // Any type other than 0 takes this branch.
            default:
                onClickListener = (DialogInterface.OnClickListener)this.dialog.b;
                if (onClickListener != null) {
                    onClickListener.onClick(this.dialog, 0);
                }

                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }
}
