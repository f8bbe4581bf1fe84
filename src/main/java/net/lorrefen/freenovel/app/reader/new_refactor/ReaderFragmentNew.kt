/*
 * Runs the book reader screen: a RecyclerView of chapter pages whose layout manager setFlipMode
 * swaps between a vertical scroller and a horizontal pager, plus a side drawer with the chapter
 * catalog and bookmarks, a sliding menu, a bottom banner, exit, rewarded and native ads through
 * AdDelegateFragment, and reading-time and analytics reports. onViewCreated builds the adapters,
 * gesture handling, listeners and the battery receiver, and calls setFlipMode before anything
 * reads the lateinit mCurrentLayoutManager. While visible to the user, onResume starts the
 * per-minute read-time timer, and onPause stops it, saves the reading position and reader settings
 * and sends a read_stop event. Whether ads show is decided in shouldShowAds, from the VIP and
 * ad-free flags kept by property observers.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import account.AccountStateListener
import ads.pool.AdConfig
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.ExistingWorkPolicy
import config.AppConfig as AppRepository
import io.reactivex.schedulers.Schedulers
import lj.BookApi
import cache.ProgressCache as BookmarkCache
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker
import app.binding.ReaderActivityBinding
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdPageListener
import group.mix.ad.fragment.InterstitialAdMobActivity
import group.mix.ad.manager.MixAdManager
import group.mix.ad.view.CustomBannerAdView
import app.reader.ui.InnerAdViewHolder as AdPageHolder
import app.reader.ui.ChapterEndAdViewHolder as ChapterEndHolder
import app.reader.ui.CommentCoverViewHolder as CoverPageHolder
import app.reader.ui.ChapterViewHolder as TextPageHolder
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import fragmentlazy.FragmentLazy
import app.number.NumberUtils
import app.model.ChapterDetail
import net.lorrefen.freenovel.BaseFragment
import app.repository.FunctionAdapter
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioDialogFragment
import net.lorrefen.freenovel.app.audio.ui.ChapterItemClickListener
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogSupplier
import net.lorrefen.freenovel.app.main.MainActionMapper
import net.lorrefen.freenovel.app.ranking.ObservableMapper
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.reader.dialog.AdFreeTipsDialog
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import pageturn.PageTurnController
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager
import net.lorrefen.freenovel.app.reader.new_refactor.mark.BookmarkAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import app.callbacks.FunctionDispatcher
import reader.text.TextLine as PageLine
import per.goweii.anylayer.BackgroundView
import per.goweii.anylayer.ContainerLayout
import per.goweii.anylayer.DecorLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.DragLayout
import app.audio.session.PlaybackSession
import textlayout.ReaderTextLayout as ReaderConfig
import app.home.epoxy.DeferredSwitchLambda
import app.reader.ChapterIndexAdapter
import app.reader.ReaderGuideViewModel
import app.reader.ReadingTimeViewModel as ReadingTimeRepository
import app.reader.ReadingTimeRecorder as ReportReadTimeAction
import readerkit.SettingPanelAnimatorListener
import app.media.item.ReaderStyleListener
import prefs.ReaderOptionWriter
import app.repository.ModelMapper5 as ChapterConfigMapper
import app.repository.ReadingPositionSaver
import session.ReaderSession
import systembar.SystemBarController
import app.model.Book
import app.theme.GreyTheme as LightGrayTheme
import util.DimenUtils
import work.AppConstants as WorkScheduler

/**
 * The overrides below answer these interfaces: style changes, ad page load, reward, close and
 * event callbacks, screen tracking, and account changes.
 */
