package androidx.core.view

import android.view.Window

/** The insets controller the merged code picks from API 20 on (see [InsetsControllerImpl]). */
class InsetsControllerImpl20(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl(window, keyboard)
