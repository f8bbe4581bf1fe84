/*
 * Packs many small deferred actions into one function object: a caller builds DeferredSwitchLambda
 * with an integer selector and two arguments, and invoke later casts those arguments to the types
 * that branch expects and runs it. Most branches inflate a layout into an epoxy item view group,
 * attach it and return a view binding for it. Others finish an ad countdown, build an
 * alternate-name map for JSON decoding, query the ad config DAO, open a reader or web page, finish
 * expanding a filter view, or forward to InMobi helpers. The selector and arguments are vals fixed
 * at construction, so every invoke runs the same branch, and an argument of the wrong type fails
 * with ClassCastException at its cast.
 */
package app.home.epoxy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CommentItemBinding
import app.binding.CommentItemBinding2
import app.binding.CommentSortBinding
import app.binding.DailyListBinding
import app.binding.EmptyTextBinding
import app.binding.ExchangePagerBinding
import app.binding.HomeRankBinding
import app.binding.LoadFailedBinding
import app.binding.PlainFrameBinding
import app.binding.PurchaseButtonBinding
import app.binding.RankingItemBinding
import app.binding.RecommendHomeTopTagBinding
import app.binding.StateErrorBinding
import app.binding.StoreBookItemBinding
import app.binding.StoreItemRankingBinding
import app.binding.StoreItemTitleBinding
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A5
import com.inmobi.media.Rn
import com.inmobi.media.Sn
import com.inmobi.media.Yo
import com.inmobi.media.Zo
import helpers.GiftMissionHelper
import group.deny.ad.core.database.AppDatabase
import group.deny.highlight.ThemeCheckListener as DatabaseHolder
import group.mix.ad.fragment.MixNativeAdActivity
import group.mix.ad.view.MixCountDownSkipView
import java.util.LinkedHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException as JsonException
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import app.model.RankBook
import app.model.ReadLog
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioFragment
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.TopFansItemGroup
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.CommentDetailReplyTitleItem
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailCommentItem
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailParentCommentItem
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItem
import net.lorrefen.freenovel.app.home.epoxy_models.RankCatalogItem
import net.lorrefen.freenovel.app.home.epoxy_models.RankErrorItem
import net.lorrefen.freenovel.app.home.epoxy_models.RankTitleItem
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItem
import net.lorrefen.freenovel.app.home.epoxy_models.TopTagsNewItem
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentFuelBagSkuItem
import net.lorrefen.freenovel.app.ranking.more.BookRankingMoreItem
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import net.lorrefen.freenovel.app.tag.TagListItem
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.widgets.CollapsibleFilterView
import app.ranking.RankingMoreFragment
import urls.WebUrls

/**
 * Runs one of several deferred actions chosen by [selector], using [first] and [second] as its inputs.
 */