class ReaderFragmentNew :
    BaseFragment<ReaderActivityBinding>(),
    ReaderStyleListener,
    AdPageListener,
    ScreenAutoTracker,
    AccountStateListener {
    /**
     * Wall-clock millis when the current report timer started; stopReportTimer and
     * reportChapterReadTime turn the gap to now into whole seconds.
     */
    var readStartTime = 0L
    /**
     * startChapterIndex and endChapterIndex bound the range that shouldShowChapterPrompt tests the
     * current one-based catalog position against.
     */
    var startChapterIndex = 0
    var endChapterIndex = 0
    /**
     * Touch-down point of the current gesture; the page-turn zone checks compare it with the
     * release point, and scrollNext and scrollPrev take its y.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Set only by setFlipMode; it is lateinit, so code running before that can check
     * isLayoutManagerInitialized first.
     */
    lateinit var mCurrentLayoutManager: LinearLayoutManager
    /**
     * When above zero, chapterAdStartIndex returns it unchanged instead of computing a start.
     */
    var adFreeChapterOffset = 0
    var pendingPageIndex = 0
    var pendingChapterId = 0
    lateinit var bookmarkStatusLayout: StateHelper
    lateinit var mBookmarkAdapter: BookmarkAdapter
    var isScrolling = false
    /**
     * Once true, showBottomAd will not bring the bottom banner back.
     */
    var isBottomAdClosed = false
    lateinit var mAdapter: ChapterIndexAdapter
    /**
     * Replaced on every onConfigsUpdated, possibly with null; its timeReward is the minutes
     * granted by a reward and the count shown in the tips dialog.
     */
    var rewardedAdConfig: AdConfig? = null
    /**
     * Raised in onRewardEarned and consumed by the next onPageClosed of the rewarded page, which
     * then shows AdFreeTipsDialog once.
     */
    var adFreeRewarded = false
    /**
     * Set in onResume; onPause reports the time since it, in whole seconds, as read_time.
     */
    var readTimestamp = 0L
    /**
     * Sent as is_real_read in the read_stop event.
     */
    var isRealRead = false
    var targetChapterIndex = 0
    /**
     * Copied from the new_chapter config's showNum.
     */
    var newChapterStatus = 0
    lateinit var readerStatusLayout: StateHelper
    lateinit var catalogStatusLayout: StateHelper
    /**
     * Counted only while isFirstPageShown holds; interstitialAdCount tests it against
     * adStartOffset.
     */
    var pageViewCount = 0
    /** Chapter changes seen; the long-press guide shows from the fourth on. */
    var bannerRetryCount = 0
    /**
     * Line height in pixels, set by updateLineHeight.
     */
    var bottomMarginBase = 0f
    /**
     * Gates the reading reports: onResume starts timing, and onPause saves position, settings and
     * read_stop, only while this is true.
     */
    var isVisibleToUser = false
    /**
     * True after the last reader_bottom load failed; the next loading state for that page sets it
     * again.
     */
    var bottomAdLoadFailed = false
    var isBannerLoaded = false
    var isChapterLoaded = false
    var lastPageIndex = 0
    // Set in onAttach/onDetach; its getter is renamed so it does not override Fragment.isDetached().
    @get:JvmName("isReaderDetached")
    var isDetached = false
    /**
     * The reader_bottom config; while it is null, showBottomAd refuses and updateBottomAdLayout
     * does not load the banner.
     */
    var bottomAdConfig: AdConfig? = null
    var isMenuAnimating = false
    /**
     * Non-null exactly while reading time is being timed; startReportTimer returns early while it
     * is set and stopReportTimer clears it.
     */
    var reportTimer: Timer? = null

    /**
     * These lazies and the helpers below are each built by ReaderDeferredAction with its own kind
     * number, so nothing is read until first use.
     */
    private val catalogKeyLazy = lazy(ReaderDeferredAction(this, 1))
    private val pageSourceLazy = lazy(ReaderDeferredAction(this, 8))
    private val sourceKeyLazy = lazy(ReaderDeferredAction(this, 9))
    /** The "add_library" argument: open the book and put it on the shelf without asking. */
    val autoAddLibrary: Boolean get() = catalogKeyLazy.value as Boolean
    /**
     * onResume also reads pageSourceLazy directly for the read-start event.
     */
    val sourcePage: String get() = pageSourceLazy.value as String
    val sourcePosition: String? get() = sourceKeyLazy.value as String?
    /** The book has AI-written tags (shown on the end page). */
    var existAiTag = false

    init {
        lazy(ReaderDeferredAction(this, 10))
    }

    /**
     * Set to chapterId() in onViewCreated; onPause saves it as the chapter id when the visible
     * pages do not cross chapters, storing a negative value as 0.
     */
    var currentChapterIndex = -1
    var lastChapterIndex = -1
    private val bookIdLazy = lazy(ReaderDeferredAction(this, 11))
    private val chapterIdLazy = lazy(ReaderDeferredAction(this, 12))
    /**
     * Starts with no book, position 0 and no chapter; exitReader keys its exit dialog on this
     * state's book id.
     */
    val readerBookState =
        ReaderBookState().apply {
            book = null
            position = 0
            chapter = null
        }
    /**
     * Set true by onCatalogLoaded after it selects the current chapter in the catalog.
     */
    var isCatalogSynced = true
    val pageSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    private val readerConfigLazy = lazy(ReaderDeferredAction(this, 13))
    /**
     * Posted on mainHandler five minutes after each resume; onPause drops it along with every
     * other pending message.
     */
    val pollRunnable = ReaderViewUpdater(this, 1)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Area that the page-turn and tap checks test points against.
     */
    val touchRect = RectF()
    /**
     * While true, countPageView counts pages and interstitialAdCount may return a nonzero count.
     */
    var isFirstPageShown = true
    @Suppress("UNCHECKED_CAST")
    val newChapterOn = lazy { CommentDialogSupplier(26)() as MutableSet<Int> }
    /**
     * The two observers back mVipState and isAdFree, which shouldShowAds combines.
     */
    private val vipStateObserver = ReaderPropertyObserver<Boolean>(this, 0)
    private val adFreeObserver = ReaderPropertyObserver<Boolean>(this, 1)
    /**
     * Registered in onViewCreated for battery and time-tick broadcasts and unregistered in
     * onDestroyView; the two calls must stay paired.
     */
    private val batteryReceiver = ReaderBatteryReceiver(this)
    private val endGuideLazy = lazy(ReaderDeferredAction(this, 14))
    private val settingChangeListener = ReaderCommentListener(this)
    /**
     * Attached only in horizontal mode so each fling lands on one page; vertical mode detaches it.
     */
    private val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
    private val menuEventListener = ReaderCommentPostListener(this)
    private val drawerListener = ReaderDrawerListener(this)
    private val pageAdapterLazy = lazy(ReaderDeferredAction(this, 2))
    /**
     * Created through FragmentLazy from a list built by CommentDialogSupplier(23); onViewCreated
     * registers this fragment as its callback.
     */
    private val adDelegateLazy = FragmentLazy(this, { androidx.work.impl.model.f_2.newAdDelegateFragment(CommentDialogSupplier(23).invoke() as List<String>) }, 1)
    val guideHelperLazy = lazy(ReaderDeferredAction(this, 3))
    val readingTimeRepositoryLazy = lazy(ReaderDeferredAction(this, 4))
    private val unlockHelperLazy = lazy(ReaderDeferredAction(this, 5))
    private val shareHelperLazy = lazy(ReaderDeferredAction(this, 6))
    /**
     * View model whose factory comes from ReaderDeferredAction kind 7; viewModel() returns it.
     */
    private val chapterViewModel: ReaderChapterViewModel by viewModels(factoryProducer = { ReaderDeferredAction(this, 7)() as ViewModelProvider.Factory })
    val adViewModel = viewModels<ReaderGuideViewModel>(factoryProducer = { CommentDialogSupplier(24)() as ViewModelProvider.Factory })
    var isFirstResume = true
    /** Set by the page tap callback before exit so the next page-change pass is skipped. */
    var hasStartedReading = false
    /** Whether paragraph comment marks show on the pages (the reader's saved choice). */
    var showParagraphComments = true
    /**
     * Replaced by the new_chapter config's loopUnit.
     */
    var bottomAdTag = "4"
    /**
     * adInterval is the count interstitialAdCount returns; adStartOffset is the modulus it tests
     * pageViewCount with, so it has to stay non-zero.
     */
    var adInterval = 3
    var adStartOffset = 2
    val bottomAdLazy = lazy(CommentDialogSupplier(25))
    /**
     * Registered at construction, as the activity-result API requires before the fragment is
     * created; results go to ReaderBookmarkListener.
     */
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { ReaderBookmarkListener(this).onActivityResult(it) }

    /**
     * Both flags read through their observers; either one being true turns ads off in
     * shouldShowAds.
     */
    private var mVipState: Boolean by vipStateObserver
    var isAdFree: Boolean by adFreeObserver

    companion object {
        /**
         * Static accessor to the fragment's view binding for callers outside the class.
         */
        @JvmStatic
        fun bindingOf(fragment: ReaderFragmentNew): ReaderActivityBinding = fragment.binding

        /**
         * Decides whether the chapter prompt shows, from the current one-based catalog position p.
         * With p at or before startChapterIndex, it shows when endChapterIndex differs from
         * targetChapterIndex. Inside the range, the part before the integer midpoint uses that
         * same test, and the rest, like anything at or past the end, shows only when start is 1.
         * For start 3 and end 10 the midpoint is 6: with target 10, p 5 gives false and p 8 also
         * gives false.
         */
        @JvmStatic
        fun shouldShowChapterPrompt(fragment: ReaderFragmentNew): Boolean {
            // indexOfChapter answers 0 for a missing id, so a chapter missing from the catalog
            // counts as position 1.
            val position = fragment.indexOfChapter(fragment.viewModel().currentChapterId()) + 1
            if (position != 0) {
                val start = fragment.startChapterIndex
                if (position <= start) {
                    if (fragment.endChapterIndex != fragment.targetChapterIndex) {
                        return true
                    }
                } else {
                    val end = fragment.endChapterIndex
                    val show =
                        if (position < end) {
                            if (position < (start + end) / 2) end != fragment.targetChapterIndex else start == 1
                        } else {
                            start == 1
                        }
                    if (show) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * Shows the catalog drawer at the current chapter. An empty catalog first asks the view
         * model for the chapter list. The adapter then marks the current chapter as selected, the
         * list scrolls to its index (0 when it is missing), and the drawer opens from the start
         * edge. With openMenu true it also calls toggleMenu, which closes the menu if it was
         * showing.
         */
        @JvmStatic
        fun onCatalogLoaded(
            fragment: ReaderFragmentNew,
            openMenu: Boolean,
        ) {
            if (fragment.mAdapter.isEmpty) {
                fragment.viewModel().loadChapterList()
            }
            fragment.mAdapter.notifyDataSetChanged()
            val chapterId = fragment.viewModel().currentChapterId()
            val index = fragment.indexOfChapter(chapterId)
            val adapter = fragment.mAdapter
            adapter.selectedChapterId = chapterId
            adapter.notifyDataSetChanged()
            fragment.binding.readerCatalog.setSelection(index)
            fragment.isCatalogSynced = true
            fragment.binding.drawerLayout.openDrawer(android.view.Gravity.START)
            if (openMenu) {
                fragment.toggleMenu()
            }
        }

        /**
         * Shows exactly one of the two catalog position pointers: the top one for true, the bottom
         * one for false. The hidden one stays INVISIBLE and so keeps its space.
         */
        @JvmStatic
        fun showWatchVideoText(
            fragment: ReaderFragmentNew,
            show: Boolean,
        ) {
            fragment.binding.readerCatalogPositionPointerTop.visibility = if (show) View.VISIBLE else View.INVISIBLE
            fragment.binding.readerCatalogPositionPointerBottom.visibility = if (!show) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Shows a tooltip popup carrying text and position, above or below according to the chosen
         * layout, and attaches it by hand to the decor's POPUP level. Both offsets go through
         * applyDimension with COMPLEX_UNIT_PX, which returns them unchanged, so callers pass
         * pixels.
         */
        @JvmStatic
        fun showTooltip(
            fragment: ReaderFragmentNew,
            above: Boolean,
            offsetX: Float,
            offsetY: Float,
            text: String,
            position: Int,
        ) {
            val context = fragment.requireContext()
            val layer = lt.o_2(context)
            layer.l = null
            layer.l().m = offsetX
            val config = layer.l()
            val layerContext = layer.k
            config.m = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetX, layerContext.resources.displayMetrics)
            layer.l().n = offsetY
            layer.l().n = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetY, layerContext.resources.displayMetrics)
            val layoutId =
                if (above) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom
            layer.l().d = layoutId
            layer.l().c = DialogLayer.AnimStyle.ALPHA
            // The bind listener gets text and position and the dismiss listener gets the fragment;
            // each listener list is created with room for one on first use.
            val bindListener = TooltipBindListener(fragment, text, position)
            val listeners = layer.c
            if (listeners.a == null) {
                listeners.a = ArrayList(1)
            }
            listeners.a.add(bindListener)
            val dismissListener = TooltipDismissListener(fragment)
            if (listeners.c == null) {
                listeners.c = ArrayList(1)
            }
            listeners.c.add(dismissListener)
            val viewManager = layer.a
            if (!viewManager.d()) {
                // 手动把弹出层挂到 POPUP 层级并显示
                layer.f = true
                // When no LayerLayout comes back, a new match-parent one is added above all of the
                // decor's children.
                var layerLayout: DecorLayer.LayerLayout? = layer.b()
                if (layerLayout == null) {
                    val decorChild = layer.d().c
                    layerLayout = DecorLayer.LayerLayout(decorChild.context)
                    layerLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    decorChild.addView(layerLayout, decorChild.childCount)
                }
                val childCount = layerLayout.childCount
                var insertIndex = -1
                var index = 0
                var levelLayout: DecorLayer.LevelLayout?
                while (true) {
                    if (index < childCount) {
                        val childAt = layerLayout.getChildAt(index)
                        if (childAt !is DecorLayer.LevelLayout) {
                            insertIndex = index
                            index++
                            continue
                        }
                        levelLayout = childAt
                        val level = DecorLayer.Level.POPUP
                        if (level == levelLayout.level) {
                            break
                        }
                        if (level.level() <= levelLayout.level.level()) {
                            insertIndex = index
                            index++
                            continue
                        }
                        index--
                    } else {
                        index = insertIndex
                    }
                    levelLayout = null
                    break
                }
                if (levelLayout == null) {
                    levelLayout = DecorLayer.LevelLayout(layerLayout.context, DecorLayer.Level.POPUP)
                    levelLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    layerLayout.addView(levelLayout, index + 1)
                }
                layer.d().a = levelLayout
                val viewHolder = layer.b
                viewHolder.a = levelLayout
                val inflater = LayoutInflater.from(viewHolder.c().context)
                val parentLayout = viewHolder.c()
                // On first show the container is inflated from anylayer_dialog_layer, and the
                // chosen tooltip layout is inflated against its fl_content_wrapper DragLayout and
                // then added to that wrapper.
                if (layer.n().b as ContainerLayout? == null) {
                    val container =
                        inflater.inflate(lt.q_2.anylayer_dialog_layer, parentLayout, false) as ContainerLayout
                    val dialogHolder = layer.n()
                    dialogHolder.b = container
                    dialogHolder.f = dialogHolder.a().findViewById<View>(lt.p_2.fl_content_wrapper) as DragLayout
                    dialogHolder.e = dialogHolder.a().findViewById<View>(lt.p_2.iv_background) as BackgroundView
                    val contentHolder = layer.n()
                    val contentWrapper = layer.n().f
                    if (layer.n().g == null) {
                        layer.n().g =
                            inflater.inflate((layer as per.goweii.anylayer.c_2).l().d, contentWrapper, false)
                    } else {
                        val parent = layer.n().b().parent as ViewGroup?
                        if (parent != null) {
                            (layer as per.goweii.anylayer.c_2).l()
                            parent.removeView(null)
                        }
                    }
                    contentHolder.g = layer.n().b()
                    val layoutParams = layer.n().b().layoutParams
                    // Content without layout params gets wrap-content FrameLayout params; other
                    // non-FrameLayout params are copied by width and height only, which drops
                    // margins and gravity.
                    val params =
                        if (layoutParams == null) {
                            FrameLayout.LayoutParams(-2, -2)
                        } else if (layoutParams is FrameLayout.LayoutParams) {
                            layoutParams
                        } else {
                            FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
                        }
                    layer.n().b().layoutParams = params
                    layer.n().f.addView(layer.n().b())
                }
                viewHolder.b = layer.n().a()
                viewHolder.f = viewHolder.a().findViewById<View>(lt.p_2.fl_content_wrapper) as DragLayout
                viewHolder.e = viewHolder.a().findViewById<View>(lt.p_2.iv_background) as BackgroundView
                viewManager.b = viewHolder.c()
                viewManager.c = viewHolder.a()
                viewManager.i = if (!layer.d.a) null else layer
                com.bumptech.glide.d_2.requireNonNull(viewManager.b as DecorLayer.LevelLayout, "必须设置parent")
                com.bumptech.glide.d_2.requireNonNull(viewManager.c as ContainerLayout, "必须设置child")
                // The container is detached from any other parent first, since a view that has a
                // parent cannot be added again.
                val currentParent = (viewManager.c as ContainerLayout).parent as ViewGroup?
                if (currentParent != null && currentParent != viewManager.b as DecorLayer.LevelLayout) {
                    currentParent.removeView(viewManager.c as ContainerLayout)
                }
                if (!viewManager.d()) {
                    if (viewManager.i as lt.o_2? != null) {
                        (viewManager.c as ContainerLayout).isFocusable = true
                        (viewManager.c as ContainerLayout).isFocusableInTouchMode = true
                        (viewManager.c as ContainerLayout).requestFocus()
                        val focusView: View = viewManager.c as ContainerLayout
                        viewManager.f = focusView
                        viewManager.e = lt.s_2(viewManager)
                        focusView.viewTreeObserver.addOnGlobalFocusChangeListener(viewManager.e as lt.s_2)
                        val keyListener = lt.t_2(viewManager)
                        viewManager.d = keyListener
                        (viewManager.f as View).setOnKeyListener(keyListener)
                    }
                    (viewManager.c as ContainerLayout).viewTreeObserver.addOnPreDrawListener(a8.h_2(viewManager, 2))
                    (viewManager.b as DecorLayer.LevelLayout).addView(viewManager.c as ContainerLayout)
                    val lifecycle = viewManager.g as per.goweii.anylayer.c_2?
                    if (lifecycle != null) {
                        lifecycle.e()
                        return
                    }
                }
                return
            }
        }

        /**
         * Hit test in screen coordinates against a visible view's measured size, with edges
         * counting as hits. A view at (100, 200) measuring 50 by 40 accepts x 150, y 240 but not y
         * 241. Null and non-visible views never hit.
         */
        @JvmStatic
        fun isViewHit(
            view: View?,
            x: Float,
            y: Float,
        ): Boolean {
            if (view != null && view.visibility == View.VISIBLE) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val left = location[0]
                val top = location[1]
                val right = view.measuredWidth + left
                val bottom = view.measuredHeight + top
                if (y >= top && y <= bottom && x >= left && x <= right) {
                    return true
                }
            }
            return false
        }

        /**
         * Decodes mask before the login check: bit 1 picks type 0 (otherwise 1), and bit 2 forces
         * autoUnlock off. Mask 1 gives type 0 with autoUnlock kept, 2 gives type 1 without it, and
         * 3 gives type 0 without it. ReaderDialogLauncher runs only through
         * BaseFragment.checkLogin.
         */
        @JvmStatic
        fun showUnlockDialog(
            mask: Int,
            fragment: ReaderFragmentNew,
            autoUnlock: Boolean,
        ) {
            val type = if ((mask and 1) != 0) 0 else 1
            val unlock = if ((mask and 2) != 0) false else autoUnlock
            BaseFragment.checkLogin(fragment, null) { ReaderDialogLauncher(type, fragment, unlock).invoke() }
        }

        /**
         * Strips native ads from the page adapter, then hides and destroys the bottom banner and
         * recomputes the list's bottom margin for the current mode.
         */
        @JvmStatic
        fun releaseNativeAds(fragment: ReaderFragmentNew) {
            // Pages are recycled and their ad items dropped before the ad views are destroyed; both the flat
            // page list and every group's pages hold ad views, so both are walked.
            ReaderPageAdapter.recycle(fragment.pageAdapter().pages)
            val adapter = fragment.pageAdapter()
            val pages = adapter.pages
            // Items matched by these MainActionMapper predicates leave both lists; the loops below
            // then release the ad of every remaining ad-bearing page.
            pages.removeAll { MainActionMapper(24)(it) as Boolean }
            val groups = adapter.groups
            for (group in groups) {
                group.items.removeAll { MainActionMapper(19)(it) as Boolean }
            }
            for (page in pages) {
                if (page is ChapterNativeAdItemData) {
                    // ChapterNativeAdItemData and PageDataItem both hold a native ad; each one is
                    // released and set to null, so no page keeps the released ad.
                    page.nativeAd?.releaseRenderer()
                    page.nativeAd = null
                    continue
                }
                if (page is PageDataItem) {
                    page.nativeAd?.releaseRenderer()
                    page.nativeAd = null
                }
            }
            val iterator = groups.iterator()
            while (iterator.hasNext()) {
                for (page in iterator.next().items) {
                    if (page is ChapterNativeAdItemData) {
                        page.nativeAd?.releaseRenderer()
                        page.nativeAd = null
                        continue
                    }
                    if (page is PageDataItem) {
                        page.nativeAd?.releaseRenderer()
                        page.nativeAd = null
                    }
                }
            }
            // One full refresh after all edits redraws the pages without their ads.
            adapter.notifyDataSetChanged()
            val adLayout = fragment.binding.adContainerRoot
            // ReaderLayoutUpdater kind 0 runs at the ad container's next pre-draw, after the
            // banner release below has hidden it.
            OneShotPreDrawListener.add(adLayout, ReaderLayoutUpdater(adLayout, fragment, 0))
            fragment.releaseBannerAd()
            // The margin counts the ad container only while it is visible, so it is recomputed
            // after the release.
            fragment.updateRefreshLayoutMargin(fragment.mCurrentLayoutManager is ReaderVerticalManager)
        }
    }

    /**
     * Appends one chapter-end native ad slot keyed chapter_ads_native for chapter at list position
     * index, recording the chapter's id and page count. The ad itself starts null with adType 1,
     * and the watch-for-ad-free option is offered only if a rewarded ad is ready at this moment.
     */
    fun addChapterNativeAd(
        list: ArrayList<Any>,
        chapter: ReaderChapter,
        index: Int,
    ) {
        chapter.pages.size
        list.add(
            ChapterNativeAdItemData(
                "chapter_ads_native",
                null,
                index,
                chapter.chapterId,
                chapter.pages.size,
                false,
                bannerAd = null,
                adType = 1,
                showAdFree = hasRewardedAd(),
                hasUpLoadAdEvent = false,
            ),
        )
    }

    fun countPageView() {
        if (isFirstPageShown) {
            pageViewCount++
        }
    }

    fun updateLineHeight() {
        val fontHeight = readerConfig().settings.primaryFontSize
        // Line height in pixels is line spacing + font height, both kept in pixels by the style;
        // for example spacing 24 and font 54 give 78.
        bottomMarginBase = (readerConfig().settings.lineSpaceExtra + fontHeight).toFloat()
    }

    /**
     * Opens the exit interstitial in its own activity only when ads are allowed and a plug_screen
     * ad is ready; onPageClosed finishes the reader if that page closes without completing.
     */
    fun showExitInterstitial() {
        if (shouldShowAds() && adDelegate().hasAvailableAd("plug_screen")) {
            val context = requireContext()
            val intent = Intent(context, InterstitialAdMobActivity::class.java)
            intent.putExtra("ad_page_key", "plug_screen")
            context.startActivity(intent)
        }
    }

    /**
     * Checks whether a bookmark sits at the start of the first visible page. For a text page the
     * key is its chapter id and the page layout's offsetInText, each falling back to 0; the first
     * BookmarkCache item matching both gives true and its id. Any other first item, or none, gives
     * false and null.
     */
    fun findBookmarkOnPage(): Pair<Boolean, Int?> {
        val first = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val holder = binding.readerPageList.findViewHolderForAdapterPosition(first)
        if (holder != null && holder is TextPageHolder) {
            val page = holder.chapter
            val layout = page?.page
            val startOffset = if (page != null && layout != null) layout.offsetInText else 0
            val chapterId = page?.chapterId ?: 0
            val bookmark = BookmarkCache.items.firstOrNull { it.chapterId == chapterId && it.indexPosition == startOffset }
            return Pair(bookmark != null, bookmark?.id)
        }
        return Pair(false, null)
    }

    /**
     * Asks for the previous and/or next chapter only when it exists and the page adapter has not
     * loaded it yet. ChapterPreloadRunnable is posted to the drawer layout, so it runs after the
     * current main-thread work; kind 0 loads backward and kind 1 forward.
     */
    fun preloadAdjacentChapters(
        loadPrev: Boolean,
        loadNext: Boolean,
    ) {
        if (viewModel().hasChapter()) {
            val chapter = viewModel().currentChapterOrNull()
            if (loadPrev && chapter != null) {
                val prev = chapter.prevChapter
                if (prev != null && !pageAdapter().isChapterLoaded(prev.id)) {
                    binding.drawerLayout.post(ChapterPreloadRunnable(chapter, this, 0))
                }
            }
            if (loadNext && chapter != null) {
                val next = chapter.nextChapter
                if (next != null && !pageAdapter().isChapterLoaded(next.id)) {
                    binding.drawerLayout.post(ChapterPreloadRunnable(chapter, this, 1))
                }
            }
        }
    }

    /**
     * Returns false while the current chapter has a next one. Otherwise, and also with no chapter
     * loaded, a list that cannot scroll further right calls the end guide's onReachEnd and returns
     * true, which stops turnToNextPage from scrolling.
     */
    fun showEndGuideIfLastPage(): Boolean {
        val vm = viewModel()
        if (vm.hasChapter()) {
            val chapter = vm.currentChapterOrNull()
            if (chapter?.nextChapter != null) {
                return false
            }
        }
        if (!binding.readerPageList.canScrollHorizontally(1)) {
            endGuide().onReachEnd()
            return true
        }
        return false
    }

    /**
     * Shows the page bookmark mark according to findBookmarkOnPage, and does nothing once the view
     * is destroyed.
     */
    fun updateBookmarkIcon() {
        if (isViewDestroyed()) {
            return
        }
        binding.ivBookmark.visibility = if (findBookmarkOnPage().first) View.VISIBLE else View.GONE
    }

    /**
     * Linear search of the catalog. A missing id, like an empty catalog, gives 0, the same as the
     * first chapter, so callers cannot tell the two apart.
     */
    fun indexOfChapter(chapterId: Int): Int {
        if (mAdapter.chapters.isNotEmpty()) {
            for ((index, chapter) in mAdapter.chapters.withIndex()) {
                if (chapter.id == chapterId) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * When the book's key differs from ReaderSession.lastExitBookKey, or no key is stored, this
     * shows ExitReaderRecommendDialog and returns; the dialog's confirm runs DeferredSwitchLambda
     * kind 20 with the key. When the key already matches, the exit interstitial is offered and the
     * activity finishes. A state without a book uses the empty string as its key.
     */
    fun exitReader() {
        val key = readerBookState.book?.id?.toString() ?: ""
        if (ReaderSession.lastExitBookKey.isEmpty() || ReaderSession.lastExitBookKey != key) {
            val action = DeferredSwitchLambda(20, key, this)
            val id = bookId()
            val dialog = ExitReaderRecommendDialog()
            dialog.arguments = Bundle().apply { putInt("book_id", id) }
            dialog.onConfirm = FunctionAdapter({ _: Any? -> action() }, 14)
            dialog.show(childFragmentManager, "ExitReaderRecommendDialog")
            return
        }
        ReaderSession.lastExitBookKey = key
        showExitInterstitial()
        activity?.finish()
    }

    fun adDelegate(): AdDelegateFragment = adDelegateLazy.value as AdDelegateFragment

    /**
     * Gives adInterval when pacing is on and pageViewCount is a positive multiple of
     * adStartOffset, else 0. With the defaults 3 and 2, counts 2, 4 and 6 give 3, while 0, 1, 3
     * and 5 give 0.
     */
    fun interstitialAdCount(): Int {
        if (isFirstPageShown) {
            val count = pageViewCount
            if (count > 0 && count % adStartOffset == 0) {
                return adInterval
            }
        }
        return 0
    }

    /**
     * The book id argument, read once through its lazy and converted from any Number.
     */
    fun bookId(): Int = (bookIdLazy.value as Number).toInt()

    fun chapterId(): Int = (chapterIdLazy.value as Number).toInt()

    /**
     * First page offset for chapter ads. A positive adFreeChapterOffset wins. Otherwise a current
     * chapter among the first three catalog entries gives 0; that includes index 0 to 2, and so
     * also an id missing from the catalog. Every other case, including no chapter, gives 4.
     */
    fun chapterAdStartIndex(): Int {
        val offset = adFreeChapterOffset
        if (offset > 0) {
            return offset
        }
        if (viewModel().hasChapter()) {
            val chapter = viewModel().currentChapterOrNull()
            if (indexOfChapter(chapter?.id ?: 0) <= 2) {
                return 0
            }
        }
        return 4
    }

    /** 当前可见范围内第一个底部未被裁切的段落索引 */
    fun lastVisibleParagraphIndex(): Int {
        // Walks the visible positions in order and returns the paragraph index of the first line
        // whose top plus the view's selectionHeight reaches cutoff. Visible pages from two
        // chapters give 0 before any search. No match, or no visible item (both positions -1),
        // gives -1.
        var position = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (mCurrentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (isCrossingChapters()) {
            return 0
        }
        if (position <= last) {
            while (true) {
                val view = (mCurrentLayoutManager as LinearLayoutManager).findViewByPosition(position)
                val textView = view?.findViewById<PageItemTextView>(R.id.page_text_view)
                var line: PageLine? = null
                if (textView != null) {
                    // cutoff is the text view's height minus its bottom edge in the parent; for
                    // height 1800 and bottom 1900 it is -100, so any line whose top plus
                    // selectionHeight is at least -100 qualifies.
                    val cutoff = textView.height - textView.bottom
                    val layout = textView.pageData
                    if (layout != null) {
                        line = layout.lines.firstOrNull { it.top + textView.selectionHeight >= cutoff }
                    }
                }
                if (line != null) {
                    return line.paragraphIndex
                }
                if (position == last) {
                    return -1
                }
                position++
            }
        }
        return -1
    }

    fun readerConfig(): ReaderConfig = readerConfigLazy.value as ReaderConfig

    fun endGuide(): ReaderPageCallbacks = endGuideLazy.value as ReaderPageCallbacks

    fun pageAdapter(): ReaderPageAdapter = pageAdapterLazy.value as ReaderPageAdapter

    /**
     * Usable text height: the refresh layout's measured height, minus the ad container's current
     * height when ads show, minus the time-battery row. With 2000, an ad of 150 and a row of 60
     * that is 1790, or 1940 without ads. With checkAdFreeTime, the ad test reads the stored
     * ad-free expiry instead of the observed flags.
     */
    fun availablePageHeight(checkAdFreeTime: Boolean): Float {
        val infoHeight = binding.timeBatteryView.height.toFloat()
        val adHeight = binding.adContainerRoot.height.toFloat()
        val showAds: Boolean
        if (checkAdFreeTime) {
            val expireTime = AppRepository.appConfigRepository().getReaderAdFreeTime()
            // Both sides are seconds on the server clock: local seconds minus the server offset,
            // compared with the expiry that onRewardEarned stores. An expiry of 0 or less is
            // treated as expired.
            val now = System.currentTimeMillis() / 1000 - AppRepository.serverTimeOffset()
            val store = AppRepository.store
            showAds = !AppRepository.isVip() && (expireTime <= 0L || now > expireTime)
        } else {
            showAds = shouldShowAds()
        }
        val height =
            if (showAds) {
                binding.smartRefreshLayout.measuredHeight - adHeight
            } else {
                binding.smartRefreshLayout.measuredHeight.toFloat()
            }
        return height - infoHeight
    }

    fun viewModel(): ReaderChapterViewModel = chapterViewModel

    /**
     * Both positions are -1 when the list shows no items.
     */
    fun visibleRange(): Pair<Int, Int> {
        val first = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (mCurrentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        return Pair(first, last)
    }

    /**
     * True when (rectX, rectY) lies in touchRect, except that a release on a page's own controls
     * never counts: close or gift on a chapter-end page, the bottom layout on a text page, the
     * close container or close button on an ad page. Other holder types get the rectangle test
     * alone.
     */
    fun isTapInRect(
        rectX: Float,
        rectY: Float,
        holder: RecyclerView.ViewHolder,
        x: Float,
        y: Float,
    ): Boolean {
        val contains = touchRect.contains(rectX, rectY)
        if (holder is ChapterEndHolder) {
            if (isViewHit(holder.closeView, x, y) || isViewHit(holder.giftView, x, y) || !contains) {
                return false
            }
        } else if (holder is TextPageHolder) {
            if (isViewHit(holder.bottomLayout, x, y) || !contains) {
                return false
            }
        } else {
            if (holder !is AdPageHolder) {
                return contains
            }
            if (isViewHit(holder.closeContainer, x, y) || isViewHit(holder.binding.adCloseButton, x, y) || !contains) {
                return false
            }
        }
        return true
    }

    /**
     * Chapter ids are compared only when both the first and last visible items are text pages; any
     * other holder at either end answers false, and two null chapters count as equal.
     */
    fun isCrossingChapters(): Boolean {
        val first = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (mCurrentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val holder = binding.readerPageList.findViewHolderForAdapterPosition(first)
        val holder1 = binding.readerPageList.findViewHolderForAdapterPosition(last)
        if (holder is TextPageHolder && holder1 is TextPageHolder) {
            val firstChapterId = holder.chapter?.chapterId
            val lastChapterId = holder1.chapter?.chapterId
            return firstChapterId != lastChapterId
        }
        return false
    }

    /**
     * An earned reader_rewarded_adsfree reward grants timeReward minutes without ads: the expiry
     * in server-clock seconds is stored with a key made from the user id and _reader_ad_free_time,
     * and adFreeChanged gets true. For example, now 1,000,000 s with offset 0 and timeReward 30
     * stores 1,001,800. Without a config nothing happens, and the tips flag stays down.
     */
    override fun onRewardEarned(
        adType: Int,
        page: String,
    ) {
        if (page == "reader_rewarded_adsfree") {
            val config = rewardedAdConfig
            if (config != null) {
                adFreeRewarded = true
                val vm = viewModel()
                val minutes = config.timeReward
                val expireTime = System.currentTimeMillis() / 1000 - AppRepository.serverTimeOffset() + minutes * 60
                val store = AppRepository.store
                val preferences = store.cacheStore
                val userId = store.getUserId()
                preferences.putLong(expireTime, userId.toString() + "_reader_ad_free_time")
                vm.adFreeChanged.onNext(true)
            }
        }
    }

    /**
     * Same exclusions as isTapInRect, but the area test is PageTurnController.isPrevZone over the
     * touch-down point, the release point and touchRect.
     */
    fun isPrevPageTap(
        holder: RecyclerView.ViewHolder,
        x: Float,
        y: Float,
    ): Boolean {
        val manager = binding.readerPageList.layoutManager as PageTurnController
        val inArea = manager.isPrevZone(touchDownX, touchDownY, x, y, touchRect)
        if (holder is ChapterEndHolder) {
            if (isViewHit(holder.closeView, x, y) || isViewHit(holder.giftView, x, y) || !inArea) {
                return false
            }
        } else if (holder is TextPageHolder) {
            if (isViewHit(holder.bottomLayout, x, y) || !inArea) {
                return false
            }
        } else {
            if (holder !is AdPageHolder) {
                return inArea
            }
            if (isViewHit(holder.closeContainer, x, y) || isViewHit(holder.binding.adCloseButton, x, y) || !inArea) {
                return false
            }
        }
        return true
    }

    /**
     * Acts only on reader_bottom, and only while the view exists. The ad mark and close button
     * show once the state is neither LOADING nor FAILED, so a failed load leaves the banner area
     * without either control.
     */
    override fun onPageLoadingState(
        page: String,
        loadingState: LoadingState,
    ) {
        super<AdPageListener>.onPageLoadingState(page, loadingState)
        if (!isViewDestroyed() && page == "reader_bottom") {
            val failed = LoadingState.FAILED
            bottomAdLoadFailed = loadingState == failed
            val loading = LoadingState.LOADING
            binding.adIconView.visibility =
                if (loadingState != loading && loadingState != failed) View.VISIBLE else View.GONE
            binding.adContainerClose.visibility =
                if (loadingState == loading || loadingState == failed) View.GONE else View.VISIBLE
        }
    }

    /**
     * Same exclusions as isPrevPageTap, with isNextZone deciding the area.
     */
    fun isNextPageTap(
        holder: RecyclerView.ViewHolder,
        x: Float,
        y: Float,
    ): Boolean {
        val manager = binding.readerPageList.layoutManager as PageTurnController
        val inArea = manager.isNextZone(touchDownX, touchDownY, x, y, touchRect)
        if (holder is ChapterEndHolder) {
            if (isViewHit(holder.closeView, x, y) || isViewHit(holder.giftView, x, y) || !inArea) {
                return false
            }
        } else if (holder is TextPageHolder) {
            if (isViewHit(holder.bottomLayout, x, y) || !inArea) {
                return false
            }
        } else {
            if (holder !is AdPageHolder) {
                return inArea
            }
            if (isViewHit(holder.closeContainer, x, y) || isViewHit(holder.binding.adCloseButton, x, y) || !inArea) {
                return false
            }
        }
        return true
    }

    /**
     * The new_chapter config, when present, sets newChapterStatus and bottomAdTag; the bottom and
     * rewarded configs are replaced even by null. The fields update without a view, but the bottom
     * layout is only updated while a view exists.
     */
    override fun onConfigsUpdated(configs: Map<*, *>) {
        val config = configs["new_chapter"] as AdConfig?
        if (config != null) {
            newChapterStatus = config.showNum
            bottomAdTag = config.loopUnit
        }
        bottomAdConfig = configs["reader_bottom"] as AdConfig?
        rewardedAdConfig = configs["reader_rewarded_adsfree"] as AdConfig?
        if (isViewDestroyed()) {
            return
        }
        updateBottomAdLayout()
    }

    /**
     * Sends the seconds since readStartTime, with site, book, chapter id and chapter code, to
     * getChapterConfig; the mapped reply goes to the view model's chapterConfigSubject. A missing
     * chapter sends id and code 0. The subscription is kept in the view model's disposables, not
     * the fragment's.
     */
    fun reportChapterReadTime() {
        val seconds = ((System.currentTimeMillis() - readStartTime) / 1000L).toInt()
        val vm = viewModel()
        val chapter = viewModel().currentChapterOrNull()
        val chapterId = chapter?.id ?: 0
        val chapter1 = viewModel().currentChapterOrNull()
        val chapterCode = chapter1?.chapterCode ?: 0
        val repository = vm.bookRepository
        val bookId = vm.bookId
        val store = repository.store
        val apiHolder = store.remoteApi
        val section = store.cacheStore.getSiteId()
        val single = (apiHolder.b as BookApi).getChapterConfig(section, bookId, chapterId, chapterCode, seconds)
        val mapper = ChapterConfigMapper(5)
        val mapped = io.reactivex.internal.operators.single.f_2(io.reactivex.internal.operators.single.f_2(single, app.dispatch.ErrorHandler(1), 1), mapper, 2)
        val handler: (Any?) -> Any? = { vm.chapterConfigSubject.onNext(it as app.model.ChapterConfig) }
        val consumer = ActionAdapter(handler, 28)
        val disposable = io.reactivex.internal.operators.single.e_2(mapped, consumer, 1).f()
        vm.disposables.add(disposable)
    }

    override fun getScreenUrl(): String = "reader"

    override fun getTrackProperties(): JSONObject = androidx.core.view.o_2.jsonObjectOf("\$title", "reader")

    /**
     * Runs only for a real change: reapplies the panel colors, has the layout manager refresh its
     * adapter, matches the status bar icons and color to the theme, and switches the bookmark
     * list's night mode. The status bar color is read from the theme background, which has to be a
     * ColorDrawable or the cast throws.
     */
    override fun onStyleChanged(changed: Boolean) {
        if (changed) {
            applyTheme()
            (binding.readerPageList.layoutManager as PageTurnController).refreshAdapter()
            if (activity != null) {
                val window = requireActivity().window
                val lightStatusBar = !readerConfig().settings.theme.isNight()
                SystemBarController.setLightStatusBar(window, lightStatusBar)
            }
            val activity = requireActivity()
            activity.window.statusBarColor = (readerConfig().settings.theme.background(activity, false) as android.graphics.drawable.ColorDrawable).color
            val adapter = mBookmarkAdapter
            adapter.selectMode = readerConfig().settings.theme.isNight()
            adapter.notifyDataSetChanged()
        }
    }

    fun shouldShowAds(): Boolean = !mVipState && !isAdFree

    /**
     * Chapter-end actions: 0 opens the chapter comment list unless one is already visible, 1 opens
     * unlock type 0 with auto-unlock when the book's status is 2, and 2 opens unlock type 1
     * without it. Other values do nothing.
     */
    fun onChapterEndAction(type: Int) {
        when (type) {
            0 -> {
                val fragment = childFragmentManager.findFragmentByTag("ChapterCommentsListDialog")
                if (fragment == null || !fragment.isVisible) {
                    val bookId = bookId()
                    val chapterId = viewModel().currentChapterId()
                    val chapter = viewModel().currentChapterOrNull()
                    val chapterCode = chapter?.chapterCode ?: 0
                    val nightMode = readerConfig().settings.theme.isNight()
                    val isAuthor = viewModel().isAuthor()
                    val dialog = CommentDialogFragment2()
                    // Chapter-level comments use type 2, paragraph 0 and empty paragraph content,
                    // tagged reader_chapter_end.
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    bundle.putInt("book_id", bookId)
                    bundle.putInt("chapter_id", chapterId)
                    bundle.putInt("chapter_code", chapterCode)
                    bundle.putInt("index_of_paragraph", 0)
                    bundle.putBoolean("night_mode", nightMode)
                    bundle.putBoolean("isAuthor", isAuthor)
                    bundle.putString("paragraph_content", "")
                    bundle.putString("source_page", "reader_chapter_end")
                    dialog.arguments = bundle
                    dialog.adapterHelper = ReaderCommentPostListener(this)
                    dialog.onDialogDismissed = CommentDialogDismissListener(this)
                    dialog.show(childFragmentManager, "ChapterCommentsListDialog")
                }
            }
            1 -> {
                val book = viewModel().book()
                showUnlockDialog(1, this, book != null && book.status == 2)
            }
            2 -> showUnlockDialog(2, this, false)
        }
    }

    /**
     * Hides the banner area and empties it. The first child is destroyed inside runCatching, so a
     * child that is not a CustomBannerAdView, or a destroy that throws, still lets removeAllViews
     * run.
     */
    fun releaseBannerAd() {
        binding.adContainerRoot.visibility = View.GONE
        runCatching {
            if (binding.adContainer.childCount != 0) {
                val childAt = binding.adContainer.getChildAt(0)
                (childAt as CustomBannerAdView).destroy()
            }
        }
        binding.adContainer.removeAllViews()
    }

    /**
     * Acts only on pages closed without completing. For the rewarded page, a pending reward shows
     * AdFreeTipsDialog once with timeReward as its freeChapterCount. For plug_screen, the page
     * showExitInterstitial opens, the activity finishes.
     */
    override fun onPageClosed(
        page: String,
        completed: Boolean,
    ) {
        if (!completed) {
            if (page == "reader_rewarded_adsfree") {
                if (adFreeRewarded) {
                    val dialog = AdFreeTipsDialog()
                    adFreeRewarded = false
                    val config = rewardedAdConfig
                    if (config != null) {
                        dialog.freeChapterCount = config.timeReward
                    }
                    dialog.show(childFragmentManager, "AdFreeTipsDialog")
                    return
                }
            } else if (page == "plug_screen") {
                requireActivity().finish()
            }
        }
    }

    /**
     * Turns forward using the touch-down y, unless the last page of the last chapter has just
     * opened the end guide.
     */
    fun turnToNextPage() {
        if (showEndGuideIfLastPage()) {
            return
        }
        (binding.readerPageList.layoutManager as PageTurnController).scrollNext(touchDownY)
    }

    /**
     * A missing book reports section 0 and the category text "null", since calling toString on a
     * null reference gives that string.
     */
    override fun onPageEvent(
        eventType: Int,
        page: String,
    ) {
        val bookIdText = bookId().toString()
        val book = viewModel().book()
        val categoryText = book?.className.toString()
        val book1 = viewModel().book()
        EventTracker.trackAdEvent(book1?.sectionId ?: 0, eventType, bookIdText, categoryText, page)
    }

    /**
     * Loads the bottom banner only with ads allowed and an empty container, so it is never
     * attached twice. The config waiting in pendingAds wins over bottomAdConfig, and each ad unit
     * is attached by the loader for its platform; units without a loader are skipped. The close
     * button and ad mark stay hidden until onPageLoadingState reports a state that is neither
     * loading nor failed.
     */
    fun loadBottomBanner() {
        updateRefreshLayoutMargin(mCurrentLayoutManager is ReaderVerticalManager)
        if (shouldShowAds()) {
            if (binding.adContainer.childCount == 0) {
                val container = binding.adContainer
                val manager = MixAdManager.coordinator
                if (MixAdManager.configManager.enabled) {
                    val config = MixAdManager.configManager.pendingAds["reader_bottom"] ?: bottomAdConfig
                    if (config != null) {
                        val units = config.mixAdIdList
                        if (units != null) {
                            for (unit in units) {
                                val loader = manager.getLoaderByType(unit.platform)
                                loader?.attachAdView(unit, container)
                            }
                        }
                    }
                }
                binding.adContainerClose.visibility = View.GONE
                binding.adIconView.visibility = View.GONE
            }
        }
    }

    /**
     * State changes are ignored here; onPageLoadingState handles the bottom banner's.
     */
    override fun onPageStateChanged(
        page: String,
        loadingState: LoadingState,
    ) {
    }

    /**
     * Fades the visible banner out while sliding it down by its own height over 300 ms, and
     * AdContainerAnimatorListener kind 0 gets the animation callbacks. Alpha and translation are
     * reset first, so the animation always starts from the fully shown position.
     */
    fun hideBottomAd() {
        if (binding.adContainerRoot.visibility == View.VISIBLE) {
            val height = binding.adContainerRoot.height.toFloat()
            val adLayout = binding.adContainerRoot
            adLayout.alpha = 1.0f
            adLayout.translationY = 0.0f
            adLayout.animate().alpha(0.0f).translationY(height).setDuration(300L).setListener(AdContainerAnimatorListener(this, 0))
        }
    }

    /**
     * The reverse of hideBottomAd over 500 ms, run only when ads are allowed, the user has not
     * closed the banner, a bottom config exists and the area is not already visible.
     */
    fun showBottomAd() {
        if (shouldShowAds() && !isBottomAdClosed && bottomAdConfig != null && shouldShowAds()) {
            if (binding.adContainerRoot.visibility != View.VISIBLE) {
                val height = binding.adContainerRoot.height.toFloat()
                val adLayout = binding.adContainerRoot
                adLayout.alpha = 0.0f
                adLayout.translationY = height
                adLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(500L).setListener(AdContainerAnimatorListener(this, 1))
            }
        }
    }

    /**
     * Switches the page list between mode 0 and any other mode. Mode 0 is a vertical
     * ReaderVerticalManager with pull-to-refresh and load-more and no snapping. Any other mode is
     * a horizontal ReaderHorizontalManager with PagerSnapHelper and both pulls off. When a manager
     * already exists, the cover page hides the banner and page info, and any other page shows
     * them.
     */
    fun setFlipMode(
        mode: Int,
        keepPosition: Boolean,
    ) {
        pageAdapter().flipMode = mode
        val recyclerView = binding.readerPageList
        if (::mCurrentLayoutManager.isInitialized) {
            val first = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (binding.readerPageList.findViewHolderForAdapterPosition(first) is CoverPageHolder) {
                hideBottomAd()
                showPageInfo(false)
            } else {
                showPageInfo(true)
                showBottomAd()
            }
        }
        val helper = snapHelper
        val manager: LinearLayoutManager
        if (mode == 0) {
            updateRefreshLayoutMargin(true)
            val refreshLayout = binding.smartRefreshLayout
            refreshLayout.setEnableLoadMore(true)
            binding.smartRefreshLayout.setEnableRefresh(true)
            helper.attachToRecyclerView(null)
            requireContext()
            val callback = ReaderDeferredAction(this, 20)
            val vertical = ReaderVerticalManager(1, false)
            manager = vertical
            // Each manager's invoker runs ReaderDeferredAction, kind 20 for vertical and kind 0
            // for horizontal.
            vertical.invoker = ReaderFragmentInvoker { callback() }
            vertical.scrollEnabled = true
        } else {
            updateRefreshLayoutMargin(false)
            val refreshLayout = binding.smartRefreshLayout
            refreshLayout.setEnableLoadMore(false)
            binding.smartRefreshLayout.setEnableRefresh(false)
            helper.attachToRecyclerView(recyclerView)
            requireContext()
            val callback = ReaderDeferredAction(this, 0)
            val horizontal = ReaderHorizontalManager(0, false)
            manager = horizontal
            horizontal.invoker = ReaderFragmentInvoker { callback() }
            horizontal.scrollEnabled = true
        }
        // keepPosition reads the first visible position from the old manager before the swap, then
        // scrolls the new one there; without it the new manager starts at its own default.
        if (keepPosition) {
            val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            recyclerView.layoutManager = manager
            manager.scrollToPosition(position)
        }
        recyclerView.layoutManager = manager
        // Stored last, so the margin and cover checks above still see the old manager.
        mCurrentLayoutManager = manager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isDetached = false
    }

    /**
     * Tears down what onViewCreated set up: clears the fragment's subscriptions and the
     * new-chapter set, unregisters the battery receiver, and enqueues ReadingReportWorker as
     * unique work with REPLACE, so only the newest request stays pending. The page adapter is
     * detached and the banner destroyed before super runs.
     */
    override fun onDestroyView() {
        disposables.clear()
        newChapterOn.value.clear()
        requireContext().unregisterReceiver(batteryReceiver)
        WorkScheduler.scheduleReadingReport()
        val workManager = WorkScheduler.workManager
        androidx.core.view.o_2.enqueueUniqueWorker("ReadingReportWorker", null, workManager, "ReadingReportWorker", ExistingWorkPolicy.REPLACE)
        binding.readerPageList.adapter = null
        releaseBannerAd()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        isDetached = true
    }

    override fun onPause() {
        super.onPause()
        // The timer stops first, so its seconds are reported before the position is saved.
        stopReportTimer()
        // Saves where reading stopped. The chapter is the last visible text page's when the screen
        // crosses chapters, otherwise currentChapterIndex, and negatives are stored as 0. The
        // paragraph comes from lastVisibleParagraphIndex, which gives 0 across chapters and -1
        // when nothing matches. ReadingPositionSaver runs once on the io scheduler without being
        // waited on.
        if (isVisibleToUser) {
            val paragraphIndex = lastVisibleParagraphIndex().toLong()
            val chapterId: Int
            if (isCrossingChapters()) {
                val last = (mCurrentLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val holder = binding.readerPageList.findViewHolderForAdapterPosition(last)
                chapterId =
                    if (holder != null && holder is TextPageHolder) {
                        holder.chapter?.chapterId ?: currentChapterIndex
                    } else {
                        currentChapterIndex
                    }
            } else {
                chapterId = currentChapterIndex
            }
            val vm = viewModel()
            val savedChapterId = if (chapterId < 0) 0 else chapterId
            val startChapterId = savedChapterId
            // The title is looked up by the chapter id being saved, falling back to
            // the current chapter's title or an empty string.
            val matched = mAdapter.chapters.firstOrNull { it.id == startChapterId }
            val chapterTitle =
                if (matched != null) {
                    matched.title
                } else {
                    viewModel().currentChapterOrNull()?.name ?: ""
                }
            val chapterIndex = indexOfChapter(chapterId)
            val bookId = vm.bookId
            val action = ReadingPositionSaver(vm.chapterRepository, bookId, savedChapterId, chapterTitle, paragraphIndex.toInt(), chapterIndex)
            io.reactivex.internal.operators.completable.d_2(action, 1).g(Schedulers.io()).e()
            WorkScheduler.scheduleReadingReport()
        }
        if (isVisibleToUser) {
            val chapter: ChapterDetail? = viewModel().currentChapterOrNull()
            if (chapter != null) {
                val chapterId = chapter.id
                val duration = System.currentTimeMillis() - readTimestamp
                // Progress is the one-based catalog position over the catalog size, in percent:
                // chapter index 4 of 50 gives 500 / 50 = 10.
                val progress = (indexOfChapter(chapterId) + 1) * 100.0f
                val percent = progress / mAdapter.chapters.size
                val bookIdText = bookId().toString()
                val chapterIdText = chapterId.toString()
                val chapterCode = chapter.chapterCode
                val readProgress = NumberUtils.toDecimalValue(percent)
                val readChapters = viewModel().visitedChapterIds.size
                val isLastFree = viewModel().isCurrentUnpaid
                val isFirstLocked = viewModel().isCurrentLocked
                val readSeconds = duration / 1000
                val isLastChapter = chapter.nextChapter == null
                val realRead = isRealRead
                val userFirstRead = viewModel().isFirstRead
                val json = androidx.core.view.o_2.jsonObjectOf("bookId", bookIdText).put("chapterId", chapterIdText)
                json.put("book_id", bookIdText)
                json.put("chapter_id", chapterIdText)
                json.put("chapter_code", chapterCode)
                json.put("read_progress", readProgress)
                json.put("read_chapters", readChapters)
                json.put("is_last_free", isLastFree)
                json.put("is_first_locked", isFirstLocked)
                json.put("read_time", readSeconds)
                json.put("is_last_chapter", isLastChapter)
                json.put("is_real_read", realRead)
                json.put("user_first_read", userFirstRead)
                json.put("\$is_first_time", true)
                EventTracker.sensorsApi?.track("read_stop", json)
            }
            val context = requireContext()
            val settings = readerConfig().settings
            // Reader settings are written through ReaderOptionWriter kind 4 into the private
            // reader_option preferences and applied asynchronously.
            val sharedPreferences = context.getSharedPreferences("reader_option", 0)
            val writer = ReaderOptionWriter(settings, 4)
            val editor = sharedPreferences.edit()
            writer.invoke(editor)
            editor.apply()
        }
        // Drops every pending message on mainHandler, including pollRunnable, so nothing posted
        // for the resumed screen runs while paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            // startReportTimer resets readStartTime now; its task first runs after 5 s and then
            // every minute.
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            val vm = viewModel()
            val readIds = vm.visitedChapterIds
            // A non-empty visited set restarts from the current chapter alone, so read_chapters in
            // the next read_stop counts from this resume; an empty set stays empty.
            if (readIds.size > 0) {
                readIds.clear()
                readIds.add(vm.mCurrentChapter.id)
            }
            readTimestamp = System.currentTimeMillis()
            val bookIdText = bookId().toString()
            val pageSource = pageSourceLazy.value as String
            val userFirstRead = viewModel().isFirstRead
            EventTracker.trackReadStart(bookIdText, pageSource, sourceKeyLazy.value as String?, userFirstRead)
        }
        // Posted on every resume, visible or not, and removed in onPause.
        mainHandler.postDelayed(pollRunnable, 300000L)
        val vm = viewModel()
        // Balance and user data are asked to refresh on each resume.
        vm.balanceRefresh.onNext(1)
        vm.userRefresh.onNext(1)
        if (activity != null) {
            val window = requireActivity().window
            val lightStatusBar = !readerConfig().settings.theme.isNight()
            SystemBarController.setLightStatusBar(window, lightStatusBar)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ReaderSession.isReaderOpened = true
        // On API 28 and up the window uses cutout mode 1, short edges, so pages can draw beside a
        // notch.
        if (Build.VERSION.SDK_INT >= 28) {
            val activity = activity
            if (activity != null) {
                activity.window.attributes.layoutInDisplayCutoutMode = 1
            }
        }
        // The chapter to open comes from the fragment's arguments.
        currentChapterIndex = chapterId()
        // Seeds flip_animation with 1 on first open, so a new reader starts in horizontal flip
        // mode; 0 selects the vertical mode.
        if (com.facebook.appevents.k.settingsPreferences.getInt("flip_animation", -1) == -1) {
            val editor = com.facebook.appevents.k.settingsPreferences.edit()
            editor.putInt("flip_animation", 1)
            editor.apply()
        }
        androidx.compose.ui.graphics.layer.n_2.hideSystemBars(requireView())
        val rootView = getView()
        if (rootView != null) {
            // ReaderSetupRunnable kind 1 runs on the root's first pre-draw, once views have sizes.
            OneShotPreDrawListener.add(rootView, ReaderSetupRunnable(rootView, this, 1))
        }
        // The reader, catalog and bookmark status helpers each get an empty image and text and a
        // retry click; only the bookmark helper follows the view lifecycle.
        val readerStatus = StateHelper(binding.readerStatus)
        readerStatus.setEmpty(R.drawable.img_reader_empty_state, getString(R.string.reader_empty_text_book_not_exists))
        readerStatus.setError(getString(R.string.reader_error_text_open_book_failed), ReaderClickListener(this, 2))
        readerStatusLayout = readerStatus
        val catalogStatus = StateHelper(binding.readerCatalogState)
        catalogStatus.setEmpty(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
        catalogStatus.setError(getString(R.string.error_content_common), ReaderClickListener(this, 3))
        catalogStatusLayout = catalogStatus
        val bookmarkStatus = StateHelper(binding.bookmarkStatusLayout)
        val viewLifecycleOwner = getViewLifecycleOwner()
        bookmarkStatus.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(bookmarkStatus)
        bookmarkStatus.setEmpty(R.drawable.ic_reader_mark_empty, getString(R.string.there_is_nothing))
        bookmarkStatus.setError(getString(R.string.error_content_common), ReaderClickListener(this, 7))
        bookmarkStatusLayout = bookmarkStatus
        applyTheme()
        binding.smartRefreshLayout.setOnRefreshListener(ReaderBookmarkListener(this))
        val refreshLayout = binding.smartRefreshLayout
        // Load more turns on with its listener unless it was switched by hand.
        refreshLayout.setOnLoadMoreListener(ReaderBookmarkListener(this))
        val pageList = binding.readerPageList
        pageList.adapter = pageAdapter()
        (pageList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageList.recycledViewPool.clear()
        pageList.addOnScrollListener(ReaderScrollListener(this))
        val clickHandler = FunctionDispatcher(this, 9)
        val longPressHandler = ReaderDispatchLambda(this, pageList)
        val pageTapCallback = ReaderFragmentInvoker { ReaderDeferredAction(this, 19)() }
        // lastTouchTime and isScrollingRef are shared cells: ScrollFlagListener writes the scroll
        // flag that ReaderGestureListener reads, alongside the click, page-tap and long-press
        // handlers.
        val lastTouchTime = Ref.LongRef()
        val isScrollingRef = Ref.BooleanRef()
        pageList.addOnScrollListener(ScrollFlagListener(isScrollingRef))
        val context = pageList.context
        val gestureListener = ReaderGestureListener(isScrollingRef, lastTouchTime, pageList, clickHandler, pageTapCallback, longPressHandler)
        pageList.isLongClickable = true
        val gestureDetector = io.reactivex.internal.operators.single.n_2(context, gestureListener)
        pageList.addOnItemTouchListener(GestureInterceptor(gestureDetector))
        val root = binding.root
        OneShotPreDrawListener.add(root, ReaderSetupRunnable(root, this, 0))
        // The catalog adapter takes the reader settings; the bookmark adapter starts in night mode
        // when the theme is night.
        mAdapter = ChapterIndexAdapter(requireContext(), readerConfig().settings)
        binding.readerCatalog.adapter = mAdapter
        val settings = readerConfig().settings
        val adapter = BookmarkAdapter(R.layout.item_book_mark)
        adapter.selectMode = settings.theme.isNight()
        mBookmarkAdapter = adapter
        binding.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarksList.adapter = mBookmarkAdapter
        binding.tableContent.isSelected = true
        binding.tableMark.isSelected = false
        binding.readerSettingView.setBrightness(true)
        // The stored flip mode is sent as the reader_anim profile, Vertical for 0 and Flip
        // otherwise, and then applied; from this point mCurrentLayoutManager is set.
        val flipMode = com.facebook.appevents.k.settingsPreferences.getInt("flip_animation", -1)
        val profile = androidx.core.view.o_2.jsonObjectOf("reader_anim", if (flipMode == 0) "Vertical" else "Flip")
        EventTracker.sensorsApi?.profileSet(profile)
        binding.readerSettingView.setAnimation(flipMode)
        setFlipMode(flipMode, false)
        binding.readerSettingView.applyStyle(readerConfig().settings, 0)
        binding.readerSettingView.setTextSize(readerConfig().settings.textSize())
        updateLineHeight()
        val activity = requireActivity()
        activity.window.statusBarColor = (readerConfig().settings.theme.background(activity, false) as android.graphics.drawable.ColorDrawable).color
        // Page callbacks go to the end guide.
        pageAdapter().listener = endGuide()
        // The battery receiver hears battery changes and the minute tick; onDestroyView
        // unregisters it.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        requireContext().registerReceiver(batteryReceiver, filter)
        // Each ReaderClickListener kind number picks the action for its view.
        binding.toolbar.setNavigationOnClickListener(ReaderClickListener(this, 4))
        binding.chapterActionButton.setOnClickListener(ReaderClickListener(this, 8))
        binding.btnListen.setOnClickListener(ReaderClickListener(this, 9))
        binding.readerStatus.setOnClickListener(ReaderClickListener(this, 10))
        binding.readerCatalogCurrentChapter.setOnClickListener(ReaderClickListener(this, 11))
        binding.readerCatalogPositionPointerTop.setOnClickListener(ReaderClickListener(this, 12))
        binding.readerCatalogPositionPointerBottom.setOnClickListener(ReaderClickListener(this, 13))
        binding.adContainerClose.setOnClickListener(ReaderClickListener(this, 14))
        binding.readerCatalog.onItemClickListener = ChapterItemClickListener(this, 3)
        binding.readerCatalog.setOnScrollListener(ReaderCatalogScrollListener(this))
        requireView().setOnTouchListener(com.unity3d.ads.adplayer.a_2(this, 2))
        requireView().onFocusChangeListener = ReaderFocusListener(this)
        binding.maskView.setOnClickListener(ReaderClickListener(this, 5))
        binding.readerSettingView.setMenuEventListener(menuEventListener)
        binding.readerSettingView.setSettingChangeListener(settingChangeListener)
        binding.drawerLayout.addDrawerListener(drawerListener)

        // 按书籍 id 作为 tag 观察阅读上报任务的状态
        val tag = bookId().toString()
        // Results arrive only while the view lifecycle is at least started, and go to
        // MainActionMapper kind 21.
        val workInfos = WorkScheduler.workManager.getWorkInfosByTagLiveData(tag)
        workInfos.observe(getViewLifecycleOwner(), androidx.lifecycle.Observer<List<androidx.work.WorkInfo>> { MainActionMapper(this, 21).invoke(it) })

        binding.menuMore.setOnClickListener(ReaderClickListener(this, 6))
        // Bookmark button clicks pass a 300 ms operator before ReaderUiUpdater kind 10; catalog
        // and bookmark tab clicks go to kinds 11 and 12. All three subscriptions join disposables,
        // which onDestroyView clears.
        val bookmarkClicks =
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.btnBookMark).f(300L, TimeUnit.MILLISECONDS)
        val bookmarkConsumer = ObservableMapper(ReaderUiUpdater(10, this), 15)
        val bookmarkDisposable = io.reactivex.internal.operators.observable.j(bookmarkClicks, bookmarkConsumer, 0).b()
        val compositeDisposable = disposables
        compositeDisposable.add(bookmarkDisposable)
        val catalogClicks = com.facebook.appevents.cloudbridge.c_2.clicks(binding.tableContent)
        val catalogConsumer = ObservableMapper(ReaderUiUpdater(11, this), 16)
        val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        compositeDisposable.add(catalogClicks.c(catalogConsumer, onError, onComplete))
        val bookmarkTabClicks = com.facebook.appevents.cloudbridge.c_2.clicks(binding.tableMark)
        compositeDisposable.add(bookmarkTabClicks.c(ObservableMapper(ReaderUiUpdater(12, this), 17), onError, onComplete))
        mBookmarkAdapter.setOnItemClickListener(ReaderBookmarkListener(this))
        mBookmarkAdapter.setOnItemLongClickListener(ReaderBookmarkListener(this))
        // Registered last, after the views its ad callbacks touch exist.
        adDelegate().addCallback(this)
    }

    /**
     * An account change reloads the view model's data and refreshes balance and user info.
     */
    override fun onAccountChanged() {
        viewModel().refresh()
        val vm = viewModel()
        vm.balanceRefresh.onNext(1)
        vm.userRefresh.onNext(1)
    }

    /**
     * Bottom margin of the refresh layout. It is 0 in horizontal mode, on the cover page, or
     * before any layout manager exists. Otherwise the heights of the visible ad container and the
     * visible time-battery row are added, for example 150 + 60 = 210.
     */
    fun updateRefreshLayoutMargin(isVertical: Boolean) {
        val params = binding.smartRefreshLayout.layoutParams as FrameLayout.LayoutParams
        var bottomMargin = DimenUtils.dp(0f).toInt()
        val onCoverPage =
            if (::mCurrentLayoutManager.isInitialized) {
                val first = (mCurrentLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                binding.readerPageList.findViewHolderForAdapterPosition(first) is CoverPageHolder
            } else {
                true
            }
        if (isVertical && !onCoverPage) {
            if (binding.adContainerRoot.visibility == View.VISIBLE) {
                bottomMargin += binding.adContainerRoot.height
            }
            if (binding.timeBatteryView.visibility == View.VISIBLE) {
                bottomMargin += binding.timeBatteryView.height
            }
        }
        params.setMargins(0, 0, 0, bottomMargin)
    }

    /**
     * Colors every reader panel from the current theme. Night themes get a fixed dark ad
     * background and grey catalog texts, with the ad mark shown only over a visible ad area; day
     * themes reuse the theme background and use dark texts.
     */
    fun applyTheme() {
        val settings = readerConfig().settings
        binding.topPanel.background = settings.theme.background(requireContext(), true)
        binding.nightMask.visibility = if (readerConfig().settings.theme.isNight()) View.VISIBLE else View.GONE
        binding.toolbar.setTitleTextColor(readerConfig().settings.theme.textColor())
        binding.toolbar.setNavigationIcon(
            if (readerConfig().settings.theme.isNight()) {
                R.drawable.ic_arrow_back_99fff
            } else {
                R.drawable.ic_arrow_back_black
            },
        )
        binding.readerCatalogPanel.background = readerConfig().settings.theme.background(requireContext(), true)
        binding.catalogHeader.background = readerConfig().settings.theme.background(requireContext(), true)
        binding.readerBookName.setTextColor(readerConfig().settings.theme.textColor())
        binding.chapterName.setTextColor(readerConfig().settings.theme.secondaryTextColor())
        binding.pageTimeText.setTextColor(readerConfig().settings.theme.secondaryTextColor())
        binding.pageBatteryText.setTextColor(readerConfig().settings.theme.secondaryTextColor())
        if (readerConfig().settings.theme.isNight()) {
            binding.adContainerRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_2A292D))
            binding.readerCatalogCurrentChapter.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            binding.readerCatalogPositionPointerTop.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            binding.readerCatalogPositionPointerBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            binding.adContainerMark.visibility =
                if (binding.adContainerRoot.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        } else {
            binding.adContainerRoot.background = readerConfig().settings.theme.background(requireContext(), true)
            binding.readerCatalogCurrentChapter.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            binding.readerCatalogPositionPointerTop.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            binding.readerCatalogPositionPointerBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            binding.adContainerMark.visibility = View.GONE
        }
        // The divider is transparent at night, E9E9E9 on LightGrayTheme and 14333333 on other day
        // themes.
        binding.adContainerLine.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (readerConfig().settings.theme.isNight()) {
                    R.color.transparent
                } else if (readerConfig().settings.theme is LightGrayTheme) {
                    R.color.color_E9E9E9
                } else {
                    R.color.color_14333333
                },
            ),
        )
        // The close icon uses the selector drawable for night themes and theme.4, and its selected
        // state follows night mode.
        val isNight = readerConfig().settings.theme.isNight()
        val isTheme4 = readerConfig().settings.theme.id() == "theme.4"
        binding.adContainerClose.setImageResource(
            if (!isNight && !isTheme4) {
                R.drawable.ic_reader_bottom_ad_close_other
            } else {
                R.drawable.ic_reader_bottom_ad_close_selector
            },
        )
        binding.adContainerClose.isSelected = readerConfig().settings.theme.isNight()
    }

    /**
     * Brings the bottom area in line with the config and ad flags. When its visibility disagrees
     * with the wanted state, the area is set visible and reset in place, and ReaderLayoutUpdater
     * kind 1 runs at the next pre-draw. The banner then loads only if it should show.
     */
    fun updateBottomAdLayout() {
        val shouldShow = bottomAdConfig != null && shouldShowAds()
        val isShown = binding.adContainerRoot.visibility == View.VISIBLE
        if (isShown != shouldShow) {
            val adLayout = binding.adContainerRoot
            OneShotPreDrawListener.add(adLayout, ReaderLayoutUpdater(adLayout, this, 1))
            binding.adContainerRoot.visibility = View.VISIBLE
            binding.adContainerRoot.translationY = 0.0f
            binding.adContainerRoot.alpha = 1.0f
        }
        if (shouldShow) {
            loadBottomBanner()
        }
    }

    fun hasRewardedAd(): Boolean = adDelegate().hasAvailableAd("reader_rewarded_adsfree")

    fun showRewardedAd() {
        adDelegate().showAdForPage("reader_rewarded_adsfree")
    }

    fun showLoading(show: Boolean) {
        if (isViewDestroyed()) {
            return
        }
        binding.readerLoadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The chapter name goes INVISIBLE and keeps its space, while the time-battery row goes GONE,
     * which removes it from updateRefreshLayoutMargin's sum.
     */
    fun showPageInfo(show: Boolean) {
        binding.chapterName.visibility = if (!show) View.INVISIBLE else View.VISIBLE
        binding.timeBatteryView.visibility = if (!show) View.GONE else View.VISIBLE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ReaderActivityBinding {
        val readerBinding = ReaderActivityBinding.bind(inflater.inflate(R.layout.fragment_reader_new_layout, group, false))
        // On API 35 and up the drawer pads itself by the system bar insets at top and bottom; the
        // insets are returned unconsumed, so children still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            val drawer = readerBinding.root.findViewById<View>(R.id.reader_drawer)
            if (drawer != null) {
                // The drawer keeps clear of the system bars on edge-to-edge devices.
                val insetsListener = androidx.core.view.OnApplyWindowInsetsListener { view, insets ->
                    val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                    view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
                    insets
                }
                ViewCompat.setOnApplyWindowInsetsListener(drawer, insetsListener)
            }
        }
        return readerBinding
    }

    /**
     * Starts read-time timing once and returns at once while a timer runs. ReadingTimeRunnable
     * runs on the timer's own background thread after delay and then every minute, so it must not
     * touch views directly.
     */
    fun startReportTimer(delay: Long) {
        if (reportTimer != null) {
            return
        }
        readStartTime = System.currentTimeMillis()
        val timer = Timer("report")
        reportTimer = timer
        timer.schedule(ReaderBackgroundTask.ReadingTimeRunnable(delay, this), delay, TimeUnit.MINUTES.toMillis(1L))
    }

    /**
     * Reports the timed whole seconds plus one, so 59.8 s reports 60, through ReportReadTimeAction
     * on the io scheduler. It then cancels the timer and clears the field, so the next resume can
     * start another.
     */
    fun stopReportTimer() {
        val timer = reportTimer
        if (timer != null) {
            val seconds = ((System.currentTimeMillis() - readStartTime) / 1000L).toInt() + 1
            val repository = readingTimeRepositoryLazy.value as ReadingTimeRepository
            val action = ReportReadTimeAction(repository, seconds, false)
            io.reactivex.internal.operators.completable.d_2(action, 1).g(Schedulers.io()).e()
            timer.cancel()
            reportTimer = null
        }
    }

    /**
     * Hides the menu when the top panel is shown, otherwise shows it.
     */
    fun toggleMenu() {
        if (binding.topPanel.isShown) {
            // Hiding: the system bars go, the top and bottom panels slide out by their own heights
            // with ReaderViewUpdater kinds 2 and 3 at the end, the listen button slides right by
            // its width, and an open AudioDialog closes.
            androidx.compose.ui.graphics.layer.n_2.hideSystemBars(requireView())
            val animator: ViewPropertyAnimator = binding.topPanel.animate()
            animator.translationY(-binding.topPanel.height.toFloat()).withEndAction(ReaderViewUpdater(this, 2))
            val animator2 = binding.readerBottomPanel.animate()
            animator2.translationY(binding.readerBottomPanel.height.toFloat()).withEndAction(ReaderViewUpdater(this, 3))
            if (binding.btnListen.visibility == View.VISIBLE) {
                val animator4 = binding.btnListen.animate()
                animator4.translationX(binding.btnListen.width.toFloat())
            }
            val fragment = parentFragmentManager.findFragmentByTag("AudioDialog")
            if (fragment != null) {
                (fragment as AudioDialogFragment).close()
            }
            return
        }
        // Showing: tracks open_reader_menu, brings back the system bars and slides the top panel
        // in, starting ReaderViewUpdater kind 4.
        EventTracker.sensorsApi?.track("open_reader_menu", null)
        androidx.compose.ui.graphics.layer.n_2.showSystemBars(requireView())
        binding.topPanel.animate().translationY(0.0f).withStartAction(ReaderViewUpdater(this, 4))
        val settingView: ReaderSettingView = binding.readerSettingView
        // The setting view's display root is hidden, and its current panel rises from its own
        // height to 0.
        settingView.displayRoot.visibility = View.GONE
        val panel = settingView.currentView
        val panelAnimator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, panel.height.toFloat(), 0.0f)
        panelAnimator.addListener(SettingPanelAnimatorListener(settingView, 1))
        panelAnimator.start()
        binding.readerBottomPanel.translationY = 0.0f
        binding.readerBottomPanel.visibility = View.VISIBLE
        val actionButton = binding.chapterActionButton
        val vm = viewModel()
        // The chapter action button shows only when the current chapter is listed in
        // unlockedChapterIds.
        var visibility = View.GONE
        if (vm.hasChapter()) {
            if (vm.unlockedChapterIds.contains(vm.mCurrentChapter.id)) {
                visibility = View.VISIBLE
            }
        }
        actionButton.visibility = visibility
        if (binding.btnListen.visibility == View.VISIBLE) {
            binding.btnListen.animate().translationX(0.0f)
        }
        // The mini audio dialog opens only when a playback session has a non-blank media id and no
        // AudioDialog exists yet.
        var mediaId: String? = null
        if (PlaybackSession.instance != null) {
            val session = PlaybackSession.instance
            if (session != null) {
                val metadata = session.metadataData
                if (metadata != null) {
                    val compat = metadata.d() as MediaMetadataCompat?
                    if (compat != null) {
                        mediaId = compat.getString("android.media.metadata.MEDIA_ID")
                    }
                }
            }
            if (mediaId != null && !mediaId.isBlank() && parentFragmentManager.findFragmentByTag("AudioDialog") == null) {
                // x is DimenUtils.dp(16f). y is the root height minus the setting panel's height,
                // the navigation bar height (0 when the system has no such dimen) and
                // DimenUtils.dp(116f); with 2400, 600, 130 and 348 that gives 1322.
                val x = DimenUtils.dp(16.0f)
                val currentView = binding.readerSettingView.findViewById<View>(R.id.reader_setting_current_view)
                val available = binding.root.height - currentView.height
                val system = Resources.getSystem()
                val identifier = system.getIdentifier("navigation_bar_height", "dimen", "android")
                val y =
                    available - (if (identifier > 0) system.getDimensionPixelSize(identifier) else 0) -
                        DimenUtils.dp(116f).toInt()
                val fragmentManager = parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                val fragment = AudioDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("from_reader", true)
                bundle.putFloat("from_reader_x", x)
                bundle.putFloat("from_reader_y", y.toFloat())
                fragment.arguments = bundle
                transaction.add(fragment, "AudioDialog")
                transaction.commit()
            }
        }
        // The bookmark button icon shows whether the current page already has a bookmark.
        binding.btnBookMark.setImageResource(
            if (findBookmarkOnPage().first) {
                R.drawable.ic_reader_mark_added
            } else {
                R.drawable.ic_reader_mark_add_not
            },
        )
    }

    // uiupd:
    /** The book cover page put in front of the first chapter (ReaderUiUpdater fills it). */
    val coverItem = ReaderListItem()
    var vipGuideVisible = false
    /** A restart waits for the catalog (ReaderUiUpdater kind 0 runs it once the catalog is loaded). */
    var restartOnCatalogLoaded = false
    var catalogLoaded = false
    /** Pages carried over to the next chapter loaded above / below, so ads keep their spacing. */
    var adOffsetUp = 0
    var adOffsetDown = 0

    /** The page interval between ads before an ad config is applied (chapterAdStartIndex's 4). */
    fun defaultAdInterval(): Int = 4

    /**
     * Lets callers check the lateinit layout manager before calling the methods that cast it.
     */
    fun isLayoutManagerInitialized(): Boolean = ::mCurrentLayoutManager.isInitialized

    /** Opens ([show]) or closes the reader menu unless it already is so. */
    fun showMenu(show: Boolean, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        // toggleMenu is called only when the wanted state differs, since otherwise it would flip
        // the menu the wrong way.
        if (show != binding.topPanel.isShown) {
            toggleMenu()
        }
    }
    // dispatch:
    /** Turns back one page; FunctionDispatcher(9) calls it for taps in the previous-page area. */
    fun previousPage() {
        (binding.readerPageList.layoutManager as PageTurnController).scrollPrev(touchDownY)
    }

    /** Runs [action] when logged in, else opens login for [requestCode] from [source]. */
    fun runWithLogin(requestCode: Int, source: String, action: () -> Unit) = requireLoginFrom(requestCode, source, action)

    /** Opens the post dialog of a new comment on paragraph [paragraphIndex] (one-based) of the current chapter, quoting [content]. */
    fun postParagraphComment(paragraphIndex: Int, content: String) {
        // Content is trimmed before it is quoted, and the night flag follows the theme; the
        // remaining literal arguments pass through unchanged.
        val post = app.analytics.CommentDialogFactory.newCommentDialog(5, bookId(), viewModel().currentChapterId(), viewModel().currentChapterOrNull()?.chapterCode ?: 0, paragraphIndex, null, 0, 0, 0, readerConfig().settings.theme.isNight(), content.trim(), "paragraph_comment", null, 17376)
        // The dialog reports back through ReaderCommentDialogListener kind 1.
        post.callback = ReaderCommentDialogListener(this, 1)
        post.show(childFragmentManager, "PostCommentDialogFragment")
    }
}
