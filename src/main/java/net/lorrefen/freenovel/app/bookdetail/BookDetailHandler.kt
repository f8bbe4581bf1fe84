/*
 * Pushes callback results into BookDetailViewModel's subjects, choosing the action by the index
 * fixed at construction. Most indices cast the argument to one model type and emit it to one
 * subject. Index 4 chains two repository loads whose results come back into this class as indices
 * 7 and 8. Index 10 sends a vote toggle and passes its outcome to ReportStateUpdater.
 */
package net.lorrefen.freenovel.app.bookdetail

import app.model.Book
import app.model.BookExtension
import app.model.Comment
import app.model.Recommend
import app.model.RewardTopThree
import app.model.CommentPagination
import app.model.UserProfile
import app.result.Resource
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

// Each index stands for a separate callback used by BookDetailViewModel.
class BookDetailHandler(private val viewModel: BookDetailViewModel, private val index: Int): (Any?) -> Any {
    /**
     * Casts are unchecked, so an argument of the wrong type for its index throws
     * ClassCastException; cases without their own return end at the Unit return below.
     */
    override fun invoke(p1: Any?): Any {
        when (index) {

            0 -> {
                return viewModel.followSubject.onNext(p1 as Resource<Pair<UserProfile, Comment>>)
            }
            1 -> {
                viewModel.readingSubject.onNext(Any())
            }
            2 -> {
                viewModel.detailSubject.onNext(p1 as Book)
            }
            3 -> {
                viewModel.rewardSubject.onNext(p1 as UserProfile)
            }
            4 -> {
                val relatedBook = p1 as Book
                viewModel.pendingCount = relatedBook.authorId
                // The author's-books load runs first and the related-books load starts only after
                // it. An author load error becomes an empty list that skips index 7, while a
                // related-books error reaches whoever subscribes.
                return Single.concat(
                    viewModel.relatedRepository.getBookRelatedAuthorBook(viewModel.bookId)
                        .doOnSuccess { BookDetailHandler(viewModel, 7).invoke(it) }
                        .onErrorReturn { emptyList<Any?>() },
                    viewModel.recommendRepository.getBookRelatedBooks(viewModel.bookId)
                        .doOnSuccess { BookDetailHandler(viewModel, 8).invoke(it) })
            }
            5 -> {
                return viewModel.shareSubject.onNext(p1 as Resource<CommentPagination>)
            }
            6 -> {
                return viewModel.scoreSubject.onNext(p1 as BookExtension)
            }
            7 -> {
                return viewModel.chaptersSubject.onNext(p1 as List<Book>)
            }
            8 -> {
                return viewModel.bookSubject.onNext(p1 as Recommend)
            }

            9 -> {
            }

            10 -> {
                val pair = p1 as Pair<*, Comment>
                val comment = pair.second
                // Requests the opposite of the comment's current vote state; results are handled
                // in doOnSuccess and doOnError, so the empty subscribe handlers only keep errors
                // from going unhandled.
                viewModel.commentRepository.giveOrCancelGift(comment.commentId, !comment.isVote)
                    .doOnSuccess { ReportStateUpdater(comment, viewModel, pair, 0).invoke(it) }
                    .doOnError { ReportStateUpdater(comment, viewModel, pair, 1).invoke(it) }
                    .subscribe({}, {})
                    .addTo(viewModel.disposables)
                return Unit
            }

            else -> {
                // Any index above 10 lands here.
                return viewModel.errorSubject.onNext(p1 as RewardTopThree)
            }
        }
        return Unit
    }
}
