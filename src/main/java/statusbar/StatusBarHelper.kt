package statusbar

import android.view.Window
import androidx.core.view.WindowCompat

object StatusBarHelper {
    /** Light status bar: dark icons on a light background; false gives light icons. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
