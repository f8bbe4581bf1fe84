/*
 * Routes one-argument callbacks by the integer kind fixed at construction. Each branch casts
 * target and p1 to the types it expects, so a wrong pairing fails with ClassCastException at the
 * cast. Most branches either forward p1 to a view model's subject or update a fragment's list,
 * refresh spinner and status views from a Resource. Kinds 2, 9, 10, 11, 12, 13 and 22 return a
 * computed value, such as a filter result, a string or a clamped rating, and all other branches
 * return Unit.
 */
package app.home.more

import android.content.SharedPreferences
import android.os.Bundle
import androidx.work.WorkInfo
import app.binding.HomeMoreBinding
import app.binding.PremiumListBinding
import app.config.ConfigMap
import app.mapping.IntMapper
import app.media.item.ReaderStyle
import app.model.MessageInfo
import app.model.PopupAct
import app.model.StoreRecommend
import app.ranking.RankingMoreViewModel
import app.state.ApiError
import app.state.ChapterEvent
import app.state.LoadSuccess
import app.state.LoadingState2
import app.state.Resource
import app.viewholder.LanguageSelectDialog as HighlightImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.util.Attributes
import kt.collections.p_2
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.d0_2
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.bookdetail.BookDetailExtraViewModel
import net.lorrefen.freenovel.app.bookdetail.StarView
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexViewModel
import net.lorrefen.freenovel.app.exchange.VipRewardsDialogFragment as VipRewardsDialog
import net.lorrefen.freenovel.app.exchange.coins.CoinsLogFragment
import net.lorrefen.freenovel.app.exchange.points.PointsLogFragment
import net.lorrefen.freenovel.app.feedback.detail.FeedDetailViewModel
import net.lorrefen.freenovel.app.feedback.detail.FeedbackDetailFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel
import net.lorrefen.freenovel.app.featured.FeaturedViewModel

/**
 * Shared single-argument callback; [kind] selects which behavior runs for [target].
 */
