/*
 * Bundles many unrelated callbacks into one object, where the constructor decides both the kind
 * code in a and the object in b that later calls act on. Each interface method casts b to the one
 * type it needs, so a method only works on an instance built for it, and calling the wrong one
 * ends in a cast failure. Only onClick reads a: kind 7 routes taps to the exchange screen and
 * every other kind to the store screen. Some methods change b after construction, as
 * registerHandler does before onEvent reads the handler back.
 */
package io.reactivex.internal.operators.single

import accessibility.NodeInfo
import accessibility.NodeProvider
import accessibility.NodeProviderApi26
import analyticsevents.EventReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.widget.RadioButton
import app.ads.BookAudioNavigator as AudioNavigator
import breadcrumbs.BreadcrumbSource
import codec.CodecInputQueue
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.tiktok.TikTokBusinessSdk
import com.elritix.domain.model.State
import com.xm.analytics.EventTracker as AnalyticsTracker
import common.SessionCallback
import config.WebLinks
import crypto.CryptoSample
import app.model.ActOperation as ActionItem
import app.model.StoreRecommendBanner as StoreBanner
import app.model.StoreNavigation as StoreEntry
import app.model.NewGenreItem as StoreGenre
import app.model.StoreRecommend
import app.model.RankTitle as StoreTab
import encoding.EncoderOptions
import encoding.FileEncoder
import functional.ArrayFunction
import group.deny.highlight.CallForwarder
import io.reactivex.internal.functions.ObjectHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import links.LinkClickListener
import app.func.ValueMapper
import mediautil.Checks
import mediautil.SizedQueue
import navigation.LinkNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentPostListener
import net.lorrefen.freenovel.app.exchange.ExchangeFragment
import app.model.UserVIPRecharge
import net.lorrefen.freenovel.app.home.ItemSensorData as BookTrackInfo
import net.lorrefen.freenovel.app.home.HomeRequestCallback as TabBooksHandler
import net.lorrefen.freenovel.app.home.HomeFragment as StoreFragment
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderGestureDetector
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderGestureListener
import net.lorrefen.freenovel.app.splash.PrivacyAgreementDialog as PrivacyPolicyDialog
import org.json.JSONException
import org.json.JSONObject
import pipeline.QueueLifecycle
import providers.InstanceProvider
import store.SizedCache
import subtitles.CueTimeline
import net.lorrefen.freenovel.app.tag.TagBookListActivity as TagNavigator
import elritix.io.component.widget.RadioGroupConstraintLayout
import widgets.CheckedChangeListener

