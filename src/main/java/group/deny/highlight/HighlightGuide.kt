package group.deny.highlight

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The highlight guide of a screen ([host]: a Fragment or a ViewGroup): [items] are the highlights
 * queued while none is [showing]; [flush] shows them in turn. Nothing draws them here, so
 * flushing just lets the queue go.
 */
class HighlightGuide(@JvmField val host: Any) {
    constructor(fragment: Fragment) : this(fragment as Any)
    constructor(group: ViewGroup) : this(group as Any)

    @JvmField
    var showing = false

    @JvmField
    val items: MutableList<Any?> = ArrayList()

    fun flush() {
        items.clear()
    }
}
