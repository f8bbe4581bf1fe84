/*
 * Lazily reads one value from ReaderBookDescDialog's argument bundle, with the action code
 * choosing which. Code 0 gives the "desc" string, 1 the "isNight" flag and any other code the
 * "color" string.
 */
package net.lorrefen.freenovel.app.reader.dialog;

import android.os.BaseBundle;

import functions.Function0;

public final class DialogArgumentProvider implements Function0 {
    public final int action;
    public final ReaderBookDescDialog dialog;

    public DialogArgumentProvider(ReaderBookDescDialog readerBookDescDialog, int action) {
        this.action = action;
        this.dialog = readerBookDescDialog;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    BaseBundle arguments = dialog.getArguments();
                    // With no bundle the description is null, and a bundle without the key also
                    // yields null from getString.
                    return arguments != null ? arguments.getString("desc") : null;
                }
            case 1:
                {
                    BaseBundle arguments = dialog.getArguments();
                    return arguments != null ? arguments.getBoolean("isNight") : false;
                }
            default:
                {
                    BaseBundle arguments = dialog.getArguments();
                    if (arguments != null) {
                        String string = arguments.getString("color");
                        if (string != null) {
                            return string;
                        }
                    }
                    // Falls back to "#FFFFFF" both when there is no bundle and when the "color"
                    // key is missing or null.
                    return "#FFFFFF";
                }
        }
    }
}
