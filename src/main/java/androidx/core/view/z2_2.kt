package androidx.core.view

import android.view.Window

/** The insets controller the merged code picks from API 30 on (see [o1_2]). */
class z2_2(window: Window, keyboard: SoftwareKeyboardControllerCompat) : o1_2(window, keyboard)
