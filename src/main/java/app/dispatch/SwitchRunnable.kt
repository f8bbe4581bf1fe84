/*
 * Runs one deferred action chosen by an integer code. run() casts the stored target to the class
 * that code expects and does one step on it: it disposes an observer, emits a success signal,
 * changes stored account or history state, or refreshes a view model. Codes 5 and 6 read a
 * feedback form from a fragment, decode and compress each attached image, and send everything
 * through the view model's repository. They then add the resulting subscription to that view
 * model's disposables. The target is untyped, so callers must pair each taskId with an object of
 * the matching class, or the cast throws ClassCastException.
 */
package app.dispatch

import repository.prepareBook
import android.graphics.BitmapFactory
import app.binding.FeedbackBinding2
import app.binding.ReplyFeedbackBinding
import app.account.SessionViewModel
import app.func.IoTask
import app.home.more.ViewStateRelay
import io.reactivex.internal.observers.LambdaObserver
import net.lorrefen.freenovel.app.featured.FeaturedDispatcher
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialogFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.feedback.submit.FeedbackImageItem
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitViewModel
import net.lorrefen.freenovel.app.history.HistoryViewModel
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterViewModel
import app.repository.AccountAuthService
import app.repository.UserDataRepository
import util.AppConstants

/** Runs one of several small actions on [target], chosen by [taskId]. */
class SwitchRunnable(val target: Any, val taskId: Int) : IoTask, io.reactivex.functions.Action {
    override fun run() {
        // Any taskId not matched below, including negative values and values above 7, is treated
        // as a ReaderChapterViewModel.
        when (taskId) {
            0 -> (target as LambdaObserver<*>).dispose()
            1 -> (target as SessionViewModel).successSubject.onNext(Any())
            // Stores false under the report_ad_convert key of the repository's cache store.
            2 -> (target as UserDataRepository).store.cacheStore.putBoolean("report_ad_convert", false)
            3 -> (target as AccountAuthService).store.logout()
            4 -> (target as UserDataRepository).clearReadHistory()
            5 -> {
                val fragment = target as ReplyDialogFragment
                val vm = fragment.viewModel.value as ReplyViewModel
                val binding = fragment.binding
                // The text is trimmed, so input made only of spaces is sent as an empty string;
                // binding must already be set, or !! throws.
                val content = (binding!! as ReplyFeedbackBinding).replyFeedBackEditInput.text.toString().trim()
                // Outside reply mode the feed id sent is 0; for example, isReply false with feedId
                // 42 still sends 0.
                val feedId = if (fragment.isReply) fragment.feedId else 0
                val immean_feedType = fragment.feedType
                // Only adapter entries of type FeedbackImageItem are kept, and with none of them
                // an empty list is sent.
                val feedImgList =
                    fragment.imageAdapter.data.filterIsInstance<FeedbackImageItem>()
                // Decode every attached image and convert it for upload
                val list = feedImgList.map { i ->
                    val inputStream = fragment.requireContext().contentResolver.openInputStream(i.imgUri)
                    // use closes the stream once decoding ends, also when decoding throws.
                    val buffer = inputStream.use { BitmapFactory.decodeStream(it) }
                    val newData = AppConstants.compressBitmap(buffer)
                    newData
                }
                val disposable = io.reactivex.internal.operators.single.e_2(
                        io.reactivex.internal.operators.single.k(
                            vm.repository.sendFeedback(feedId, immean_feedType, content, ArrayList(list)),
                            ReplyCallbacks(0), null),
                        FeaturedDispatcher(ViewStateRelay(vm, 29), 21), 1
                    ).f()
                // Adding the subscription to the view model's disposables ties its lifetime to
                // that view model.
                vm.disposables.add(disposable)
            }
            6 -> {
                val fragment = target as FeedbackSubmitFragment
                val vm = fragment.viewModel as FeedbackSubmitViewModel
                val binding = fragment.binding
                val content = (binding!! as FeedbackBinding2).feedBackEditInput.text.toString().trim()
                // Same rule as case 5: the feed id is 0 unless isReply is true.
                val feedId = if (fragment.isReply) fragment.feedId else 0
                val feedType = fragment.feedType
                val feedImgList =
                    fragment.imgAdapter.data.filterIsInstance<FeedbackImageItem>()
                // Decode every attached image and convert it for upload
                val list = feedImgList.map { i ->
                    val inputStream =
                        fragment.requireContext().contentResolver.openInputStream(i.imgUri)
                    val buffer = inputStream.use { BitmapFactory.decodeStream(it) }
                    val newData = AppConstants.compressBitmap(buffer)
                    newData
                }

                val uploadSingle = vm.repository.sendFeedback(feedId, feedType, content, ArrayList(list))
                // Builds the same chain as case 5, differing only in ReplyCallbacks(1) and a
                // FeaturedDispatcher that wraps ActionDispatcher(vm, 0) with code 27.
                val disposable = io.reactivex.internal.operators.single.e_2(
                        io.reactivex.internal.operators.single.k(uploadSingle, ReplyCallbacks(1), null),
                        FeaturedDispatcher(
                            ActionDispatcher(vm, 0), 27
                        ), 1
                    ).f()
                vm.disposables.add(disposable)
            }
            // Every code not listed falls to the else branch, which prepares the book whose id the
            // reader view model holds.
            7 -> (target as HistoryViewModel).refresh()
            else -> {
                (target as ReaderChapterViewModel).chapterRepository.prepareBook(target.bookId)
            }
        }
    }
}