class StateUpdateHandler(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /** Creates the callback that unlocks [mutex] (kind 14). */
    constructor(mutex: kotlinx.coroutines.sync.d_2, owner: kotlinx.coroutines.sync.b_2) : this(mutex, 14)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val fragment = target as HomeMoreFragment
            val res = p1 as Resource<StoreRecommend>
            // The loading state only switches the status view and leaves the list and the refresh
            // spinner as they are.
            if (res.state == LoadingState2) {
                fragment.statusHelper.showLoading()
            } else if (res.state == LoadSuccess) {
                val binding = fragment.binding
                val value = res.data
                // A null StoreRecommend gives a null title and then falls through to the
                // empty-page handling below.
                binding.toolbar.setTitle(value?.name)
                val binding2 = fragment.binding
                binding2.homeMoreRefresh.setRefreshing(false)
                val list = value?.books
                if (list != null && list.isEmpty() == false) {
                    // isLoading is true while a load-more page is pending, so new books are
                    // appended; a first load or refresh replaces the list instead.
                    if (fragment.adapter.isLoading) {
                        fragment.adapter.addData(list)
                    } else {
                        fragment.adapter.setNewData(list)
                    }
                    fragment.adapter.loadMoreComplete()
                    fragment.statusHelper.showContent()
                } else if (fragment.adapter.getData().isEmpty()) {
                    fragment.statusHelper.showEmpty()
                    fragment.adapter.setEnableLoadMore(false)
                } else {
                    fragment.statusHelper.showContent()
                    fragment.adapter.loadMoreEnd()
                }
            } else {
                // Only ApiError is handled here; any other state leaves every view unchanged,
                // including the refresh spinner.
                val state = res.state
                if (state is ApiError) {
                    val binding3 = fragment.binding
                    binding3.homeMoreRefresh.setRefreshing(false)
                    val requireContext = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(requireContext, state.code, state.desc)
                    fragment.statusHelper.updateErrorDesc(message)
                    fragment.statusHelper.showError()
                }
            }
            Unit
        }
        1 -> {
            val viewModel = target as RecommendViewModel
            // Forwards the page state unchanged; the cast throws if p1 is not a PageState.
            viewModel.pageSubject.onNext(p1 as PageState)
            Unit
        }
        2 -> {
            val configMap = target as ConfigMap
            val filter = configMap.filter
            // With no filter set, every value passes and the result is true.
            if (filter != null) filter.accept(p1) else true
        }
        3 -> {
            val holder = target as HighlightImpl
            // A null index leaves the current selection unchanged.
            val color = p1 as Int?
            // The chosen language row becomes the dialog's selection.
            if (color != null) holder.selectedIndex = color
            Unit
        }
        // 4 (the reader options written to the "reader_option" preferences): prefs.ReaderOptionWriter
        5 -> {
            val client = target as HttpClient
            val cause = p1 as Throwable?
            if (cause != null) {
                client.coroutineContext[kotlinx.coroutines.Job]?.cancel(null)
            }
            Unit
        }
        6 -> {
            val plugin = target as HttpClientPlugin<Any, Any>
            val scope = p1 as HttpClient
            // The installed-plugins registry is created as concurrent attributes on the first
            // install and is reused for later plugins on the same client.
            val installed = scope.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST) { Attributes(concurrent = true) }
            // The !! throws NullPointerException when no configuration block was registered under
            // this plugin's key.
            val configure = scope.config.pluginConfigurations[plugin.key]!!
            val pluginData = plugin.prepare(configure as Any.() -> Unit)
            // The plugin is recorded in the registry only after install returns, so an install
            // that throws leaves no entry.
            plugin.install(pluginData, scope)
            installed.put(plugin.key, pluginData)
            Unit
        }
        7 -> {
            val engine = target as AndroidClientEngine
            val cause = p1 as Throwable?
            engine.close()
            Unit
        }
        8 -> {
            val session = target as io.ktor.client.plugins.sse.e_2
            val cause = p1 as Throwable?
            session.e()
            Unit
        }
        9 -> {
            // Used when building a collection's string. An element that is the collection itself
            // prints as "(this Collection)" instead of calling its own toString again and
            // recursing without end.
            if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
        }
        10 -> {
            val map = target as AbstractMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key
            // Key and value are each checked against the map itself; for example, a map holding
            // itself under key "a" renders "a=(this Map)".
            val stringKey = if (key === map) "(this Map)" else key.toString()
            val value = entry.value
            val stringValue = if (value === map) "(this Map)" else value.toString()
            "$stringKey=$stringValue"
        }
        11 -> {
            target as TypeReference
            val typeProjection = p1 as KTypeProjection
            val variance = typeProjection.variance
            // A null variance marks a star projection, which prints as "*".
            if (variance == null) {
                "*"
            } else {
                val stringType = (typeProjection.type as? TypeReference)?.toString()
                    ?: typeProjection.type.toString()
                // For example, an IN projection of kotlin.Int renders "in kotlin.Int", while
                // INVARIANT adds no keyword.
                when (variance) {
                    KVariance.INVARIANT -> stringType
                    KVariance.IN -> "in $stringType"
                    KVariance.OUT -> "out $stringType"
                }
            }
        }
        12 -> {
            (target as com.unity3d.services.core.di.f_2).invoke()
        }
        13 -> {
            (target as IntMapper).map(p1 as Int?)
        }
        14 -> {
            val mutex = target as kotlinx.coroutines.sync.d_2
            // The cause is not consulted, so unlock is called with null on every invocation.
            val cause = p1 as Throwable?
            mutex.unlock(null)
            Unit
        }
        15 -> {
            val encoder = target as kotlinx.serialization.json.internal.s_2
            val element = p1 as kotlinx.serialization.json.JsonElement
            // The cast throws ClassCastException if the value p_2.y0 returns for encoder.a is not
            // a String.
            val tag = p_2.y0(encoder.a) as String
            encoder.O(tag, element)
            Unit
        }
        16 -> {
            val ref = target as Ref.ObjectRef<Any?>
            val element = p1 as kotlinx.serialization.json.JsonElement
            // Each call overwrites ref.element, so after several calls the ref holds only the last
            // element.
            ref.element = element
            Unit
        }
        17 -> {
            val viewModel = target as RankingMoreViewModel
            viewModel.rankList.onNext(p1 as Resource<StoreRecommend>)
            Unit
        }
        18 -> {
            val activity = target as BaseActivity
            val info = p1 as WorkInfo?
            if (info != null) {
                if (info.state == WorkInfo.State.SUCCEEDED) {
                    // The output string must hold at least three comma-separated fields whose
                    // first is not "0". For example, "20,7,x" shows the dialog with "20" and "7",
                    // while "0,7,x" or "20,7" shows nothing.
                    val string = info.outputData.getString("OUTPUT_STR")
                    if (string != null) {
                        val list = string.split(",")
                        if (list.size > 2 && list.get(0) != "0") {
                            val dialog = VipRewardsDialog(list.get(0), list.get(1))
                            dialog.show(activity.supportFragmentManager, "VipRewardsDialog")
                        }
                    }
                }
            }
            Unit
        }
        19 -> {
            val success = target as Function0<Unit>
            val info = p1 as WorkInfo?
            if (info != null) {
                // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the callback runs
                // after any terminal state. ENQUEUED, RUNNING and BLOCKED do not trigger it.
                if (info.state.isFinished) {
                    success.invoke()
                }
            }
            Unit
        }
        20 -> {
            val controller = target as android.support.v4.media.session.MediaControllerCompat.TransportControls?
            val item = p1 as ChapterAudioItem?
            val bundle = Bundle(0).apply {
                putParcelable("action_play_media_item", item)
            }
            if (controller != null) {
                controller.playFromMediaId(item?.mediaId, bundle)
            }
            Unit
        }
        21 -> {
            val viewModel = target as BookDetailExtraViewModel
            viewModel.subject.onNext(p1 as Resource<*>)
            Unit
        }
        22 -> {
            val view = target as StarView
            var star = p1 as Double
            // Clamps the rating into 0..numStars. With numStars 5, 7.3 becomes 5.0, -1.0 becomes
            // 0.0, and 3.5 stays 3.5.
            if (star > view.numStars) {
                star = view.numStars.toDouble()
            } else if (star < 0.0) {
                star = 0.0
            }
            star
        }
        23 -> {
            val viewModel = target as BookIndexViewModel
            // The cast to Any throws NullPointerException if p1 is null.
            viewModel.loadSubject.onNext(p1 as Any)
            Unit
        }
        24 -> {
            val fragment = target as CoinsLogFragment
            val res = p1 as Resource<*>
            val adapter = fragment.adapter
            if (res.state == LoadingState2) {
                fragment.statusHelper!!.showLoading()
            } else if (res.state == ChapterEvent) {
                if (adapter.getData().isEmpty()) {
                    fragment.statusHelper!!.showEmpty()
                } else {
                    fragment.statusHelper!!.showContent()
                }
                val binding = fragment.binding
                binding.premiumListRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                adapter.setEnableLoadMore(false)
            } else if (res.state == LoadSuccess) {
                // A null page changes no rows, but still completes load-more and shows the content
                // view even when the list is empty.
                val value = res.data as List<Nothing>?
                if (value != null) {
                    if (adapter.isLoading) {
                        adapter.addData(value)
                    } else {
                        adapter.setNewData(value)
                    }
                }
                val binding2 = fragment.binding
                binding2.premiumListRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                fragment.statusHelper!!.showContent()
            } else {
                val state = res.state
                if (state is ApiError) {
                    val requireContext = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(requireContext, state.code, state.desc)
                    // The full error screen is used only when no rows are loaded; otherwise the
                    // message goes to a toast so existing rows stay visible.
                    if (adapter.getData().size == 0) {
                        fragment.statusHelper!!.updateErrorDesc(message)
                        fragment.statusHelper!!.showError()
                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.context, message)
                    }
                    // Load-more is marked failed on both paths; states other than the four checked
                    // change nothing at all.
                    adapter.loadMoreFail()
                    val binding3 = fragment.binding
                    binding3.premiumListRefresh.setRefreshing(false)
                }
            }
            Unit
        }
        25 -> {
            val fragment = target as PointsLogFragment
            val res = p1 as Resource<*>
            val adapter = fragment.adapter
            // Same flow as kind 24, applied to this fragment's adapter, status helper and refresh
            // layout.
            if (res.state == LoadingState2) {
                fragment.statusHelper!!.showLoading()
            } else if (res.state == ChapterEvent) {
                if (adapter.getData().isEmpty()) {
                    fragment.statusHelper!!.showEmpty()
                } else {
                    fragment.statusHelper!!.showContent()
                }
                val binding = fragment.binding
                binding.premiumListRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                adapter.setEnableLoadMore(false)
            } else if (res.state == LoadSuccess) {
                val value = res.data as List<Nothing>?
                if (value != null) {
                    if (adapter.isLoading) {
                        adapter.addData(value)
                    } else {
                        adapter.setNewData(value)
                    }
                }
                val binding2 = fragment.binding
                binding2.premiumListRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                fragment.statusHelper!!.showContent()
            } else {
                val state = res.state
                if (state is ApiError) {
                    val requireContext = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(requireContext, state.code, state.desc)
                    if (adapter.getData().size == 0) {
                        fragment.statusHelper!!.updateErrorDesc(message)
                        fragment.statusHelper!!.showError()
                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.context, message)
                    }
                    adapter.loadMoreFail()
                    val binding3 = fragment.binding
                    binding3.premiumListRefresh.setRefreshing(false)
                }
            }
            Unit
        }
        26 -> {
            val viewModel = target as FeaturedViewModel
            // Forwards the popup act unchanged; the cast throws if p1 is another type.
            viewModel.subject.onNext(p1 as PopupAct)
            Unit
        }
        27 -> {
            val fragment = target as FeedbackDetailFragment
            // p1 carries no data; each emission reloads the feedback detail through the fragment's
            // view model.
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
            // Every kind not matched above reaches this branch, so target must be a ReplyViewModel
            // and p1 a MessageInfo, or the cast throws.
            val viewModel = target as ReplyViewModel
            val info = p1 as MessageInfo
            viewModel.subject.onNext(info)
            Unit
        }
    }
}
