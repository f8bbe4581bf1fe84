/*
 * Loads a paged list of proofread entries for one paragraph and toggles votes on those entries.
 * Building the model requests the first page and wires up the vote-click stream. Pages are fetched
 * ten at a time from pageCursor, and each result goes to infoSubject before the cursor moves to
 * that page's next value. Vote clicks are throttled and sent to the repository as an up or down
 * vote chosen from the item's current state. The item is then changed in place, and the result is
 * published on voteResults. Further pages load when callers call getProofreadInfos again.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.BookDataRepository
import com.elritix.data.DataContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import qb.ReadLogPage
import qb.ProofreadItem
import rb.BookRepository
import java.util.concurrent.TimeUnit
import kotlin.Pair

class ProofreadListViewModel(
    repository: BookDataRepository,
    private val requestProofreadListModel: RequestModel
) : ViewModel() {
    private val repository: BookRepository = repository
    private val disposables: CompositeDisposable = CompositeDisposable()
    val infoSubject = BehaviorSubject.create<Resource<ReadLogPage<ProofreadItem>>>()
    /**
     * Views push an Int together with the clicked item; the same pair is echoed back on
     * voteResults.
     */
    val voteClicks = PublishSubject.create<Pair<Int, ProofreadItem>>()
    val voteResults = PublishSubject.create<Resource<Pair<Int, ProofreadItem>>>()

    /**
     * Zero asks for the first page; after each response it is replaced by the page's next value,
     * or by 0 when there is none.
     */
    private var pageCursor = 0

    init {
        // Called before the click stream is wired, so the first page is requested as soon as the
        // model is built.
        getProofreadInfos()
        // throttleFirst lets through only the first click in each one-second window, e.g. clicks
        // at 0 ms, 400 ms and 1200 ms send requests for the first and third only.
        disposables.add(
            voteClicks.hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    println()
                    val data = pair.second
                    // A voteState of 1 sends false, and any other value sends true.
                    repository.voteProofread(data.id, data.voteState != 1)
                        .doOnSuccess {
                            data.isVoting = false
                            // The item is updated in place to match the vote: from state 1 it goes
                            // to 0 with voteNum one lower, otherwise it goes to 1 with voteNum one
                            // higher, e.g. state 0 with 5 votes becomes state 1 with 6.
                            if (data.voteState == 1) {
                                data.voteState = 0
                                data.voteNum--
                            } else {
                                data.voteState = 1
                                data.voteNum++
                            }
                            voteResults.onNext(Resource(ResourceState.Success, pair))
                        }
                        .doOnError { t: Throwable ->
                            data.isVoting = false
                            voteResults.onNext(Resource(ResourceState.Success, pair))
                            // The resolved code and description are published as their own Error
                            // resource with null data.
                            val code = app.dispatch.ErrorHandler.toResolvedError(t).code
                            val desc = app.dispatch.ErrorHandler.toResolvedError(t).desc
                            voteResults.onNext(
                                Resource(
                                    ResourceState.Error(code, desc),
                                    null
                                )
                            )
                        }
                        .subscribe({ }, { })
                }
                .subscribe()
        )
    }


    override fun onCleared() {
        disposables.dispose()
    }

    fun getProofreadInfos() {
        // Loading is announced only for the first page, so fetching later pages emits no Loading
        // state.
        if (pageCursor == 0) {
            infoSubject.onNext(Resource(ResourceState.Loading, null))
        }
        // Asks for ten items from pageCursor onward, for the book, chapter and paragraph held in
        // the request model.
        disposables.add(repository.getProofreadList(
            requestProofreadListModel.bookId,
            requestProofreadListModel.chapterId,
            requestProofreadListModel.paragraphId,
            10,
            pageCursor
        )
            .map { logPage: ReadLogPage<ProofreadItem> ->
                if (logPage.total == 0) {
                    // no data
                    Resource<ReadLogPage<ProofreadItem>>(ResourceState.Empty, null)
                } else if (logPage.next != null && logPage.next.toInt() < 0 && pageCursor != 0) {
                    // A negative next on a page after the first maps to Retry with no data, while
                    // on the first page (cursor 0) the same reply is a Success. A total of 0 gives
                    // Empty whatever the cursor is.
                    Resource<ReadLogPage<ProofreadItem>>(ResourceState.Retry, null)
                } else {
                    Resource<ReadLogPage<ProofreadItem>>(ResourceState.Success, logPage)
                }
            }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        app.dispatch.ErrorHandler.toResolvedError(it).code,
                        app.dispatch.ErrorHandler.toResolvedError(it).desc
                    ),
                    null
                )
            }
            .doOnSuccess { result: Resource<ReadLogPage<ProofreadItem>> ->
                infoSubject.onNext(result)
                // Only a Success keeps its data, so Empty, Retry and Error all reset the cursor to
                // 0; e.g. a next of 20 sets it to 20, and a missing next sets it to 0.
                pageCursor = result.data?.next?.toInt() ?: 0
            }
            .subscribe())
    }

    class Factory(
        private val requestProofreadListModel: RequestModel
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // Any class to which a ProofreadListViewModel cannot be assigned makes the factory
                // throw ClassCastException instead of returning a model.
                modelClass.isAssignableFrom(ProofreadListViewModel::class.java) ->
                    ProofreadListViewModel(
                        DataContainer.bookDataRepository(),
                        requestProofreadListModel
                    ) as T
                else ->
                    throw ClassCastException("not a ProofreadListViewModel")
            }
        }

    }

}
