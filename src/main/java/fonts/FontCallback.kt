package fonts

import android.graphics.Typeface

/** Told when a font has been loaded. */
interface FontCallback {
    fun apply(typeface: Typeface)
}
