/*
 * Dispatches one event to a CommentViewModel according to kind. Kind 0 toggles the vote on a
 * comment through the repository and attaches success and failure callbacks. The other kinds push
 * a Resource into one of the view model's subjects, and some also set page from the paging total.
 */
package app.comment

import app.model.Comment
import app.model.Pagination
import app.model.CommentPagination
import app.callbacks2.TaggedCallback
import io.reactivex.internal.operators.single.e_2
import kotlin.Pair
import resource.Resource

class CommentEventHandler(
    val viewModel: CommentViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The pair's second element is the Comment. The whole pair is handed to the
                // callbacks so they can re-emit it.
                value as Pair<*, *>
                val comment = value.second as Comment
                // Sends !isVote(): an already-voted comment is sent false, any other true.
                val getReward = viewModel.repository.giveOrCancelGift(
                    comment.commentId,
                    !comment.isVote()
                )
                // The callback built with kind 0 expects a MessageInfo, and the one with kind 1 a
                // Throwable. Both subscribe handlers are empty because those callbacks deliver the
                // outcome. The disposable is kept in viewModel.disposables.
                e_2(
                    e_2(getReward, TaggedCallback(CommentRequestCallback(comment, viewModel, value, 0), 22), 1),
                    TaggedCallback(CommentRequestCallback(comment, viewModel, value, 1), 23),
                    0
                ).subscribe({ }, { })
                    .let { viewModel.disposables.add(it) }

            }
            1 -> {
                value as Resource<*>
                viewModel.loadingSubject.onNext(value)
                // Null data gives page 0. Kinds 1 and 3 read Pagination, while kind 2 and any kind
                // above 6 read CommentPagination.
                viewModel.page = (value.data as Pagination?)?.allTotal ?: 0
            }
            2 -> {
                value as Resource<*>
                viewModel.replySubject.onNext(value)
                viewModel.page = (value.data as CommentPagination?)?.allTotal ?: 0
            }
            3 -> {
                value as Resource<*>
                viewModel.toastSubject.onNext(value)
                viewModel.page = (value.data as Pagination?)?.allTotal ?: 0
            }
            4 -> {
                value as Resource<*>
                viewModel.actionSubject.onNext(value)
            }
            5 -> {
                value as Resource<*>
                viewModel.dataSubject.onNext(value)
            }
            6 -> {
                value as Resource<*>
                viewModel.errorSubject.onNext(value)
            }
            else -> {
                value as Resource<*>
                viewModel.refreshLoadingSubject.onNext(value)
                viewModel.page = (value.data as CommentPagination?)?.allTotal ?: 0
            }
        }
    }
}
