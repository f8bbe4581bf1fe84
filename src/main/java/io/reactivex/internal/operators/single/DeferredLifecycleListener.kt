package io.reactivex.internal.operators.single

import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import lifecycle.DeferredStep

// A copy of play-services-base's DeferredLifecycleHelper internals (its private fields) that
// nothing constructs or passes as a listener, so it stays out of the build (left-out.txt).
class DeferredLifecycleListener(@JvmField var b: Any?) : OnDelegateCreatedListener<LifecycleDelegate> {

    override fun onDelegateCreated(delegate: LifecycleDelegate) {
        @Suppress("UNCHECKED_CAST")
        val helper = b as DeferredLifecycleHelper<LifecycleDelegate>
        // Once the delegate exists, the queued steps run in the order they were added. The queue
        // and b are then cleared so no step runs twice.
        helper.a = delegate
        val iterator = helper.c.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as DeferredStep).execute()
        }
        helper.c.clear()
        helper.b = null
    }
}
