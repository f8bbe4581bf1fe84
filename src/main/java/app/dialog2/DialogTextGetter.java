/*
 * Reads one of the four string arguments of a NormalDialog, chosen by kind: 0 is the title, 1 the
 * description, 2 the negative button text, and any other kind the positive button text.
 */
package app.dialog2;

import android.os.BaseBundle;

public final class DialogTextGetter implements kotlin.jvm.functions.Function0<Object> {

    public final NormalDialog dialog;

    public final int kind;

    public DialogTextGetter(NormalDialog normalDialog, int i) {
        this.kind = i;
        this.dialog = normalDialog;
    }

    @Override
    public final Object invoke() {
        // Each branch yields null when the dialog has no arguments bundle. getString also yields
        // null when the key is absent, so callers must handle null either way.
        switch (kind) {
            case 0:
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_title") : null;
            case 1:
                BaseBundle arguments2 = dialog.getArguments();
                return arguments2 != null ? arguments2.getString("dia_desc") : null;
            case 2:
                BaseBundle arguments3 = dialog.getArguments();
                return arguments3 != null ? arguments3.getString("dia_negative") : null;
            default:
                BaseBundle arguments4 = dialog.getArguments();
                return arguments4 != null ? arguments4.getString("dia_positive") : null;
        }
    }
}
