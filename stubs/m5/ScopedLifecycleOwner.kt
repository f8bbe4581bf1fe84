// Stand-in for an obfuscated lifecycle internal (no jar has it): a lifecycle owner with its own
// registry, only what com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 28) uses.
package m5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ScopedLifecycleOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry
}
