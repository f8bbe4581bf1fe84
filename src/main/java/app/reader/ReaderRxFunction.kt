/*
 * Acts as a function object whose job depends on functionType. Type 0 turns an Int date into a
 * reading-record result for the current user, wrapped by f_2 and then k. Every other type pushes a
 * Resource into owner.results and returns Unit.
 */
package app.reader

import app.repository.RxFunctionAdapter
import config.AppConfig
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.k
import resource.Resource
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import net.lorrefen.freenovel.app.web.WebFunctionHolder

class ReaderRxFunction(val owner: ReadingTimeViewModel, val functionType: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (functionType) {
            0 -> {
                // The input must be an Int, or this cast throws ClassCastException.
                val date = input as Int
                val readingTime = owner.repository.fetchBookRecord(AppConfig.userId(), date)
                val mapped = f_2(readingTime, RxFunctionAdapter(MissionPredicateMapper(17), 20), 2)
                k(mapped, WebFunctionHolder(2), null)
            }
            else -> {
                owner.results.onNext(input as Resource<*>)
                Unit
            }
        }
    }
}
