/*
 * Routes callbacks from several screens to one target object, with the integer type fixed at
 * construction choosing the cast and the behavior. One instance serves as consumer, mapper,
 * predicate, activity-result callback and load-more listener. Whichever interface is called,
 * target must be the class that the type expects, or the cast throws ClassCastException. accept,
 * apply and test pass the value to the target's invoke and cast the result. onActivityResult adds
 * a picked image to a fragment's image adapter, and onLoadMoreRequested asks the feed view model
 * for the next page.
 */
package net.lorrefen.freenovel.app.featured

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import app.home.more.ViewStateRelay
import resource.Resource
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialogCallback
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialogFragment
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.feedback.submit.FeedbackImageItem
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackHandler
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedViewModel

/**
 * The caller pairs target and type, and nothing checks the pair, so a mismatch fails only when a
 * callback fires.
 */
class FeaturedDispatcher(val target: Any, val type: Int) : app.func.ValueConsumer<Any>, app.func.ValueMapper<Any, Any>, app.func.ValuePredicate<Any>, ActivityResultCallback<Uri?>, BaseQuickAdapter.RequestLoadMoreListener {
    override fun accept(it: Any) {
        // Types 0–4 expect a FeaturedEventHandler and 5–9 a one-argument Kotlin function. Every
        // unlisted type falls to the ActionDispatcher branch, including 10, 11, 14, 16, 18, 23,
        // 25, anything above 27 and negatives.
        when (type) {
            0 -> (target as FeaturedEventHandler).invoke(it)
            1 -> (target as FeaturedEventHandler).invoke(it)
            2 -> (target as FeaturedEventHandler).invoke(it)
            3 -> (target as FeaturedEventHandler).invoke(it)
            4 -> (target as FeaturedEventHandler).invoke(it)
            5 -> (target as (Any?) -> Unit).invoke(it)
            6 -> (target as (Any?) -> Unit).invoke(it)
            7 -> (target as (Any?) -> Unit).invoke(it)
            8 -> (target as (Any?) -> Unit).invoke(it)
            9 -> (target as (Any?) -> Unit).invoke(it)
            12 -> (target as ViewStateRelay).invoke(it)
            13 -> (target as ViewStateRelay).invoke(it)
            15 -> (target as ViewStateRelay).invoke(it)
            17 -> (target as ErrorConsumer).invoke(it)
            19 -> (target as ReplyDialogCallback).invoke(it)
            20 -> (target as ReplyDialogCallback).invoke(it)
            21 -> (target as ViewStateRelay).invoke(it)
            22 -> (target as SubmitFeedBackHandler).invoke(it)
            24 -> (target as ErrorConsumer).invoke(it)
            26 -> (target as SubmitFeedBackHandler).invoke(it)
            27 -> (target as ActionDispatcher).invoke(it)
            else -> (target as ActionDispatcher).invoke(it)
        }
    }

    /**
     * Type 10 checks the target's result as an Iterable and every other type checks it as a
     * Resource; a result of any other class throws ClassCastException.
     */
    override fun apply(it: Any): Any = when (type) {
        10 -> (target as ErrorConsumer).invoke(it) as Iterable<*>
        else -> (target as ErrorConsumer).invoke(it) as Resource<*>
    }

    /**
     * Every branch casts the target's result to Boolean, so a null or non-Boolean result throws.
     */
    override fun test(it: Any): Boolean = when (type) {
        11 -> (target as ErrorConsumer).invoke(it) as Boolean
        16 -> (target as ErrorConsumer).invoke(it) as Boolean
        else -> (target as ErrorConsumer).invoke(it) as Boolean
    }

    override fun onActivityResult(it: Uri?) {
        when (type) {
            18 -> {
                with(target as ReplyDialogFragment) {
                    // A cancelled picker delivers null, and returning here leaves both the adapter
                    // and the shown count unchanged.
                    if (it == null) return
                    // Once the picker is full, the trailing "add" item gives way to the new image
                    if (imageAdapter.data.contains(imageAdapter.addItem) && imageAdapter.itemCount >= 4) {
                        // Example: with three images plus the add item, itemCount is 4, so the
                        // item at index 3 is removed and the image appended, leaving four images
                        // and no add item.
                        imageAdapter.remove(imageAdapter.itemCount - 1)
                        imageAdapter.addData(FeedbackImageItem(it))
                    } else {
                        // Otherwise the image goes just before the last position. With one image
                        // plus the add item (count 2) it is inserted at index 1, which keeps the
                        // add item last.
                        imageAdapter.addData(imageAdapter.itemCount - 1, FeedbackImageItem(it))
                    }
                    // Runs after either branch so the displayed count matches the adapter.
                    updateImageCount()
                }
            }
            else -> {
                // Same rule as type 18, applied to FeedbackSubmitFragment's imgAdapter for every
                // other type.
                with(target as FeedbackSubmitFragment) {
                    if (it == null) return
                    if (imgAdapter.data.contains(imgAdapter.addItem) && imgAdapter.itemCount >= 4) {
                        imgAdapter.remove(imgAdapter.itemCount - 1)
                        imgAdapter.addData(FeedbackImageItem(it))
                    } else {
                        imgAdapter.addData(imgAdapter.itemCount - 1, FeedbackImageItem(it))
                    }
                    updateImageCount()
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        with(target as UserFeedBackFragment) {
            // The number of rows already loaded is the offset, so the next page starts after them.
            viewModel.loadFeeds(adapter.data.size)
        }
    }
}
