// Stand-in for an obfuscated saved-state internal (no jar has it under this name): only what
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 16) reads, the state that writes
// itself into a Bundle; it holds nothing, so it writes nothing.
package g0

import android.os.Bundle

class SavedStateSource {
    @JvmField
    val state = State()

    class State {
        fun saveTo(bundle: Bundle) {
        }
    }
}
