/*
 * Reads one UpdateVersionDialog argument, chosen by kind. Kinds 0 to 3 return the title,
 * description, negative and positive button strings, and any other kind returns the dismiss flag
 * as a Boolean. A dialog with no arguments gives null for the strings and true for the flag.
 */
package app.dialog2;

import android.os.BaseBundle;

public final class DialogArgGetter implements kotlin.jvm.functions.Function0<Object> {

    public final UpdateVersionDialog dialog;

    public final int kind;

    public DialogArgGetter(UpdateVersionDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Callers must treat the result by kind. For example, kind 2 yields the "dia_negative"
        // String, while kind 7 falls to the default and yields a Boolean.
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
            case 3:
                BaseBundle arguments4 = dialog.getArguments();
                return arguments4 != null ? arguments4.getString("dia_positive") : null;
            default:
                // Dismisses on click unless the arguments say otherwise.
                BaseBundle arguments5 = dialog.getArguments();
                // If the bundle exists but has no "dia_dismiss" key, getBoolean returns false, so
                // the true default applies only when the dialog has no arguments at all.
                return arguments5 != null ? arguments5.getBoolean("dia_dismiss") : true;
        }
    }
}
