/*
 * Loads everything a book detail screen shows for one book id and publishes each result on its own
 * Rx subject for the view to observe. Construction runs observerBook, which starts the book
 * detail, extension, comments, user, first chapter and reward requests, and then sets up a
 * throttled pipeline that turns comment vote taps into vote requests. Related books and the
 * recommendation are fetched only after the book detail succeeds, one after the other. Every
 * subscription is held in one CompositeDisposable, which onCleared empties.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.CommentDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.RelatedBookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.Book
import model.BookExtension
import model.BookTopic
import model.ChapterDetail
import model.Comment
import model.PageList
import model.Recommend
import model.RelatedBook
import model.RewardTopThree
import model.User
import provider.RepositoryProvider
import resource.Resource
import resource.Status
import java.util.concurrent.TimeUnit

/**
 * Takes the book id and its repositories through the constructor so the Factory can supply real
 * ones from RepositoryProvider.
 */
class BookDetailViewModel(
    val bookId: Int,
    private val bookRepository: BookDataRepository,
    val userRepository: UserDataRepository,
    private val recommendRepository: RecommendDataRepository,
    private val commentRepository: CommentDataRepository,
    private val relatedRepository: RelatedBookDataRepository,
) : ViewModel() {

    /**
     * Lets a ViewModelProvider build this view model with a book id, since the default factory
     * cannot pass constructor arguments.
     */
    class Factory(
        private val bookId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only a request for this class or one of its supertypes is served; any other class
            // falls through to the exception.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(bookId, RepositoryProvider.provideBookRepository(), RepositoryProvider.provideUserRepository(), RepositoryProvider.provideRecommendRepository(), RepositoryProvider.provideCommentRepository(), RepositoryProvider.provideRelatedBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Holds every subscription this view model starts, so onCleared can dispose all of them at
     * once.
     */
    val disposables = CompositeDisposable()

    /**
     * Behavior subjects replay their latest value, so a view that subscribes after the data
     * arrived still receives it.
     */
    val bookSubject = BehaviorSubject.create<Book>()

    val otherBooksSubject = BehaviorSubject.create<List<RelatedBook>>()

    val commentsSubject = BehaviorSubject.create<Resource<PageList<Comment>>>()

    val recommendSubject = BehaviorSubject.create<Recommend>()

    val bookTopicSubject = BehaviorSubject.create<List<BookTopic>>()

    val bookExtensionSubject = BehaviorSubject.create<BookExtension>()

    val userSubject = BehaviorSubject.create<User>()

    val errorSubject = BehaviorSubject.create<Any>()

    /**
     * Publish subjects replay nothing: clicks, vote results, chapter results and toggles reach
     * only observers already subscribed when they are emitted.
     */
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = io.reactivex.subjects.PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val chapterDetailSubject = io.reactivex.subjects.PublishSubject.create<Resource<ChapterDetail>>()

    val toggleSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    val rewardSubject = BehaviorSubject.create<RewardTopThree>()

    /**
     * Keeps the latest reward subscription so requestRewardTopThree can cancel it before starting
     * another.
     */
    var rewardObserver: ConsumerSingleObserver<*>? = null

    init {
        observerBook()

        disposables.add(
            voteClickSubject
                .hide()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    val comment = pair.second
                    // The request asks for the opposite of the comment's current vote state, and
                    // the comment object itself is changed on success.
                    disposables.add(commentRepository.voteComment(comment.id, !comment.isVoted())
                        .doOnSuccess {
                            // Flip the local vote state once the vote went through.
                            comment.voting = false
                            // Because the request sent the opposite of isVoted(), a comment still
                            // reporting voted was just un-voted; for example, a voted comment with
                            // count 10 ends with status 0 and count 9.
                            if (comment.isVoted()) {
                                comment.voteStatus = 0
                                comment.voteCount -= 1
                            } else {
                                comment.voteStatus = 1
                                comment.voteCount += 1
                            }
                            voteResultSubject.onNext(Resource(Status.Success, pair))
                        }
                        .doOnError {
                            comment.voting = false
                            voteResultSubject.onNext(Resource(Status.Success, pair))
                            voteResultSubject.onNext(Resource(Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc), null))
                        }
                        .subscribe({}, {})
                    )
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Disposes every request and pipeline still running, so no subject is fed after the screen
        // goes away.
        disposables.clear()
    }

    fun observerComment() {
        commentRepository.getComments(bookId, 1, 0, null, null, 1, 5)
            .map<Resource<PageList<Comment>>> {
                // A page whose total is 0 is reported as Empty with no data, so the view can tell
                // no comments apart from a failure.
                if (it.total == 0) {
                    Resource(Status.Empty, null)
                } else {
                    Resource(Status.Success, it)
                }
            }
            .onErrorReturn { Resource(Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc), null) }
            .doOnSuccess { commentsSubject.onNext(it) }
            .subscribe()
            .run { disposables.add(this) }
    }

    fun observerBook() {
        disposables.clear()
        bookRepository.getBookDetail(bookId, false)
            .doOnError {
                // Errors carry no details here; observers of errorSubject only learn that the book
                // detail load failed.
                errorSubject.onNext(Any())
            }
            .doOnSuccess {
                bookSubject.onNext(it)
            }
            .toFlowable()
            .flatMap {
                // concat subscribes to the second Single only after the first finishes, so
                // recommendations load after related books. A related-books error becomes an empty
                // list and does not stop the chain, and because the fallback comes after
                // doOnSuccess, otherBooksSubject receives nothing in that case.
                Single.concat<Any>(
                    relatedRepository.getOtherBooks(bookId)
                        .doOnSuccess { otherBooksSubject.onNext(it) }
                        .onErrorReturn { emptyList() },
                    recommendRepository.getRecommend(bookId)
                        .doOnSuccess { recommendSubject.onNext(it) }
                )
            }
            .subscribe({}, {})
            .run {
                disposables.add(this)
            }

        // Runs independently of the book detail request, so the extension can arrive before or
        // after the book.
        disposables.add(
            bookRepository.getBookExtension(bookId)
                .doOnNext {
                    bookExtensionSubject.onNext(it)
                }.subscribe({}, {})
        )

        observerComment()

        disposables.add(
            RepositoryProvider.observeUser()
                .doOnNext {
                    userSubject.onNext(it)
                }
                // Second pass over each user emission that does nothing.
                .doOnNext { }
                .subscribe()
        )

        bookRepository.getChapterDetail(bookId, 0, false, false)
            .map<Resource<ChapterDetail>> {
                when {
                    // A chapter with status 1 or with empty content is reported as Unavailable
                    // instead of Success.
                    it.status == 1 -> Resource(Status.Unavailable, null)
                    it.content.isEmpty() -> Resource(Status.Unavailable, null)
                    else -> Resource(Status.Success, it)
                }
            }
            .onErrorReturn { Resource(Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc), null) }
            .doOnSuccess { chapterDetailSubject.onNext(it) }
            .subscribe()
            .run {
                disposables.add(this)
            }

        requestRewardTopThree()
    }

    fun requestRewardTopThree() {
        // Removing a disposable from a CompositeDisposable also disposes it, so a reward request
        // that is still running is cancelled before the new one starts.
        rewardObserver?.let { disposables.remove(it) }
        disposables.add(
            bookRepository.getRewardTopThree(bookId)
                .doOnSuccess {
                    rewardSubject.onNext(it)
                }
                .subscribe({}, {})
                .apply { rewardObserver = this as ConsumerSingleObserver<*> }
        )
    }
}
