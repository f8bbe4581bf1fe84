package app.home.more

import app.model.MessageInfo
import app.state.Resource
import app.viewholder.LanguageSelectDialog as HighlightImpl
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexViewModel
import net.lorrefen.freenovel.app.feedback.detail.FeedDetailViewModel
import net.lorrefen.freenovel.app.feedback.detail.FeedbackDetailFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel

/**
 * The app's parts of StateUpdateHandler (a decompiler-merged callback whose other kinds copy
 * library internals): one-argument callbacks that hand a value to a screen or its view model;
 * [kind] selects which, and [target] must be the type that kind casts to.
 */
class ViewStateRelay(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        3 -> {
            val holder = target as HighlightImpl
            val color = p1 as Int?
            // The chosen language row becomes the dialog's selection.
            if (color != null) holder.selectedIndex = color
            Unit
        }
        23 -> {
            val viewModel = target as BookIndexViewModel
            viewModel.loadSubject.onNext(p1 as Any)
            Unit
        }
        27 -> {
            val fragment = target as FeedbackDetailFragment
            // The cast checks that the event carries no payload; any emission reloads the feedback
            // detail.
            val unit = p1 as Unit
            (fragment.viewModel.value as FeedDetailViewModel).loadFeedDetail()
            Unit
        }
        28 -> {
            val viewModel = target as FeedDetailViewModel
            viewModel.subject.onNext(p1 as Resource<*>)
            Unit
        }
        else -> {
            // Every kind not listed above falls through to this branch, so an unknown kind is
            // treated as a reply message.
            val viewModel = target as ReplyViewModel
            val info = p1 as MessageInfo
            viewModel.subject.onNext(info)
            Unit
        }
    }
}
