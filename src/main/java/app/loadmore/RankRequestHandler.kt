/*
 * Handles the outcome of a rank request for one tab, with kind choosing the role. Kind 0 converts
 * a RankingBookList into Book objects and caches them in the model's itemsByKey. Kind 1 reports
 * the failure on loadSubject and, when rows are loaded, schedules a kind 2 handler 200 ms later.
 * Kind 2 marks the row at position as State.ERROR and republishes the rows through replaceItems.
 */
package app.loadmore

import com.elritix.domain.model.State
import functions.Function1
import io.reactivex.internal.functions.Functions
import models.Book
import app.model.RankBook
import app.model.RankingBookList
import app.model.StoreRecommend
import app.repository.TextUtils2
import resource.Resource
import resource.ApiError
import scheduling.DelayedSingle
import schedulers.IoScheduler
import java.util.concurrent.TimeUnit

class RankRequestHandler(
    private val viewModel: ChannelViewModel,
    private val position: Int,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                val rank = data as RankingBookList
                val books = rank.list
                // Sized to the source list; each RankBook becomes one Book with the same fields,
                // keeping the order.
                val result = ArrayList<Book>(books.size)
                for (b in books) {
                    b as RankBook
                    result.add(Book(b.bookId, b.name, b.totalPv, b.bookCover, b.rankGroupId, b.rankType, b.dataId, b.subCategory, b.sourceTotalPv))
                }
                // Cached under the key passed as position: the tab's rankId, as ChannelResultHandler
                // keys the same map.
                viewModel.itemsByKey[position] = result
                result
            }
            1 -> {
                val error = data as Throwable
                // With no rows loaded there is nothing to mark, so only the error is reported.
                if (viewModel.items.isNotEmpty()) {
                    // Shortly afterwards, mark the row at this position as failed
                    DelayedSingle.timer(200L, TimeUnit.MILLISECONDS, IoScheduler.timerScheduler)
                        .subscribe({ RankRequestHandler(viewModel, position, 2).invoke(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                }
                viewModel.loadSubject.onNext(Resource(ApiError(
                    TextUtils2.errorCodeOfCause(error, error),
                    TextUtils2.descriptionOf("desc", error)
                )))
            }
            else -> {
                val current = viewModel.items
                val mapped = ArrayList<StoreRecommend>(current.size)
                for (i in current.indices) {
                    val tabs = current[i]
                    // Only the row whose index equals position changes; e.g. position 1 among
                    // three rows marks the second. The rows are the same objects as in items, so
                    // the state is set on them in place.
                    if (i == position) {
                        tabs.state = State.ERROR
                    }
                    mapped.add(tabs)
                }
                // A fresh list is passed, and replaceItems copies it, publishes it, then refills
                // items.
                viewModel.replaceItems(mapped)
            }
        }
    }
}
