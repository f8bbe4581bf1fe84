package androidx.core.view

import android.view.Window

/** The insets controller the merged code picks from API 30 on (see [InsetsControllerImpl]). */
class InsetsControllerImpl30(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl(window, keyboard)
