/*
 * Forwards an Invocable call to PaymentViewModel: the argument is cast to ChapterDetailNewModel
 * and must be non-null, or model!! throws; both branches make the same call, and the result is
 * always Unit.
 */
package app.repository

import com.elritix.data.network.model.ChapterDetailNewModel
import functions.Invocable

class ChapterDetailCallback(
    @JvmField val callback: PaymentViewModel,
    @JvmField val index: Int,
) : Invocable {
    override fun invoke(o: Any?): Any {
        val model = o as ChapterDetailNewModel?
        when (index) {
            0 -> callback.invoke(model!!)
            else -> callback.invoke(model!!)
        }
        return Unit
    }
}
