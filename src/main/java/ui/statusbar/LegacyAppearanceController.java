/*
 * Toggles the light status bar on releases before API 30 through window flags and system UI
 * visibility bits.
 */
package ui.statusbar;

import android.view.View;
import android.view.Window;

import androidx.credentials.t_2;

public final class LegacyAppearanceController extends t_2 {
    @Override
    public final void setAppearanceLightStatusBars(Window window, boolean light) {
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the light-status-bar flag
        // needs in order to apply.
        window.addFlags(Integer.MIN_VALUE);
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and -8193 equals ~8192, so only that bit
        // changes.
        decorView.setSystemUiVisibility(light ? systemUiVisibility | 8192 : (-8193) & systemUiVisibility);
    }
}
