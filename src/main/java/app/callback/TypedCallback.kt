/*
 * Stores one value and returns it unchanged from apply, for every type, and from create, while
 * invoke does nothing.
 */
package app.callback

import androidx.appcompat.widget.t_2
import app.func.ValueMapper

class TypedCallback(@JvmField val value: Any?, @JvmField val type: Int) : wb.InstanceFactory, d3.ListenerEvent, ValueMapper<Any, Any>,
    re.ListenerInvocation {

    /**
     * origin and extra are dropped, and only value and type are kept.
     */
    constructor(origin: Any?, value: Any?, extra: Long, type: Int) : this(value, type)

    override operator fun invoke(p1: Any?) {
        // Neither listener type needs any handling here.
    }

    override fun apply(p1: Any?): Any? {
        return when (type) {
            2 -> value
            3 -> value
            else -> value
        }
    }

    override fun create(container: t_2?): Any? {
        return value
    }
}
