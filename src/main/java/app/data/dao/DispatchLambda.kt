/*
 * Turns one callback argument into one of twenty-seven unrelated actions: DAO writes, cookie
 * matching, event tracking, page results, deep-link attribution, SKU lists, search, privacy
 * consent, web menu actions, ad callbacks, task status and genre scrolling. The constructor fixes
 * kind, receiver and payload, and invoke casts them and p1 to the types its branch expects, so a
 * mismatched combination throws ClassCastException at the first cast. Most branches return Unit;
 * kind 7 returns a Boolean, kind 15 what buildSkuCarousel returns, and kinds 16 and 17 lists of
 * SkuItem.
 */
package app.data.dao

import actions.ClickAction
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.sqlite.SQLiteConnection
import billing.SkuDetail
import com.airbnb.epoxy.EpoxyController
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Ha
import com.inmobi.media.Uc
import com.inmobi.media.Vf
import com.inmobi.media.xi
import com.ironsource.sdk.controller.z
import com.xm.analytics.Analytics
import cookie.AdUtils
import databinding.GenreBinding
import deeplink.DeferredLinkManager
import dispatch.HandlerDispatcher
import app.book.entity.HistoryEntity
import app.book.entity.PopupActEntity
import entity.QueueEntity
import entity.StatsEntity
import app.book.entity.SubscribeEntity
import genre.GenreFragment
import group.deny.free.config.DeepLinkConfig
import io.ktor.client.plugins.cookies.a_2
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.utils.io.h_2
import io.reactivex.internal.operators.completable.d_2
import java.util.Objects
import local.LocalDao
import locale.AppLocale
import model.Book
import model.ListResult
import model.Product
import navigation.LinkNavigator
import com.xm.analytics.EventTracker
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.TrackEvent
import net.lorrefen.freenovel.app.genre.GenreTopController
import net.lorrefen.freenovel.app.home.HomeViewModel
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyCarouselNoSnapBuilder
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogController
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogState
import net.lorrefen.freenovel.app.search.SearchViewModel
import net.lorrefen.freenovel.app.splash.PrivacyDialog
import net.lorrefen.freenovel.app.splash.SplashAction
import net.lorrefen.freenovel.app.splash.SplashFragment
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.app.web.MenuDialog
import org.json.JSONObject
import ranking.BookRankingMoreItemModel
import app.ranking.RankingMoreFragment
import schedulers.AppSchedulers
import sku.SkuItem
import state.Failure
import state.Resource
import state.Success
import tasks.TaskRepository
import util.AppHelper
import work.DeferredAction

