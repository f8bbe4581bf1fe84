/*
 * Handles a failed ranking-tab load. After a 200 ms delay on the main thread, it marks the block
 * at index as ERROR and re-emits the blocks. It also publishes the parsed error on errorSubject
 * right away.
 */
package net.lorrefen.freenovel.app.exclusive

import bc.Resource
import bc.ResourceState
import com.elritix.domain.model.State
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.app.common.ErrorParser

private class RankingListSubscribe2(
    val model: ExclusiveViewModel,
    val index: Int
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // With no blocks loaded, only the error is published.
        if (model.items.isNotEmpty()) {

            Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    model.updateItems(
                        ArrayList(
                            model.items.mapIndexed { i, item ->
                                if (i == index) {
                                    // This changes the existing block object in place. If index is
                                    // out of range, no block is marked.
                                    item.state = State.ERROR
                                }
                                item
                            }
                        )
                    )
                }
        }

        // This runs immediately, so errorSubject fires before the delayed ERROR state.
        val error = ErrorParser.parse(it)
        model.errorSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
    }
}
