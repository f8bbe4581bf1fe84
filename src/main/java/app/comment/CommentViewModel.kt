/*
 * Holds comment-screen state and runs repository requests to load, refresh, block, delete and
 * like, publishing results and states on Rx subjects. Every request method builds one chain: the
 * repository source goes through f_2 with a mapper, then k with a WebFunctionHolder, then e_2 with
 * a CommentEventHandler given this view model and its own index (0 to 7, each used once). The
 * resulting subscription joins disposables. List loads read page and sortOrder when they are
 * called, and page 0 counts as the first page.
 */
package app.comment

import androidx.lifecycle.ViewModel
import app.callbacks2.TaggedCallback
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.internal.operators.observable.j
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.k
import java.util.concurrent.TimeUnit
import app.data.dao.RoomQueryFunction
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import net.lorrefen.freenovel.app.web.WebFunctionHolder
import app.repository.BookRepository
import resource.LoadingState
import resource.LoadingState2
import resource.Resource

class CommentViewModel(
    val requestCommentModel: CommentParams,
    val repository: BookRepository,
    isReplyPage: Boolean
) : ViewModel() {

    /**
     * Only page 0 makes loadComments and loadFirstPage emit LOADING and makes the delayed loads
     * wait 400 ms.
     */
    var page: Int = 0
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * BehaviorSubjects like this one replay their latest value to a new subscriber, so a view that
     * subscribes again still sees the current state. PublishSubjects reach only the subscribers
     * present when a value is emitted.
     */
    val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<*>>()
    val refreshSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val dataSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    var lastRequest = Pair(0, "")
    val errorSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val actionSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val replySubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val refreshLoadingSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<*>>()
    val toastSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    var sortOrder: Int = 1
    val commentSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    /** The result of each like or unlike, with the row and comment it was for. */
    val voteSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    /**
     * Initializers and init blocks run in declaration order, so this block must stay below the
     * fields. The first load reads page, sortOrder and the subjects, which would still be 0 or
     * null if this block came before them.
     */
    init {
        // A reply page loads through getCommentList and reports on refreshLoadingSubject.
        // Otherwise book comments load and report on loadingSubject.
        if (isReplyPage) loadFirstPage() else loadComments()
        val throttled = h_2(refreshSubject, 1).f(400L, TimeUnit.MICROSECONDS)
        // Values pushed to refreshSubject pass through h_2 and its f step and reach handler index
        // 0.
        disposables.add(j(throttled, TaggedCallback(CommentEventHandler(this, 0), 25), 0).b())
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun blockUser(targetId: Int, targetType: Int, blockUserId: String) {
        val source = repository.blockUser(blockUserId)
        // Only blockUserId reaches the repository; targetId and targetType go to the
        // RoomQueryFunction of the f_2 step, as they do in deleteComment.
        val mapped = f_2(source, CommentStreamCallback(RoomQueryFunction(targetId, targetType, 18), 3), 2)
        val handled = k(mapped, WebFunctionHolder(7), null)
        disposables.add(e_2(handled, CommentStreamCallback(CommentEventHandler(this, 6), 5), 1).f())
    }

    fun deleteComment(targetId: Int, targetType: Int) {
        val source = repository.deleteComment(targetType)
        val mapped = f_2(source, TaggedCallback(RoomQueryFunction(targetId, targetType, 17), 29), 2)
        val handled = k(mapped, WebFunctionHolder(5), null)
        disposables.add(e_2(handled, CommentStreamCallback(CommentEventHandler(this, 4), 0), 1).f())
    }

    fun loadComments() {
        if (page == 0) {
            // This emits LoadingState2 on loadingSubject, while loadFirstPage emits LoadingState
            // on refreshLoadingSubject, so each subscriber must expect the enum of the subject it
            // watches.
            loadingSubject.onNext(Resource<Any?>(LoadingState2.LOADING))
        }
        val request = requestCommentModel
        val source = repository.getComments(
            request.targetId,
            request.productId,
            page,
            request.bookId,
            request.chapterId,
            sortOrder
        )
        val mapped = f_2(source, CommentStreamCallback(MissionPredicateMapper(22), 7), 2)
        val handled = k(mapped, WebFunctionHolder(9), null)
        disposables.add(e_2(handled, TaggedCallback(CommentEventHandler(this, 1), 21), 1).f())
    }

    fun refreshComments(isFilter: Boolean) {
        val request = requestCommentModel
        // Neither branch emits LOADING. When true, it reuses loadFirstPage's getCommentList
        // source; when false, it reuses loadComments' getComments source and adds the page 0
        // delay.
        if (isFilter) {
            val source = repository.getCommentList(request.targetId, page, sortOrder)
            val mapped = f_2(source, TaggedCallback(MissionPredicateMapper(18), 24), 2)
            val handled = k(mapped, WebFunctionHolder(3), null)
            disposables.add(e_2(handled, TaggedCallback(CommentEventHandler(this, 2), 26), 1).f())
            return
        }
        val source = repository.getComments(
            request.targetId,
            request.productId,
            page,
            request.bookId,
            request.chapterId,
            sortOrder
        )
        val mapped = f_2(source, TaggedCallback(MissionPredicateMapper(19), 27), 2)
        val handled = k(mapped, WebFunctionHolder(4), null)
        // Only the first page is delayed
        val delayed = handled.delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
        disposables.add(e_2(delayed, TaggedCallback(CommentEventHandler(this, 3), 28), 1).f())
    }

    fun loadFirstPage() {
        if (page == 0) {
            refreshLoadingSubject.onNext(Resource<Any?>(LoadingState.LOADING))
        }
        val source = repository.getCommentList(requestCommentModel.targetId, page, sortOrder)
        val mapped = f_2(source, CommentStreamCallback(MissionPredicateMapper(20), 4), 2)
        val handled = k(mapped, WebFunctionHolder(8), null)
        // Only the first page is delayed
        val delayed = handled.delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
        disposables.add(e_2(delayed, CommentStreamCallback(CommentEventHandler(this, 7), 6), 1).f())
    }

    fun interactionLike(
        targetId: Int,
        targetType: Int,
    ) {
        val source = repository.reportChapter(targetId, targetType)
        val mapped = f_2(source, CommentStreamCallback(MissionPredicateMapper(21), 1), 2)
        val handled = k(mapped, WebFunctionHolder(6), null)
        disposables.add(e_2(handled, CommentStreamCallback(CommentEventHandler(this, 5), 2), 1).f())
    }

    companion object {
        @JvmStatic
        fun reloadComments(viewModel: CommentViewModel, isReplyPage: Boolean) {
            // Resetting page to 0 makes the reload emit LOADING and, on a reply page, wait 400 ms;
            // sortOrder returns to its default of 1.
            viewModel.page = 0
            viewModel.sortOrder = 1
            if (isReplyPage) viewModel.loadFirstPage() else viewModel.loadComments()
        }
    }
}
