/*
 * Runs one of several position-based tasks picked by kind, each casting payload to the object it
 * needs. Kind 0 builds the active operation list for a section from cached JSON and, when the
 * cache is stale, starts a remote refresh. Kind 1 returns the sorted chapter cache keys for a
 * book. Kinds 2 to 4 open a dialog or start a bookmark task from a fragment and return Unit. Other
 * kinds return a sticky-header scroll vector. A payload of the wrong class fails at its cast.
 */
package app.repository

import androidx.compose.runtime.snapshots.p_2
import io.reactivex.schedulers.Schedulers
import lj.BookApi
import app.data.dao.DialogFactory as Dialogs
import net.lorrefen.freenovel.app.gift.GiftCallback
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ActOperationModel
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.single.e_2
import java.util.TreeSet
import app.model.ActOperation
import app.model.ActOperationList
import app.model.Bookmark
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.comment.BookCommentListFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentReportDialog as CommentOptionsDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderViewModelTask

/**
 * Task run for an item at [position]; [kind] selects the task and [payload]
 * is the object it works on (repository, fragment or layout manager).
 */
class UiTaskAction(
    val position: Int,
    val kind: Int,
    val payload: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        val position = position
        val captured = payload
        when (kind) {
            0 -> {
                // active operations of the section, read from the cache
                val repository = captured as ReaderRepository
                val store = repository.store
                val cacheStore = store.cacheStore
                val key = store.getUserId().toString()
                // Keys are per user and per section: user 42 at position 3 gives
                // 42_3_:act_operation, and 42_3_:act_operation_time holds its save time.
                val cacheKey = key + "_" + position.toString() + "_:act_operation"
                val cachedJson: String = cacheStore.getString(cacheKey, "")

                val cachedTime: Long
                val payloadDetails: ActOperationListModel
                // A blank entry gives a time of 0, so the staleness test below is always true and
                // a refresh starts. JSON that parses to null falls back to an empty model.
                if (cachedJson.isBlank()) {
                    cachedTime = 0L
                    payloadDetails = ActOperationListModel()
                } else {
                    val timeKey = key + "_" + position.toString() + "_:act_operation_time"
                    val savedTime: Long = cacheStore.getLong(0L, timeKey)
                    val model = ActOperationListModelJsonAdapter(cacheStore.cache.serializer).fromJson(cachedJson)
                    val payloadModel = model ?: ActOperationListModel()
                    cachedTime = savedTime
                    payloadDetails = payloadModel
                }

                // cache older than 30 minutes: refresh it in the background
                if (cachedTime + 1800000L < System.currentTimeMillis()) {
                    val call = (store.remoteApi.b as BookApi).getAdPopUpData(position)
                    val onSuccess = DispatchAdapter(p_2(position, 1, repository), 2)
                    e_2(call, onSuccess, 1).f()
                }

                val activeModels: ArrayList<ActOperationModel> = ArrayList()
                for (model2 in payloadDetails.list) {
                    // Start and end times are in seconds and are scaled to milliseconds here. Both
                    // bounds are strict, so an operation that starts at exactly the current
                    // millisecond is left out.
                    if (model2.startTime * 1000L < System.currentTimeMillis() && model2.endTime * 1000L > System.currentTimeMillis()) {
                        activeModels.add(model2)
                    }
                }
                // The total is carried over unchanged from the cached list, so it can differ from
                // the filtered list's size.
                val activeOperationList = payloadDetails.copy(activeModels, payloadDetails.total)

                val operationList: ArrayList<ActOperation> = ArrayList(activeOperationList.list.size)
                for (model3 in activeOperationList.list) {
                    operationList.add(
                        ActOperation(
                            model3.id, model3.title, model3.desc, model3.url, model3.groupId, model3.startTime,
                            model3.endTime, model3.updateTime, model3.popPosition, model3.popType, model3.popRelationId,
                            model3.image, model3.cancelRect, model3.confirmRect,
                        )
                    )
                }
                return ActOperationList(operationList, activeOperationList.total)
            }
            1 -> {
                val provider = (captured as UserDataRepository).store.cacheStore
                // The store read above is unused; the ids are the keys of the book's chapter
                // cache, the book being position.
                val list = com.elritix.data.cache.CacheClient.openChapter(position).allKeys()
                // A TreeSet sorts the keys and drops duplicates. A null key array yields an empty
                // set.
                val set: TreeSet<String> = TreeSet()
                (list ?: emptyArray<String>()).toCollection(set)
                return set
            }
            2 -> {
                val fragment = captured as BookDetailFragment
                // Integer.parseInt throws NumberFormatException when bookId is not a decimal
                // integer. The last dialog argument is true only when the book is loaded and its
                // status is 2.
                val bookIdValue = Integer.parseInt(fragment.bookId)
                val bookDetail = fragment.book
                val purchase = Dialogs.createActionDialog(
                    bookIdValue,
                    position,
                    "details",
                    bookDetail != null && (bookDetail.status == 2),
                )
                // The callback is set before showing, so the fragment receives the dialog's
                // results when it takes them (a GiftCallback).
                purchase.callback = fragment as? GiftCallback
                purchase.show(fragment.childFragmentManager, null)
                return Unit
            }
            3 -> {
                val fragment = captured as BookCommentListFragment
                val dialog = CommentOptionsDialog()
                // The dialog's submit callback is built from position and the fragment before the
                // dialog is shown.
                dialog.submitCallback = p_2(position, 5, fragment)
                dialog.show(fragment.childFragmentManager, null)
                return Unit
            }
            4 -> {
                val fragment = captured as ReaderFragmentNew
                val viewModel = fragment.viewModel()
                val adapter = fragment.mBookmarkAdapter
                // The adapter item must be a Bookmark with a non-null id. Otherwise the cast or
                // the !! throws before any task starts.
                val bookmarkId = (adapter.data[position] as Bookmark).id!!
                val task = ReaderViewModelTask(bookmarkId, 0, viewModel)
                val disposable = d_2(task, 1).g(Schedulers.io()).e()
                // Adding the disposable to the view model's disposables keeps it with the view
                // model rather than with the fragment.
                viewModel.disposables.add(disposable)
                return Unit
            }
            else -> {
                // The sticky-header manager's scroll vector for the position (its own public call does the
                // same header bookkeeping around it).
                return (captured as StickyHeaderLinearLayoutManager).computeScrollVectorForPosition(position)
            }
        }
    }
}