// Shared callback object: [a] selects which behaviour applies and [b] holds the object it works on.
open class n_2 : ValueMapper<Any, Any>, CodecInputQueue, CommentPostListener, EpoxyOnItemClickListener, LinkClickListener,
    CheckedChangeListener, FileEncoder, retrofit2.CallAdapter<Any?, Any?>,
    InstanceProvider, CueTimeline, Continuation<Any?, Task<Any?>>, BreadcrumbSource, EventReceiver, QueueLifecycle {
    /**
     * Set once by whichever constructor runs; onClick treats 7 as the exchange screen and any
     * other value as the store screen.
     */
    @JvmField
    val a: Int

    /**
     * Starts null unless a constructor fills it; registerHandler overwrites it later, so the same
     * instance can switch what following calls act on.
     */
    @JvmField
    var b: Any? = null

    /**
     * Leaves b null until something assigns it, so only methods that never read b are usable right
     * after this constructor.
     */
    constructor(kind: Int, flag: Boolean) {
        a = kind
    }

    /**
     * Pairs the object the chosen methods will cast b to with the kind code that selects their
     * behaviour.
     */
    constructor(target: Any?, kind: Int) {
        a = kind
        b = target
    }

    /**
     * Builds a fresh container for b from kind: for example, 18 gives a SizedCache created with
     * 24, 27 a SizedQueue created with 10, and any kind not listed, such as 0, a
     * ConcurrentHashMap.
     */
    constructor(kind: Int) {
        a = kind
        b = when (kind) {
            18 -> SizedCache<Any?, Any?>(24)
            20 -> CopyOnWriteArrayList<Any?>()
            // Kind 25 picks the accessibility node provider by platform level: API 26 and above
            // get NodeProviderApi26, older devices NodeProvider, each built around this instance.
            25 -> if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProvider(this)
            }
            // Kind 26 creates the insertion-ordered map that put later writes JSON elements into.
            26 -> LinkedHashMap<String, Any?>()
            27 -> SizedQueue<Any?>(10)
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Fixes the kind at 17 and keeps the log level in b, which info compares against INFO before
     * doing anything.
     */
    constructor(tag: String, level: TikTokBusinessSdk.LogLevel) {
        a = 17
        "TTSDK-".plus(tag)
        b = level
    }

    /**
     * Fixes the kind at 9 and keeps a new gesture detector in b, built from the context and
     * listener.
     */
    constructor(context: Context?, listener: ReaderGestureListener?) {
        a = 9
        b = ReaderGestureDetector(context, listener)
    }

    /**
     * b must be a MediaCodec; the bundle goes straight to MediaCodec.setParameters.
     */
    override fun setParameters(bundle: Bundle?) {
        (b as MediaCodec).setParameters(bundle)
    }

    override fun apply(value: Any?): Any? {
        // b is the zipper. It takes an array, so the single value is wrapped in a one-element array. A null
        // result throws NullPointerException with this message instead of passing null downstream.
        @Suppress("UNCHECKED_CAST")
        val result = (b as io.reactivex.functions.Function<Array<Any?>, Any?>).apply(arrayOf<Any?>(value))
        ObjectHelper.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    /**
     * Reorders the arguments for MediaCodec: offset is always 0 and flags move after the time, so
     * (3, 512, 1, 1000) becomes queueInputBuffer(3, 0, 512, 1000, 1).
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long) {
        (b as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * b must be the BookDetailFragment; the posted comment's id, type and text do not matter here,
     * only that a post happened and the list must reload.
     */
    override fun onCommentPosted(id: Int, type: Int, commentContent: String, extra: String?) {
        val fragment = b as BookDetailFragment
        // The adapter is cleared before reloading, so the list restarts from the first page and
        // never mixes in old comments (the view model is built for the fragment's book id).
        fragment.commentAdapter.data.clear()
        fragment.commentAdapter.notifyDataSetChanged()
        val viewModel = fragment.detailViewModel
        viewModel.loadComments()
    }

    /**
     * b holds the Type that Retrofit uses to convert the response body for this adapter.
     */
    override fun responseType(): Type {
        return b as Type
    }

    /**
     * Whatever url was clicked, the privacy policy link from WebLinks is opened, using the context
     * of the dialog held in b.
     */
    override fun onLinkClick(url: String) {
        val context = (b as PrivacyPolicyDialog).requireContext()
        com.facebook.appevents.h_2.openWebPage(context, WebLinks.PRIVACY_POLICY, false)
    }

    /**
     * Both queue lifecycle hooks do nothing, so callers may invoke them in any order or not at
     * all.
     */
    override fun awaitIdle() {}

    override fun flush() {}

    /**
     * Stores the crash-reporting handler in b, replacing whatever the constructor put there;
     * onEvent reads it back on every event.
     */
    override fun registerHandler(handler: com.google.firebase.crashlytics.internal.common.m_2?) {
        b = handler
    }

    /**
     * b must be an ArrayFunction whose captured value is a Context; every call constructs a new
     * result from it, so nothing is cached between calls.
     */
    override fun get(): Any {
        val context = (b as ArrayFunction).captured as Context
        val callback = SessionCallback(5)
        val worker = androidx.work.impl.model.f_2()
        return android.support.v4.media.session.z(context, 19, callback, worker)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Any?> {
        // One cue list held in b applies from time 0 onward: any non-negative time returns it
        // whole, and a negative time returns an empty list.
        if (timeUs >= 0L) {
            return b as List<Any?>
        }
        return Collections.emptyList()
    }

    override fun getEventTime(index: Int): Long {
        // The timeline has exactly one event time, at 0, so only index 0 passes the argument
        // check.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Before time 0 the next event is index 0; from 0 on there is none, reported as -1. For
     * example, -5 gives 0 and 0 gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override fun onEvent(params: Bundle?, name: String?) {
        // With no handler registered the event is dropped silently.
        val handler = b as com.google.firebase.crashlytics.internal.common.m_2?
        if (handler != null) {
            // A JSONException while building the payload is swallowed, so a bad bundle value loses
            // only this one event.
            try {
                // params must not be null, because !! throws before any JSON is built; the
                // serialized event is prefixed with the literal $A$: marker.
                val message = "\$A\$:" + toEventJson(params!!, name)
                val core = handler.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(com.google.firebase.crashlytics.internal.common.n_2(core, elapsed, message, 0))
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Wraps the call in a CallCancelCompletableFuture and starts it asynchronously with enqueue;
     * the future is returned at once, before the call finishes, and the enqueue callback receives
     * it.
     */
    override fun adapt(call: retrofit2.Call<Any?>): Any {
        val future = retrofit2.CallCancelCompletableFuture<Any?>(call)
        call.enqueue(CallForwarder(future, 23))
        return future
    }

    override fun onCheckedChanged(layout: RadioGroupConstraintLayout?, checkedId: Int) {
        val view = b as ReaderSettingView
        val group = view.animationGroup
        val childCount = group.childCount
        // Every radio button in the animation group gets its text colour refreshed, highlighted
        // only when that button is unchecked while theme button 6 is checked.
        for (index in 0 until childCount) {
            val child = group.getChildAt(index)
            if (child is RadioButton) {
                val themeButton = view.themeGroup.findViewById<RadioButton>(R.id.reader_setting_theme_6)
                val highlighted = !child.isChecked && themeButton.isChecked
                view.setButtonTextColor(child, highlighted)
            }
        }
        // This is the position of checkedId in animationValues, or -1 if the id is not listed. It is
        // saved under "flip_animation" before it is applied, and analytics reports 0 as "Vertical"
        // and any other value as "Flip".
        val animation = view.animationValues.indexOf(checkedId)
        val listener = view.settingHost
        // Without a settings host nothing is saved, applied or tracked; only the button colours
        // change.
        if (listener != null) {
            val editor = com.facebook.appevents.k.mPreferences2.edit()
            editor.putInt("flip_animation", animation)
            editor.apply()
            listener.readerStyleChange(animation)
            val properties = androidx.core.view.o_2.jsonObjectOf("reader_anim", if (animation == 0) "Vertical" else "Flip")
            AnalyticsTracker.sensorsApi?.profileSet(properties)
        }
    }

    /**
     * These accessibility hooks are no-ops: no extra data is added, and no node info, focus or
     * handled action is ever produced.
     */
    fun addExtraData(virtualViewId: Int, info: NodeInfo?, key: String?, arguments: Bundle?) {}

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * Copies the stream into file through the byte array that pool.c returns for 65536 bytes, and
     * returns true only when every byte was written and the close succeeded.
     */
    override fun encode(data: Any?, file: File?, options: EncoderOptions?): Boolean {
        val stream = data as InputStream
        val pool = b as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        val buffer = pool.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            // FileOutputStream truncates an existing file; a file that cannot be opened throws
            // IOException, which makes encode return false.
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                // read returns -1 only at end of stream; a read of 0 bytes simply writes nothing
                // and loops again.
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try lets a failed close count as failure; the second close in
            // finally then hits an already closed stream, which FileOutputStream ignores.
            output.close()
            success = true
        } catch (e: IOException) {
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // The buffer is passed to pool.g on every path, including after a failed open or
            // write.
            pool.g(buffer)
        }
        return success
    }

    /**
     * As in queueInputBuffer, the offset is fixed at 0; the sample's framework crypto info goes to
     * MediaCodec with the index, time and flags.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoSample: CryptoSample, timeUs: Long, flags: Int) {
        (b as MediaCodec).queueSecureInputBuffer(index, 0, cryptoSample.frameworkCryptoInfo, timeUs, flags)
    }

    /**
     * type picks the action and unknown codes do nothing; most branches check the runtime type of
     * data first and skip a mismatched payload, while branch 19 checks only for null before
     * casting.
     */
    override fun onClick(type: Int, data: Any?, extra: String?, trackInfo: BookTrackInfo?) {
        when (a) {
            7 -> {
                val fragment = b as ExchangeFragment
                when (type) {
                    9 -> {
                        val recyclerView = fragment.binding.exchangeList
                        val adapter = fragment.binding.exchangeList.adapter
                        recyclerView.smoothScrollToPosition(adapter?.itemCount ?: -2)
                    }
                    // The VIP daily rewards are claimed through the fragment's view model.
                    10 -> fragment.viewModel.claimMemberRewards()
                    // The tapped SKU becomes the selection, as in the fragment's own listener.
                    11 -> if (data is UserVIPRecharge) {
                        fragment.viewModel.changeSelection(data.id)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val fragment = b as StoreFragment
                when (type) {
                    // Type 0 carries a plain link string, opened with the home source.
                    0 -> if (data is String) {
                        val context = fragment.requireContext()
                        LinkNavigator().navigate(context, data, "home")
                    }
                    // Type 1: data.first is the book id as a string, and toInt throws
                    // NumberFormatException if it is not numeric. The reader opens before the
                    // click is tracked. Missing track info falls back to 0 or empty strings, and
                    // the tracker gets indexInGroup, indexInPage, recommendId, section and traceId
                    // in that order.
                    1 -> if (data is Pair<*, *>) {
                        val bookId = data.first as String
                        val books = ArrayList<Any?>()
                        if (data.second is String) {
                            data.second as String
                        } else if (data.second is StoreRecommend) {
                            val recommend = data.second as StoreRecommend
                            recommend.posId.toString()
                            books.addAll(recommend.books)
                            books.size
                        }
                        val context = fragment.requireContext()
                        androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, "home", 20)
                        val sectionId = trackInfo?.indexInGroup ?: 0
                        val position = trackInfo?.indexInPage ?: 0
                        val sectionName = trackInfo?.recommendId
                        val traceId = trackInfo?.section ?: ""
                        val experimentId = trackInfo?.traceId ?: ""
                        AnalyticsTracker.trackItemClick(
                            sectionId, position, sectionName, "home", null, bookId, null, null, null,
                            traceId, experimentId
                        )
                    }
                    5 -> if (data is ActionItem) {
                        val context = fragment.requireContext()
                        // When navigate returns false, LoginActivity is started instead.
                        if (!LinkNavigator().navigate(context, data.url, "home")) {
                            val loginContext = fragment.requireContext()
                            fragment.startActivity(Intent(loginContext, LoginActivity::class.java))
                        }
                    }
                    // Type 6 accepts either a navigation entry or a banner; only the entry passes
                    // the home source to navigate.
                    6 -> {
                        if (data is StoreEntry) {
                            val context = fragment.requireContext()
                            LinkNavigator().navigate(context, data.appLink, "home")
                        }
                        if (data is StoreBanner) {
                            val context = fragment.requireContext()
                            LinkNavigator().navigate(context, data.appLink)
                        }
                    }
                    7 -> if (data is StoreBanner) {
                        val context = fragment.requireContext()
                        LinkNavigator().navigate(context, data.appLink, "home")
                    }
                    // Type 12 starts the audio book screen for the numeric book id, then sends an
                    // audio_book_click event and the same item-click tracking as type 1.
                    12 -> if (data is Pair<*, *>) {
                        val bookId = data.first as String
                        val context = fragment.requireContext()
                        AudioNavigator.start(context, bookId.toInt(), null, 12)
                        val properties = JSONObject()
                        properties.put("book_id", bookId)
                        properties.put("position", "recommend")
                        AnalyticsTracker.sensorsApi?.track("audio_book_click", properties)
                        val sectionId = trackInfo?.indexInGroup ?: 0
                        val position = trackInfo?.indexInPage ?: 0
                        val sectionName = trackInfo?.recommendId
                        val traceId = trackInfo?.section ?: ""
                        val experimentId = trackInfo?.traceId ?: ""
                        AnalyticsTracker.trackItemClick(
                            sectionId, position, sectionName, "home", null, bookId, null, null, null,
                            traceId, experimentId
                        )
                    }
                    13 -> if (data is StoreTab) {
                        val context = fragment.requireContext()
                        LinkNavigator().navigate(context, data.deepLink)
                    }
                    // Type 14 switches the ranking tab of the section at index: cached books for
                    // that tab replace the section's books at once; otherwise the section is
                    // marked LOADING and a request is started.
                    14 -> if (data is Pair<*, *>) {
                        val (index, tab) = data
                        if (index is Int && tab is StoreTab) {
                            val viewModel = fragment.viewModel
                            val position = index
                            val tabId = tab.rankId
                            val recommends = viewModel.bookList
                            val cachedBooks = viewModel.sectionCache[tabId]
                            if (cachedBooks != null) {
                                // Only the section at position is copied. selected is set in place
                                // on the existing tab objects, so every tab with the tapped rankId
                                // is selected and the others are cleared, even in the old list.
                                val updated = recommends.mapIndexed { i, recommend ->
                                    if (i == position) {
                                        val tabs = recommend.rankTitleList.map { storeTab ->
                                            storeTab.selected = tabId == storeTab.rankId
                                            storeTab
                                        }
                                        recommend.copy(books = cachedBooks, rankTitleList = tabs)
                                    } else {
                                        recommend
                                    }
                                }
                                viewModel.updateBooks(ArrayList(updated))
                                // Returning here skips the network path, so a cache hit never
                                // starts a request.
                                return
                            }
                            // The loading pass keeps the old books and flags only the copied
                            // section LOADING, because state is assigned after copy on the new
                            // object.
                            val loading = recommends.mapIndexed { i, recommend ->
                                var item = recommend
                                if (i == position) {
                                    val tabs = recommend.rankTitleList.map { storeTab ->
                                        storeTab.selected = tabId == storeTab.rankId
                                        storeTab
                                    }
                                    item = recommend.copy(rankTitleList = tabs)
                                    item.state = State.LOADING
                                }
                                item
                            }
                            viewModel.updateBooks(ArrayList(loading))
                            // The tab's first page of ranked books, mapped and cached under the tab id.
                            val request = viewModel.repository.getRankingBooks(tabId)
                            val cached = f_2(request, TabBooksHandler(viewModel, tabId, 0), 2)
                            val applied = e_2(cached, TabBooksHandler(viewModel, position, 1), 0)
                            val onFailure = androidx.compose.ui.text.p_2(position, tabId, 4, viewModel)
                            val disposable: io.reactivex.disposables.Disposable =
                                e_2(applied, onFailure, 1).f()
                            // The subscription joins the view model's disposables so it is
                            // disposed together with them.
                            viewModel.disposables.add(disposable)
                        }
                    }
                    // Type 15 casts both elements to String, the tag first, so any other payload
                    // shape throws here.
                    15 -> if (data is Pair<*, *>) {
                        val context = fragment.requireContext()
                        val tag = data.first as String
                        TagNavigator.openTagBookList(context, tag, data.second as String)
                    }
                    16 -> if (data is Pair<*, *>) {
                        // A top tag was chosen: its position is selected and its link's books are loaded.
                        val second = data.second
                        if (second != null) {
                            fragment.viewModel.selectedTagPosition = second as Int
                        }
                        val first = data.first
                        if (first != null) {
                            fragment.viewModel.handleAppLink(first as String)
                        }
                    }
                    17 -> if (data is Pair<*, *>) {
                        val bookId = data.first as String
                        val link = data.second as String
                        // The keyword query parameter of the trimmed link becomes the tracked tag;
                        // a link without one reports an empty tag.
                        val queryParameter = Uri.parse(link.trim()).getQueryParameter("keyword")
                        val keyword = queryParameter ?: ""
                        val context = fragment.requireContext()
                        // The reader opens with the tag_books source, while the analytics event
                        // reports the page as home.
                        androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, "tag_books", 20)
                        val properties = JSONObject()
                        properties.put("tag", keyword)
                        properties.put("page", "home")
                        properties.put("book_id", bookId)
                        if ("".isNotBlank()) {
                            properties.put("trace_id", "")
                        }
                        AnalyticsTracker.sensorsApi?.track("tag_book_click", properties)
                    }
                    18 -> if (data is Pair<*, *>) {
                        val first = data.first
                        // Only a first element equal to 141 reloads the view model's current app
                        // link. Unlike type 16, the link is handled before the selected position
                        // is updated.
                        if (first != null && first == 141) {
                            fragment.viewModel.handleAppLink(fragment.viewModel.appLink)
                            val second = data.second
                            if (second != null) {
                                fragment.viewModel.selectedTagPosition = second as Int
                            }
                        }
                    }
                    19 -> if (data != null) {
                        // data must be a genre item; its group name, and its group id as a string,
                        // open the genre's book list.
                        val genre = data as StoreGenre
                        val context = fragment.requireContext()
                        com.google.android.play.core.appupdate.c_2.openGenreBooks(context, genre.group_name, genre.group_id.toString(), null)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * b must be a JsonDataEncoderBuilder, and a new encoder is built from it on each call.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = b as com.google.firebase.encoders.json.JsonDataEncoderBuilder
            // The builder's encoder writes the value with its object and value encoders and closes
            // its context, which writes any pending output; writer.flush then pushes it into the
            // StringWriter. On IOException, whatever was written so far is returned.
            // A null value is written as JSON null, as the encoder context does.
            if (value == null) writer.write("null") else config.build().encode(value, writer)
            writer.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    fun info(message: String?, vararg args: Any?) {
        val level = TikTokBusinessSdk.LogLevel.INFO
        // Runs only when the level held in b is at or above INFO by enum order; the message is
        // formatted only when args are given, so a message with % and no args stays literal.
        if ((b as TikTokBusinessSdk.LogLevel).ordinal >= level.ordinal) {
            val text: String = if (message == null) {
                "null"
            } else if (args.size != 0) {
                String.format(message, *args)
            } else {
                message
            }
            if (text.length > 1000) {
                text.substring(0, 1000)
                info(text.substring(1000))
            }
        }
    }

    fun onAudioSinkError(e: Exception) {
        // Logs the sink error, then forwards it to the renderer's listeners through the dispatcher
        // held in b.
        Checks.logError("Audio sink error", e)
        val dispatcher = b as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher
        dispatcher.audioSinkError(e)
    }

    override fun shutdown() {}

    override fun start() {}

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> {
        // Links task to the TaskCompletionSource in b: a failure with an exception fails the
        // source, a failure without one (as with cancellation) completes it with null, and a
        // success leaves it untouched. The source's task is returned in every case.
        val source = b as TaskCompletionSource<Any?>
        if (!task.isSuccessful) {
            if (task.exception != null) {
                val exception = task.exception
                if (exception != null) {
                    source.setException(exception)
                }
            } else {
                source.trySetResult(null)
            }
        }
        return source.task
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: String, element: kotlinx.serialization.json.JsonElement): kotlinx.serialization.json.JsonElement? {
        // b must be the map built for kind 26; returns the element previously stored under key, or
        // null, and a replaced key keeps its original position.
        return (b as LinkedHashMap<String, Any?>).put(key, element) as kotlinx.serialization.json.JsonElement?
    }

    @Suppress("UNCHECKED_CAST")
    fun deliverResult(value: Any?) {
        // b must be a MediaBrowserService.Result. A list of parcels becomes a list of media items,
        // a single parcel one item, and anything else, including null, sends null.
        val result = b as MediaBrowserService.Result<Any?>
        if (value is List<*>) {
            val items = ArrayList<MediaBrowser.MediaItem>(value.size)
            for (parcel in value as List<Parcel>) {
                // Each parcel is rewound to 0 before reading, because writing leaves the position
                // at its end, and recycled afterwards, so the caller must not reuse it.
                parcel.setDataPosition(0)
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            result.sendResult(items)
            return
        }
        if (value is Parcel) {
            value.setDataPosition(0)
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(value))
            value.recycle()
            return
        }
        result.sendResult(null)
    }

    companion object {
        /**
         * For name "open" and a bundle holding page=home, the result is
         * {"name":"open","parameters":{"page":"home"}}. A null name or a null bundle value removes
         * that key in JSONObject.put, and a non-finite double throws JSONException for the caller
         * to handle.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
