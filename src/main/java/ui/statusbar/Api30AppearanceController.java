/*
 * Sets or clears the light-status-bar appearance through WindowInsetsController, the API available
 * from level 30.
 */
package ui.statusbar;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.credentials.t_2;

public final class Api30AppearanceController extends t_2 {
    @Override
    public final void setAppearanceLightStatusBars(Window window, boolean light) {
        WindowInsetsController insetsController = window.getInsetsController();
        if (light) {
            if (insetsController != null) {
                // 8 is WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, used here as both
                // value and mask.
                insetsController.setSystemBarsAppearance(8, 8);
            }
        } else if (insetsController != null) {
            // A value of 0 with mask 8 clears only that bit and leaves other appearance bits
            // untouched. A null controller makes either branch a no-op.
            insetsController.setSystemBarsAppearance(0, 8);
        }
    }
}
