package androidx.core.view

import android.view.Window

/**
 * The short name the merged code gives core's window-insets helpers: WindowCompat's
 * decor-fits switch ([setDecorFitsSystemWindows]) and the base of the insets-controller
 * implementations ([hide] hides the given inset types, [showTransientBarsBySwipe] lets swiped-in
 * bars show only for a while). The work is done by the real
 * WindowCompat / WindowInsetsControllerCompat, which pick the implementation for the API level.
 */
abstract class InsetsControllerImpl(window: Window, keyboard: SoftwareKeyboardControllerCompat) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun hide(types: Int) = controller.hide(types)

    fun showTransientBarsBySwipe() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
            WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
