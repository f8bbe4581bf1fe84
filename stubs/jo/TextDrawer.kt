// Stand-in for an obfuscated text-drawing internal (no jar has it): only the paint that
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 23) measures the line height with.
package jo

import android.graphics.Paint

class TextDrawer {
    @JvmField
    val paint = Paint()
}
