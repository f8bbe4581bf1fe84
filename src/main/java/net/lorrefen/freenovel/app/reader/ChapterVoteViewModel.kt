/*
 * Sends one up or down vote for a chapter through the book repository and republishes the outcome
 * on a single stream of resources. Each vote call starts its own chain: a reply becomes a Success
 * resource carrying a VoteRequest, an error becomes an Error resource with the resolved code and
 * description, and either one is pushed into the behavior subject behind results. The
 * subscriptions are collected so that onCleared can dispose of them, and a reply that arrives
 * after that is not published.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.BookDataRepository
import com.elritix.data.DataContainer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import rb.BookRepository

class ChapterVoteViewModel(repository: BookDataRepository) : ViewModel() {

    private val repository: BookRepository = repository
    private val disposables = CompositeDisposable()
    /**
     * Keeps the newest vote outcome, so a subscriber who comes to results late still gets the last
     * one at once.
     */
    private val resultSubject = BehaviorSubject.create<Resource<VoteRequest>>()

    /**
     * hide() keeps callers from casting the stream back to the subject and calling onNext on it.
     */
    val results: Observable<Resource<VoteRequest>> = resultSubject.hide()

    override fun onCleared() {
        disposables.dispose()
    }

    fun voteDownChapter(bookId: Int, chapterId: Int, chapterCode: Int) {
        val disposable = repository.voteDownChapter(bookId, chapterId)
            .map {
                Resource<VoteRequest>(
                    state = ResourceState.Success,
                    data = VoteRequest(chapterCode, bookId.toString(), chapterId.toString(), false)
                )
            }
            .onErrorReturn {
                // Errors are turned into an Error resource with null data, so the chain ends in
                // success and the bare subscribe() below never sees an error.
                Resource(
                    ResourceState.Error(
                        app.dispatch.ErrorHandler.toResolvedError(it).code,
                        app.dispatch.ErrorHandler.toResolvedError(it).desc
                    ),
                    null
                )
            }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
        // Tracked so that onCleared can dispose of the request if the model is cleared first.
        disposables.add(disposable)
    }

    fun voteUpChapter(bookId: Int, chapterId: Int, chapterCode: Int) {
        val disposable = repository.voteUpChapter(bookId, chapterId)
            .map {
                Resource<VoteRequest>(
                    state = ResourceState.Success,
                    data = VoteRequest(chapterCode, bookId.toString(), chapterId.toString(), true)
                )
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
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so a ChapterVoteViewModel built from the shared
            // repository accessor is returned for every request, and the cast holds only when that
            // class was asked for.
            @Suppress("UNCHECKED_CAST")
            return ChapterVoteViewModel(DataContainer.bookDataRepository()) as T
        }
    }


}
