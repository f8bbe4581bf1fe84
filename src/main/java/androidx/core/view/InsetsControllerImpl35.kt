package androidx.core.view

import android.view.Window

/** The insets controller the merged code picks from API 35 on (see [InsetsControllerImpl]). */
class InsetsControllerImpl35(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl(window, keyboard)