class DeferredSwitchLambda(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    /**
     * Returns whatever the chosen branch produces: a view binding, Unit, a map, a list, null or a
     * forwarded call's result, so callers must cast the result themselves.
     */
    override fun invoke(): Any? {
        // Selectors 0 to 28 have their own branch; any other value, including a negative one,
        // falls to the else branch and is handled as an exchange pager item.
        when (this.selector) {
            0 -> {
                // In every inflation branch, first must be a Context and second the item view
                // group that will own the inflated layout.
                val context = this.first as Context
                val item = this.second as LoadMoreEndedItem
                val flag = LoadMoreEndedItem.DEFAULT_ID
                // The item is passed as parent so the inflated root gets layout params suited to
                // it, but attachToRoot is false, so the view is added explicitly on the next line;
                // binding after addView means the returned binding's root is already the item's
                // child.
                val view: View = LayoutInflater.from(context).inflate(R.layout.empty_text, item, false)
                item.addView(view)
                return EmptyTextBinding.bind(view)
            }
            1 -> {
                val context = this.first as Context
                val item = this.second as LoadMoreFailedItem
                val flag = LoadMoreFailedItem.DEFAULT_ID
                // Same inflate, add and bind sequence as selector 0, here pairing the load_failed
                // layout with LoadFailedBinding.
                val view: View = LayoutInflater.from(context).inflate(R.layout.load_failed, item, false)
                item.addView(view)
                return LoadFailedBinding.bind(view)
            }
            2 -> {
                val context = this.first as Context
                val item = this.second as LoadMoreViewItem
                val flag = LoadMoreViewItem.DEFAULT_ID
                val view: View = LayoutInflater.from(context).inflate(R.layout.plain_frame, item, false)
                item.addView(view)
                return PlainFrameBinding.bind(view)
            }
            3 -> {
                val context = this.first as Context
                val item = this.second as RankCatalogItem
                val flag = RankCatalogItem.DEFAULT_ID
                val view: View = LayoutInflater.from(context).inflate(R.layout.home_rank, item, false)
                item.addView(view)
                return HomeRankBinding.bind(view)
            }
            4 -> {
                val context = this.first as Context
                val item = this.second as RankErrorItem
                val flag = RankErrorItem.DEFAULT_ID
                // The recommend state error layout is paired with StateErrorBinding; the binding
                // class must match the layout's view ids or bind fails.
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_recommend_state_error, item, false)
                item.addView(view)
                return StateErrorBinding.bind(view)
            }
            5 -> {
                val context = this.first as Context
                val item = this.second as RankTitleItem
                val flag = RankTitleItem.DEFAULT_ID
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.store_item_ranking, item, false)
                item.addView(view)
                return StoreItemRankingBinding.bind(view)
            }
            6 -> {
                val context = this.first as Context
                val item = this.second as TitleItem
                val flag = TitleItem.DEFAULT_ID
                val view: View = LayoutInflater.from(context).inflate(R.layout.store_item_title, item, false)
                item.addView(view)
                return StoreItemTitleBinding.bind(view)
            }
            7 -> {
                val context = this.first as Context
                val item = this.second as TopTagsNewItem
                val flag = TopTagsNewItem.DEFAULT_ID
                val view: View = LayoutInflater.from(context).inflate(R.layout.recommend_home_top_tag, item, false)
                item.addView(view)
                return RecommendHomeTopTagBinding.bind(view)
            }
            8 -> {
                val mn = this.first as MixNativeAdActivity
                val ucd: MixCountDownSkipView = this.second as MixCountDownSkipView
                val flag = MixNativeAdActivity.Companion
                // The activity is told the countdown finished before the skip view is re-enabled,
                // so the view only accepts taps after that event has been handled.
                mn.handleEvent("countdown_finish")
                ucd.setEnabled(true)
                ucd.setClickable(true)
                return Unit
            }
            9 -> {
                val context = this.first as Context
                val item = this.second as TopFansItemGroup
                val flag = 0 // the item's defStyleAttr (TopFansItemGroup passes 0)
                // The top fans group layout is bound with DailyListBinding, following the same
                // add-then-bind order as the other items.
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_top_fans_group_layout, item, false)
                item.addView(view)
                return DailyListBinding.bind(view)
            }
            10 -> {
                // Collects the alternate names of every element, rejecting a name used twice.
                val descriptor: SerialDescriptor = this.first as SerialDescriptor
                val json = this.second as Json
                // Insertion-ordered map from each alternate name to the index of the element that
                // declares it.
                val names: MutableMap<String, Int> = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations: Iterable<*> = descriptor.getElementAnnotations(index)
                    val alternateNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        // Only @JsonNames annotations are collected; any other annotation on the
                        // element is ignored.
                        if (annotation is JsonNames) {
                            alternateNames.add(annotation)
                        }
                    }
                    // singleOrNull gives null when the element has zero @JsonNames annotations or
                    // more than one, so an element carrying several is skipped rather than merged.
                    val jsonNames = alternateNames.singleOrNull() as JsonNames?
                    if (jsonNames != null) {
                        val suggestedNames: Array<out String> = jsonNames.names
                        if (suggestedNames != null) {
                            for (name in suggestedNames) {
                                // The wording only feeds the error message: enum descriptors
                                // report "enum value", all other kinds report "property".
                                val entity: String = if (descriptor.kind == SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // Example: element 0 declares "a" and "b" and element 1 declares
                                // "b"; when index 1 reaches "b" the map already holds b to 0, so
                                // the exception names both elements. A name repeated inside one
                                // element also throws, because its first copy is already stored.
                                if (names.containsKey(name)) {
                                    throw JsonException("The suggested name '" + name + "' for " + entity + ' ' + descriptor.getElementName(index) + " is already one of the names for " + entity + ' ' + descriptor.getElementName(names.getValue(name)) + " in " + descriptor)
                                }
                                names.put(name, index)
                            }
                        }
                    }
                }
                // With no alternate names anywhere, the shared empty map is returned instead of
                // the empty LinkedHashMap.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            11 -> {
                val context = this.first as Context
                val item = this.second as PaymentFuelBagSkuItem
                val flag = 0 // the item's defStyleAttr (PaymentFuelBagSkuItem passes 0)
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, item, false)
                item.addView(view)
                return PurchaseButtonBinding.bind(view)
            }
            12 -> {
                val context = this.first as Context
                val item = this.second as TagListItem
                val flag = TagListItem.DEFAULT_FLAG
                // Unlike the other inflation branches there is no separate addView: the binding's
                // own inflate receives the item as parent and builds the binding directly.
                return StoreBookItemBinding.inflate(LayoutInflater.from(context), item)
            }
            13 -> {
                val single = this.first as io.reactivex.internal.operators.single.n_2
                val provider = this.second as com.unity3d.ads.core.data.datasource.SwitchingProvider
                // The DAO is reached through the holder stored in field b of the first argument,
                // whose target must be an AppDatabase.
                val dao = ((single.b as DatabaseHolder).target as AppDatabase).adConfigDao()
                // The provider is called on each invoke, so the limit is its current value; it
                // must return a Number.
                val limit = (provider.invoke() as Number).toInt()
                // performBlocking runs the operation on the DAO's database on the calling thread
                // and waits for it; the two boolean arguments ask for a read-only call outside a
                // transaction, and the result is cast to a List.
                return androidx.room.util.performBlocking(dao.db, true, false, androidx.work.impl.model.DbOperation(limit, 22)) as List<*>
            }
            14 -> {
                val context = this.first as Context
                val item = this.second as CommentDetailReplyTitleItem
                val flag = CommentDetailReplyTitleItem.DEFAULT_FLAG
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_detail_reply_title, item, false)
                item.addView(view)
                return CommentSortBinding.bind(view)
            }
            15 -> {
                val context = this.first as Context
                val item = this.second as DetailCommentItem
                val flag = DetailCommentItem.DEFAULT_FLAG
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment, item, false)
                item.addView(view)
                return CommentItemBinding.bind(view)
            }
            16 -> {
                val context = this.first as Context
                val item = this.second as DetailParentCommentItem
                val flag = DetailParentCommentItem.DEFAULT_FLAG
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_detail_parent_comment, item, false)
                item.addView(view)
                return CommentItemBinding2.bind(view)
            }
            17 -> {
                val context = this.first as Context
                val item = this.second as BookRankingMoreItem
                val flag = BookRankingMoreItem.DEFAULT_POSITION
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_ranking_list_book, item, false)
                item.addView(view)
                return RankingItemBinding.bind(view)
            }
            18 -> {
                val rfm: Fragment = this.first as RankingMoreFragment
                val book: RankBook = this.second as RankBook
                val flag = 0 // the fragment's default position
                val readerFlag = ReaderActivityNew.DEFAULT_VALUE
                // The reader is opened with the fragment's context, the ranked book's id and the
                // source label main_ranking; requireContext throws if the fragment is not
                // attached.
                androidx.work.impl.model.f_2.openReader(rfm.requireContext(), book.bookId, 0, "main_ranking", 20)
                return Unit
            }
            19 -> {
                val af: AudioFragment = this.first as AudioFragment
                val dialog: Fragment = this.second as AdRemoveTipsDialog
                val la = af.settingsLauncher
                val flag = ExternalWebActivity.DEFAULT_FLAG
                val context: Context = dialog.requireContext()
                val main: String = WebUrls.POINTS_STORE
                // An implicit intent in the DEFAULT category, so only activities whose intent
                // filter declares both this action and that category can match.
                val intent = Intent("elritix.intent.action.NAVIGATION")
                intent.addCategory("android.intent.category.DEFAULT")
                val builder = Uri.Builder()
                // The data URI has scheme freenovelapp, authority navigator and path act, and
                // carries the points store address in the url query parameter, which Uri.Builder
                // percent-encodes.
                intent.setData(
                    builder
                        .authority("navigator")
                        .scheme("freenovelapp")
                        .path("act")
                        .appendQueryParameter("url", main)
                        .build()
                )
                // Restricting the intent to this app's own package keeps any other app with a
                // matching filter from receiving it.
                intent.setPackage(context.getPackageName())
                // The intent is started from the audio fragment, even though the context is taken
                // from the dialog.
                af.startActivity(intent)
                return Unit
            }
            20 -> {
                val bookId: String = this.first as String
                val rfn: ReaderFragmentNew = this.second as ReaderFragmentNew
                val factory = ReaderFragmentNew.Companion
                // The book id is written to the shared GiftMissionHelper before the interstitial
                // is shown, so anything reading it during or after the exit sees this book.
                GiftMissionHelper.bookId = bookId
                rfn.showExitInterstitial()
                val activity: Activity? = rfn.activity
                // When the fragment is no longer attached to an activity nothing is finished and
                // null is returned instead of Unit.
                return if (activity != null) {
                    activity.finish()
                    Unit
                } else {
                    null
                }
            }
            21 -> {
                val rfn: ReaderFragmentNew = this.first as ReaderFragmentNew
                val log: ReadLog = this.second as ReadLog
                val factory = ReaderFragmentNew.Companion
                // The loading indicator is shown before the chapter request so it covers the load;
                // chapter and position both come from the saved read log.
                rfn.showLoading(true)
                rfn.viewModel().loadChapter(log.chapterId, log.position.toLong())
                return Unit
            }
            22 -> {
                val fragment: Fragment = this.first as ExternalWebFragment
                val schemeName = this.second as String
                val flag = ExternalWebActivity.DEFAULT_FLAG
                // Opens the given address with the fragment's context; requireContext throws if
                // the fragment has been detached.
                com.facebook.appevents.h_2.openWebPage(fragment.requireContext(), schemeName, false)
                return Unit
            }
            23 -> {
                val llp: ViewGroup.LayoutParams = this.first as ViewGroup.LayoutParams
                val self = this.second as CollapsibleFilterView
                val flag = CollapsibleFilterView.DEFAULT_VALUE
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the expanded layout goes back to
                // its content height rather than keeping any fixed height set on it earlier.
                llp.height = -2
                self.expandedLayout.setLayoutParams(llp)
                self.expandedLayout.setAlpha(1.0F)
                // Collapsed is cleared and animating cleared before the listener runs, so a listener
                // that reads the view's state sees it fully expanded.
                self.collapsed = false
                self.animating = false
                // The arrow is turned to 180 degrees to mark the expanded state.
                self.arrowView.setRotation(180.0F)
                val listener = self.expandStateChangeListener
                // A missing listener is skipped; otherwise it is told with true that the view is
                // now expanded.
                if (listener != null) {
                    listener.invoke(true)
                }
                return Unit
            }
            24 -> {
                // Selectors 24 to 28 only cast the two arguments and forward them, returning the
                // callee's result unchanged.
                return InMobiBanner.a(this.first as InMobiBanner, this.second as ByteArray)
            }
            25 -> {
                return Sn.a(this.first as View, this.second as Rn)
            }
            26 -> {
                return Zo.a(this.first as View, this.second as Yo)
            }
            27 -> {
                return com.inmobi.media.c_2.a(this.first as com.inmobi.media.c_2, this.second as A5)
            }
            28 -> {
                return com.inmobi.media.q_2.a(this.first as Context, this.second as com.inmobi.media.k)
            }

            else -> {
                // Reached by every selector outside 0 to 28; like the inflation branches it needs
                // a Context and the item view group, here an ExchangeRightsItem.
                val context = this.first as Context
                val item = this.second as ExchangeRightsItem
                val flag = ExchangeRightsItem.INITIAL_PAGE_INDEX
                val view: View = LayoutInflater.from(context).inflate(R.layout.exchange_viewpager, item, false)
                item.addView(view)
                // The exchange_viewpager layout is bound with ExchangePagerBinding after being
                // added to the item.
                return ExchangePagerBinding.bind(view)
            }
        }
    }
}
