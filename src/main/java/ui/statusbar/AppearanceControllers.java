/*
 * Picks the status-bar controller once, when the class loads, based on the running SDK level.
 */
package ui.statusbar;

import android.os.Build;

import androidx.credentials.t_2;

public abstract class AppearanceControllers {
    public static t_2 controller;

    static {
        // Devices at API 30 or above get the insets-controller version, and all older devices get
        // the legacy flag version.
        if (Build.VERSION.SDK_INT >= 30) {
            controller = new Api30AppearanceController();
        } else {
            controller = new LegacyAppearanceController();
        }
    }
}
