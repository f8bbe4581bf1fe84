/*
 * A dialog key listener that returns true only for key code 4, so back presses are consumed and do
 * not close the dialog. Returning false leaves every other key to the dialog's default handling.
 */
package net.lorrefen.freenovel.app.featured;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // every kind consumes the back key and nothing else
        switch (this.kind) {
            case 0:
                return keyCode == 4;
            case 1:
                return keyCode == 4;
            default:
                return keyCode == 4;
        }
    }
}
