/*
 * Routes a single-argument callback to one of many handlers. The constructor fixes a receiver
 * object and an integer selector, and invoke casts both the receiver and the argument to the types
 * that selector expects, then acts on them. Selectors 0 to 11 push incoming values into view-model
 * subjects or update fragments and dialogs. Selectors 12 to 28 forward to static a methods of
 * other classes and return their result, and any other selector fills a polymorphic serial
 * descriptor. A receiver or argument of the wrong type fails with ClassCastException at the cast,
 * and only branches 5 and 12 to 28 return something other than Unit.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.isVisible
import com.inmobi.media.Ek
import com.inmobi.media.Ha
import com.inmobi.media.He
import com.inmobi.media.Kc
import com.inmobi.media.N2
import com.inmobi.media.Sh
import com.inmobi.media.Tf
import com.inmobi.media.W
import com.inmobi.media.Xa
import com.inmobi.media.Y5
import com.inmobi.media.Z
import com.inmobi.media.bf_2
import com.inmobi.media.c6_2
import com.inmobi.media.d6_2
import com.inmobi.media.e2
import com.inmobi.media.i6_2
import com.inmobi.media.qe_2
import com.inmobi.media.tf_2
import com.inmobi.media.u4_2
import com.inmobi.media.ub_2
import com.inmobi.media.va_2
import com.inmobi.media.vb_2
import com.inmobi.media.xi
import com.inmobi.media.z5_2
import com.inmobi.media.z7_2
import functions.Function1 as k
import java.io.FileOutputStream
import app.billing.BillingDelegate
import app.config.AppConfig
import app.model.BookAndExtension
import app.model.MessageInfo
import app.reader.PageViewModel
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedViewModel
import net.lorrefen.freenovel.app.history.HistoryViewModel
import net.lorrefen.freenovel.app.message.MessageListViewModel
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogController
import net.lorrefen.freenovel.app.ranking.RankingFragment2
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.web.Action
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.app.web.WebReportDialog
import net.lorrefen.freenovel.app.web.WebReportViewModel
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import app.state.ApiError
import app.state.LoadSuccess
import app.state.LoadingState2
import app.state.Resource
import org.json.JSONObject

/**
 * Single callback that runs one of several handlers, chosen by [type], against [target].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : k<Any?, Any?> {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        // The selector is fixed at construction, so one instance always takes the same branch; a
        // separate instance is needed for each receiver and handler pair.
        when (type) {
            0 -> {
                val topic = target as FeedbackSubmitViewModel
                val it = p1 as MessageInfo
                // Each MessageInfo is passed on to the subject unchanged, so subscribers see every
                // emission in arrival order.
                topic.subject.onNext(it)
            }
            1 -> {
                val this_run = target as UserFeedBackFragment
                val it = p1 as Unit
                val item = this_run.viewModel
                // The Unit payload carries nothing; every emission asks the view model to load
                // feeds with argument 0.
                item.loadFeeds(0)
            }
            2 -> {
                val topic = target as UserFeedViewModel
                val message = p1 as Resource<*>
                topic.subject.onNext(message)
            }
            3 -> {
                val topic = target as HistoryViewModel
                val books = p1 as List<BookAndExtension>
                // Only books whose extension userId equals the current user id are published, and
                // that id is read on each emission. For example, books with userIds 5, 7 and 5 and
                // current user 5 publish two books.
                topic.historySubject.onNext(books.filter { it.extension.userId == AppConfig.currentUserId() })
            }
            4 -> {
                val topic = target as MessageListViewModel
                val value = p1 as Resource<*>
                topic.loadingSubject.onNext(value)
            }
            5 -> {
                val l = target as PaymentDialogController
                val t = p1 as String
                // The channel string is handed over, and whatever updateCurrentChannel returns
                // becomes the callback's result.
                return l.updateCurrentChannel(t)
            }
            6 -> {
                val observer = target as BillingDelegate
                // The Boolean argument is not read. The receiver must be a GooglePlayPayment whose
                // delegate is a GooglePaymentClient, and the connection is enabled on every call.
                val t = p1 as Boolean
                ((observer as GooglePlayPayment).delegate as GooglePaymentClient).setConnectionEnabled(true)
            }
            7 -> {
                val l = target as RankingFragment2
                val t = p1 as Int?
                if (t == 2) {
                    l.binding.rankingFragmentList.scrollToPosition(0)
                }
            }
            8 -> {
                val dialog = target as ExitReaderRecommendDialog
                val resource = p1 as Resource<*>
                // The branch taken depends on the resource state (success, API error or loading),
                // and any other state is ignored.
                val status = resource.state
                val books = resource.data as List<Nothing>?
                if (status == LoadSuccess) {
                    // A successful load with null data changes nothing. An empty list shows the
                    // empty view, and a non-empty list shows content and hands the books to the
                    // controller.
                    if (books != null) {
                        if (books.isEmpty()) {
                            dialog.statusHelper!!.showEmpty()
                        } else {
                            dialog.statusHelper!!.showContent()
                            dialog.controller.setBooks(books)
                        }
                    }
                } else if (status is ApiError) {
                    val context = dialog.requireContext()
                    val msg = com.facebook.appevents.k.errorText(context, status.code, status.message)
                    // The error view replaces the screen only when no books are shown yet;
                    // otherwise the books stay visible and the message appears as a toast.
                    if (!dialog.controller.hasBooks()) {
                        dialog.statusHelper!!.updateErrorDesc(msg)
                        dialog.statusHelper!!.showError()
                    } else {
                        com.bumptech.glide.c_2.showToast(dialog.requireContext(), msg)
                    }
                } else if (status == LoadingState2) {
                    // The loading view appears only while the controller has no books, so a reload
                    // keeps the current books on screen.
                    if (!dialog.controller.hasBooks()) {
                        dialog.statusHelper!!.showLoading()
                    }
                }
            }
            9 -> {
                val fragment = target as ExternalWebFragment
                val value = p1 as Action
                when (value) {
                    // The progress bar is reset to 0 and shown before reloading, so the new load's
                    // progress starts from empty.
                    Action.REFRESH -> fragment.binding.apply {
                        webProgress.progress = 0
                        webProgress.isVisible = true
                        webView.reload()
                    }
                    Action.BACK -> fragment.binding.webView.goBack()
                    Action.FORWARD -> fragment.binding.webView.goForward()
                    Action.REPORT -> {
                        val source = fragment.binding.run {
                            // Enabling the drawing cache lets drawingCache return a bitmap of the
                            // web view's current content.
                            webView.isDrawingCacheEnabled = true
                            return@run webView.drawingCache
                        }
                        // The bitmap is compressed at JPEG quality 70 into the activity cache
                        // directory; any failure while writing is swallowed so the report dialog
                        // still opens. That includes no bitmap at all: drawingCache is null when the
                        // view has no size, is too large for the drawing cache, or its bitmap can't
                        // be allocated (out of memory).
                        try {
                            // Every report writes to the same file name, so a new snapshot
                            // overwrites the previous one.
                            val path =
                                    "${fragment.requireActivity().cacheDir}/webview_snapshot.jpg"
                            FileOutputStream(path).use { stream ->
                                source.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        70,
                                        stream
                                )
                                source.recycle()
                            }
                        } catch (e: Exception) {
                        } finally {
                            source?.recycle()
                            fragment.binding.run {
                                // The cache is switched off and destroyed in finally, so the view
                                // returns to normal drawing whether or not the write succeeded.
                                webView.isDrawingCacheEnabled = false
                                webView.destroyDrawingCache()
                            }
                            // The path is stored whether or not the write succeeded, and it is
                            // read back below as the photo file argument.
                            fragment.lastTitle = "${fragment.requireActivity().cacheDir}/webview_snapshot.jpg"
                        }
                        val url = fragment.binding.webView.url
                        val photo = fragment.lastTitle
                        val dialog = WebReportDialog()
                        // The dialog receives the page URL and the snapshot path as arguments
                        // under the keys web_url and photo_file.
                        dialog.arguments = Bundle().apply {
                            putString("web_url", url)
                            putString("photo_file", photo)
                        }
                        dialog.show(fragment.childFragmentManager, null)
                        // lastTitle is cleared once the dialog has its copy, so it holds the
                        // snapshot path only while this handler runs.
                        fragment.lastTitle = null
                    }
                }
            }
            10 -> {
                val topic = target as WebReportViewModel
                val it = p1 as Resource<*>
                topic.resultSubject.onNext(it)
            }
            11 -> {
                val topic = target as PageViewModel
                val it = p1 as Resource<*>
                topic.results.onNext(it)
            }
            // Selectors 12 to 28 pass the receiver and argument to a static a method and return
            // its result unchanged. In 14, 15, 22, 24 and 28 the receiver's type differs from the
            // class whose method is called.
            12 -> return Ek.a(target as Ek, p1 as N2)
            13 -> return Ha.a(target as Ha, p1 as bf_2)
            14 -> return Kc.a(target as IntArray, p1 as N2)
            15 -> return Sh.a(target as Set<*>, p1 as u4_2)
            16 -> return Xa.a(target as Xa, p1 as N2)
            17 -> return Y5.a(target as Y5, p1 as JSONObject)
            18 -> return Z.a(target as Z, p1 as W)
            19 -> return c6_2.a(target as c6_2, p1 as String)
            20 -> return d6_2.a(target as d6_2, p1 as JSONObject)
            21 -> return e2.a(target as e2, p1 as i6_2)
            22 -> return qe_2.a(target as He, p1 as Short)
            23 -> return tf_2.a(target as tf_2, p1 as Throwable)
            24 -> return ub_2.a(target as vb_2, p1 as W)
            25 -> return va_2.a(target as va_2, p1 as i6_2)
            26 -> return xi.a(target as xi, p1 as Boolean)
            27 -> return z5_2.a(target as z5_2, p1 as Throwable)
            28 -> return z7_2.a(target as Tf, p1 as xi)
            else -> {
                // Any selector outside 0 to 28 treats the receiver as a polymorphic serializer and
                // the argument as the builder of its class descriptor.
                val c = target as kotlinx.serialization.PolymorphicSerializer<*>
                val it = p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                it.element("type", String.serializer().descriptor)
                // The value element is a contextual descriptor with no child elements, named after
                // the base class's simple name; a base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>.
                it.element("value", kotlinx.serialization.descriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<${c.baseClass.simpleName}>", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL, *emptyArray<SerialDescriptor>()))
                // The built descriptor carries the same annotations as the serializer's own
                // descriptor.
                it.annotations = c.descriptor.annotations
            }
        }
        // Branches that do not return early yield Unit.
        return Unit
    }
}
