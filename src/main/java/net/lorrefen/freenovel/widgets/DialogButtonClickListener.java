/*
 * Handles clicks on the dialog's buttons. Kind 0 only dismisses the dialog. Any other kind first
 * runs the dialog's onConfirm callback, if one is set, and then dismisses. Both paths report the
 * click to the analytics helper last.
 */
package net.lorrefen.freenovel.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final ConfirmDialogFragment dialog;

   public DialogButtonClickListener(ConfirmDialogFragment dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         default:
            ConfirmDialogFragment dialog = this.dialog;
            Function0 onConfirmListener = dialog.getOnConfirm();
            // The callback runs before dismiss, so it still sees the dialog as shown.
            if (onConfirmListener != null) {
               onConfirmListener.invoke();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }
}
