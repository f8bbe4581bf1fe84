/*
 * Sends a click on one row of an OptionDialog to the matching dialog callback, together with the
 * bound book item. It then dismisses the dialog and reports the click to the analytics tracker.
 * The type picks the callback: 0 to 3 select the first four, and any other value selects the
 * fifth.
 */
package net.lorrefen.freenovel.app.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.BookAndExtension;

public final class OptionClickListener implements View.OnClickListener {
    // selects which of the dialog's callbacks receives the item
    public final int type;
    public final OptionDialog dialog;
    public final BookAndExtension item;

    public OptionClickListener(OptionDialog optionDialog, BookAndExtension bookAndExtension, int type) {
        this.type = type;
        this.dialog = optionDialog;
        this.item = bookAndExtension;
    }

    /**
     * Fixes the type at 4, which reaches the default branch, so listeners built this way always
     * call the fifth callback.
     */
    public OptionClickListener(BookAndExtension bookAndExtension, OptionDialog optionDialog) {
        this.type = 4;
        this.item = bookAndExtension;
        this.dialog = optionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BookAndExtension bookAndExtension = this.item;
                OptionDialog optionDialog = this.dialog;
                // The callback runs before dismiss, so it is invoked while the dialog is still
                // showing.
                optionDialog.onFirst.invoke(bookAndExtension);
                optionDialog.dismiss();
                break;
            case 1:
                BookAndExtension bookAndExtension2 = this.item;
                OptionDialog optionDialog2 = this.dialog;
                optionDialog2.onSecond.invoke(bookAndExtension2);
                optionDialog2.dismiss();
                break;
            case 2:
                BookAndExtension bookAndExtension3 = this.item;
                OptionDialog optionDialog3 = this.dialog;
                optionDialog3.onThird.invoke(bookAndExtension3);
                optionDialog3.dismiss();
                break;
            case 3:
                BookAndExtension bookAndExtension4 = this.item;
                OptionDialog optionDialog4 = this.dialog;
                optionDialog4.onFourth.invoke(bookAndExtension4);
                optionDialog4.dismiss();
                break;
            default:
                OptionDialog optionDialog5 = this.dialog;
                optionDialog5.onFifth.invoke(this.item);
                optionDialog5.dismiss();
                break;
        }
        // Every branch falls through to here, so each click is reported once whatever the type.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
