package androidx.core.view

import android.view.Window

/** The insets controller the merged code picks from API 26 on (see [InsetsControllerImpl]). */
class InsetsControllerImpl26(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl(window, keyboard)
