// Stand-in for an obfuscated custom-tabs callback internal (the served browser jar has no such
// member): only the scroll callback androidx.activity.n_2 (kind 2) calls; it does nothing.
package androidx.browser.customtabs

import android.os.Bundle

class w_2 {
    fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle?) {
    }
}