/** One function object shared by many callbacks; [kind] picks the body that runs. */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        when (kind) {
            // Kinds 0 to 6 and 10 write through a DAO adapter on the connection passed as p1. The
            // payload's cast decides whether a list or one entity is written, and kind 1 goes
            // through mapper.handle instead of an insert.
            0 -> { val r = receiver as SettingsDao; val e = payload as ArrayList<PopupActEntity>
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            1 -> { val r = receiver as SettingsDao; val e = payload as PopupActEntity
                   r.mapper.handle(p1 as SQLiteConnection, e)
                   Unit }
            2 -> { val r = receiver as TagDao; val e = payload as SubscribeEntity
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            3 -> { val r = receiver as HistoryDao; val e = payload as HistoryEntity
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            4 -> { val r = receiver as QueueDao; val e = payload as QueueEntity
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            5 -> { val r = receiver as QueueDao; val e = payload as ArrayList<QueueEntity>
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            6 -> { val r = receiver as StatsDao; val e = payload as StatsEntity
                   r.lock.insert(p1 as SQLiteConnection, e)
                   Unit }
            // Returns a Boolean: true only when entry.a has the receiver cookie's name and
            // AdUtils.matches accepts entry.a for the payload url.
            7 -> { val cookie = receiver as Cookie; val url = payload as Url; val entry = p1 as a_2
                   entry.a.let { it.name == cookie.name && AdUtils.matches(it, url) } }
            // A null throwable does nothing; a non-null one goes to a on first, then on second.
            8 -> { val first = receiver as h_2; val second = payload as h_2; val ex = p1 as Throwable?
                   if (ex != null) { first.a(ex); second.a(ex) }
                   Unit }
            // Drops any pending posts of the payload block from the dispatcher's Android Handler.
            9 -> { val r = receiver as HandlerDispatcher; val block = payload as z
                   r.handler.removeCallbacks(block)
                   Unit }
            10 -> { val r = receiver as LocalDao; val e = payload as ArrayList<Nothing>
                    r.insertAdapter.insert(p1 as SQLiteConnection, e)
                    Unit }
            11 -> { val books = receiver as List<*>; val fragment = payload as RankingMoreFragment
                    val controller = p1 as EpoxyController
                    // One model per entry, in list order. The id embeds the index, so the third
                    // book gets "bookRankingMoreItem 2" and ids stay distinct even for repeated or
                    // null books.
                    books.forEachIndexed { index, item ->
                        val book = item as Book?
                        val model = BookRankingMoreItemModel()
                        model.id("bookRankingMoreItem $index")
                        model.book(book)
                        model.position(index)
                        model.listener(ClickAction(18, fragment, book))
                        controller.add(model)
                    }
                    Unit }
            12 -> { val tracker = receiver as EventTracker; val name = payload as String
                    val params = p1 as Map<String, Any?>?
                    tracker.events.onNext(TrackEvent(name, params!!))
                    Unit }
            13 -> { val viewModel = receiver as HomeViewModel
                    val results = viewModel.pageResults
                    val page = payload as String
                    val data = (p1 as Resource<*>).data
                    val items = (data as ListResult<*>?)?.items as Collection<Book>?
                    if (items != null && !items.isEmpty()) {
                        viewModel.pageCache.put(page, items.toMutableList())
                        val list = items.toMutableList()
                        results.onNext(Resource(Success, list))
                    } else {
                        results.onNext(Resource(Failure(0, "")))
                    }
                    Unit }
            // A null uri skips everything below, including the reset of pendingDeepLink.
            14 -> { val o = receiver as MainActivity; val app = payload as FreeNovelApp
                    val uri = p1 as Uri?
                    if (uri != null) {
                        // Keeps non-blank ndl_ parameters in URI order. For
                        // ?ndl_pid=p7&ndl_c=&ddl_type=19000 the map ends as {ndl_pid=p7,
                        // media_source=p7}, because the blank ndl_c is dropped.
                        val params = LinkedHashMap<String, String>()
                        for (name in uri.queryParameterNames) {
                            if (name.startsWith("ndl_")) {
                                val v = uri.getQueryParameter(name)
                                if (v != null && !v.isBlank()) params[name] = v
                            }
                        }
                        params["media_source"] = uri.getQueryParameter("ndl_pid") ?: ""
                        // 11000 and 19000 only track attribution and call handleDeepLink. 16000
                        // also saves the pid, navigates, clears DeferredLinkManager's pending uri
                        // and source, and reports the link. Any other value tracks nothing.
                        when (uri.getQueryParameter("ddl_type") ?: "") {
                            "11000" -> { Analytics.trackAttribution("facebook", params); o.handleDeepLink(uri, "ddl_fb") }
                            "19000" -> { Analytics.trackAttribution("adjust", params); o.handleDeepLink(uri, "ddl_adjust") }
                            "16000" -> { val pid = uri.getQueryParameter("ndl_pid") ?: ""
                                         params["media_source"] = pid
                                         Analytics.trackAttribution("selflink", params)
                                         DeepLinkConfig.save(o.applicationContext, "16000", pid)
                                         LinkNavigator().navigate(o, uri.toString(), "ddl_selflink")
                                         val manager = DeferredLinkManager.instance
                                         manager.pending.e()
                                         manager.pendingUri = null
                                         manager.source = ""
                                         val disposables = manager.disposables
                                         if (disposables.g() > 0) {
                                             disposables.e()
                                         }
                                         AppHelper.reportDeepLink(2, params)
                            }
                        }
                        // Reached for every non-null uri, whatever its ddl_type.
                        app.pendingDeepLink.k(null)
                    }
                    Unit }
            15 -> PaymentDialogController.buildSkuCarousel(
                    receiver as List<Product>, payload as PaymentDialogController, p1 as EpoxyCarouselNoSnapBuilder)
            // Pairs each product with its SkuDetail by sku, or with null when none exists. A blank
            // skuId keeps every product; otherwise only matching ones are kept. With products A
            // and B, a detail for A only, and skuId B, the result is [SkuItem(B, null)]. When two
            // details share a sku, toMap keeps the later one. A null product list throws at the
            // !!.
            16 -> { val products = receiver as List<Product>?; val skuId = (payload as PaymentDialogState).skuId
                    val skuItems = p1 as List<SkuDetail>
                    val details = skuItems.map { Pair(it.sku, it) }.toMap()
                    products!!.map { product -> SkuItem(product, details[product.sku]) }
                        .filter { if (!skuId.isBlank()) it.product.sku == skuId else true } }
            // Always returns a one-element list. The detail is looked up by the state's skuId, not
            // by product.sku.
            17 -> { val product = receiver as Product?; val state = payload as PaymentDialogState
                    val skuItems = p1 as List<SkuDetail>
                    val details = skuItems.map { Pair(it.sku, it) }.toMap()
                    val result = ArrayList<SkuItem>()
                    result.add(SkuItem(product!!, details[state.skuId]))
                    result }
            // Wraps the keyword in a DeferredAction of kind 5 and passes it to d_2 with the
            // background scheduler; the caller gets only Unit.
            18 -> { val viewModel = receiver as SearchViewModel; val keyword = payload as String
                    val action = DeferredAction(5, viewModel, keyword)
                    d_2(action, 1).g(AppSchedulers.background).e()
                    Unit }
            19 -> { val fragment = receiver as SplashFragment; val dialog = payload as PrivacyDialog
                    // p1 is the consent answer. On true, privacy_switch is stored as false and the
                    // language is sent as both a set-once and a current profile value when
                    // sensorsApi is non-null. The post-consent startup is then observed with
                    // SplashAction kind 1 for as long as the fragment's view lives.
                    if (p1 as Boolean) {
                        fragment.viewModel.repository.localSource.preferences.putBoolean("privacy_switch", false)
                        val language = AppLocale.language()
                        val firstLanguage = androidx.core.view.o_2.jsonObjectOf("app_first_language", language)
                        Analytics.sensorsApi?.profileSetOnce(firstLanguage)
                        val currentLanguage = androidx.core.view.o_2.jsonObjectOf("app_language", language)
                        Analytics.sensorsApi?.profileSet(currentLanguage)
                        val startup = AppHelper.asLiveData(AppHelper.initAfterPrivacy())
                        val callback = SplashAction(fragment, 1)
                        startup.observe(fragment.viewLifecycleOwner, Observer(callback))
                    } else {
                        // Declining closes the hosting activity.
                        dialog.requireActivity().finish()
                    }
                    Unit }
            20 -> { val fragment = receiver as ExternalWebFragment; val dialog = payload as MenuDialog
                    val bundle = p1 as Bundle
                    // The action is dispatched with an empty JSONObject only when the bundle holds
                    // one; the dialog is dismissed either way.
                    if (bundle.getString("action") != null) {
                        fragment.mDelegate.dispatchAction(bundle.getString("action"), JSONObject())
                    }
                    dialog.dismiss()
                    Unit }
            // Kinds 21 to 24 pass all three values straight to static a overloads and return their
            // result.
            21 -> Ha.a(receiver as Ha, payload as Vf, p1 as xi)
            22 -> Uc.a(receiver as Uc, payload as AdMetaInfo, p1 as InMobiNative)
            23 -> Uc.a(receiver as Uc, payload as Fk, p1 as InMobiNative)
            24 -> Uc.a(receiver as Uc, payload as InMobiAdRequestStatus, p1 as InMobiNative)
            25 -> { val repository = receiver as TaskRepository; val ids = payload as ArrayList<*>
                    // Replacing tasks and recomputing noPending happen under the repository's
                    // monitor, so code that locks on the same repository sees none or all of these
                    // changes.
                    synchronized(repository) {
                        Objects.toString(ids)
                        repository.tasks.forEachIndexed { index, task ->
                            if (ids.contains(task.id)) {
                                repository.tasks[index] = task.copy(status = "receive")
                            }
                        }
                        // noPending is recomputed only for a non-empty list. For tasks 1 and 2,
                        // both hang_in_the_air, with ids [1], task 1 becomes receive and noPending
                        // is false.
                        if (!repository.tasks.isEmpty()) {
                            repository.noPending = repository.tasks.none { it.status == "hang_in_the_air" }
                        }
                    }
                    Unit }
            else -> { val controller = receiver as GenreTopController; val fragment = payload as GenreFragment
                      // Default branch, taken for any kind outside 0 to 25.
                      val position = p1 as Int
                      controller.setSelect(position)
                      fragment.scrollTracking = false
                      val binding = fragment.binding
                      val recyclerView = (binding!! as GenreBinding).recyclerView
                      // The offset comes from topMap for this position and falls back to 0 when
                      // there is no entry.
                      val offset = fragment.topController().topMap[position] as Int?
                      fragment.scrollTo(recyclerView, offset ?: 0)
                      Unit }
        }
}
