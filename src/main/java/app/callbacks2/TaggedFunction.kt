package app.callbacks2

import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.UserVipOwnerModel
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The tag is returned unchanged for arities 0 to 2, after the argument is cast to the expected
 * model type, so a wrong argument type throws ClassCastException.
 */
public class TaggedFunction(public val tag: Any, public val arity: Int) : Function1<Any, Any> {
    // arity selects which of the merged lambda bodies runs
    public override fun invoke(p1: Any): Any {
        when (this.arity) {
            0 -> {
                p1 as BalanceModel
                return this.tag
            }
            1 -> {
                p1 as BalanceModel
                return this.tag
            }
            2 -> {
                p1 as UserVipOwnerModel
                return this.tag
            }
            else -> {
                // Any other arity expects an Int index and a SerialDescriptor tag, and formats the
                // result as "name: descriptor serial name" for that index.
                val index: kotlin.Int = p1 as kotlin.Int
                val descriptor: SerialDescriptor = this.tag as SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
        }
    }
}
