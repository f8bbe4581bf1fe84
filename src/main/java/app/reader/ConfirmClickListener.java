/*
 * Handles the two buttons of a confirm dialog. Both kinds dismiss the dialog, then pass a result
 * to onLibraryAddResult on the ReaderCommentCallback held in the dialog's b field: true for kind 0
 * and false for any other kind. The click is then recorded with Sensors Data.
 */
package app.reader;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentCallback;

public final class ConfirmClickListener implements View.OnClickListener {

    public final com.facebook.login.k dialog;

    public final int kind;

    public ConfirmClickListener(com.facebook.login.k loginDialog, int i) {
        this.kind = i;
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                com.facebook.login.k confirmDialog = dialog;
                // Dismissing first means the callback runs with the dialog already closed. The
                // cast that follows requires b to hold a ReaderCommentCallback.
                confirmDialog.dismiss();
                ((ReaderCommentCallback) confirmDialog.b).onLibraryAddResult(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                com.facebook.login.k confirmDialog2 = dialog;
                confirmDialog2.dismiss();
                ((ReaderCommentCallback) confirmDialog2.b).onLibraryAddResult(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
