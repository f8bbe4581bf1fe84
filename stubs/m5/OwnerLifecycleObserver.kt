// Stand-in for an obfuscated lifecycle internal (no jar has it): the observer that
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 28) adds to a ScopedLifecycleOwner;
// it does nothing on the events.
package m5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleObserver(private val owner: ScopedLifecycleOwner, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
