/*
 * Supplies a boolean read from a CheckInReminderDialog's arguments, chosen by kind.
 */
package net.lorrefen.freenovel.app.rewards.mission;

import android.os.BaseBundle;

public final class MissionArgumentSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final CheckInReminderDialog dialog;

    public MissionArgumentSupplier(CheckInReminderDialog checkInReminderDialog, int kind) {
        this.kind = kind;
        this.dialog = checkInReminderDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CheckInReminderDialog checkInReminderDialog = this.dialog;
        // Kind 0 reads "open", defaulting to true, and any other kind reads "clicked", defaulting
        // to false. A missing arguments bundle gives the same defaults, so a dialog shown without
        // arguments counts as open and not clicked.
        switch (kind) {
            case 0:
                BaseBundle arguments = checkInReminderDialog.getArguments();
                if (arguments != null) {
                    return arguments.getBoolean("open", true);
                }
                return Boolean.TRUE;
            default:
                BaseBundle args = checkInReminderDialog.getArguments();
                if (args != null) {
                    return args.getBoolean("clicked", false);
                }
                return Boolean.FALSE;
        }
    }
}
