/*
 * Closes a bottom sheet dialog once its sheet reaches the collapsed state, by hiding the sheet and
 * dismissing the dialog; every other state is ignored.
 */
package net.lorrefen.freenovel;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetCallback;

public final class BottomSheetDismissCallback extends SheetCallback {

        public BottomSheetDismissCallback(BottomSheetBehavior behavior, BaseBottomSheetFragment dialog) {
            this.behavior = behavior;
            this.dialog = dialog;
        }



        @Override
        public void onBottomSheetPrepared(View bottomSheet) {
        }


        /**
         * actionId carries the new sheet state; 4 and 5 are BottomSheetBehavior's collapsed and
         * hidden states.
         */
        @Override
        public void onStateChanged(int actionId, View bottomSheet) {
            // Collapsing the sheet hides it and closes the dialog
            if (actionId == 4) {
                this.behavior.setState(5);
                this.dialog.dismiss();

            }
        }



        public final BottomSheetBehavior behavior;
        public final BaseBottomSheetFragment dialog;
    }
