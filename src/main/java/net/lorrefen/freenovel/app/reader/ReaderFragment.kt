/*
 * Runs the novel reader screen. The fragment ties a page view, a chapter catalog drawer, menu and
 * setting panels, an audio player panel and several native ad placements to view models and RxJava
 * streams. Chapter data arrives through view-model subjects subscribed in onViewCreated and is
 * placed into the page view as the previous, current or next chapter. Page and chapter callbacks
 * from the page view feed ad counters, catalog selection, analytics events and audio resumption.
 * Small Runnable classes take an integer action code and a target, so one class can serve several
 * panel animations. A one-minute Timer reports reading time while the screen is resumed, and the
 * ads-removed flag resets the shared ad fields when it flips.
 */
package net.lorrefen.freenovel.app.reader

import android.view.View
import androidx.core.os.bundleOf
import base.app.ui.reader.observer.ReaderSubscribeHelper
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lib.app.analytics.tracker.AnalyticsHolder
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.AdsDelegateFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment
import net.lorrefen.freenovel.app.exchange.ExchangeActivity
import net.lorrefen.freenovel.app.reader.audio.model.PlaybackState
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.reader.data.model.AdConfig
import group.deny.free.reader.BookPageView2
import group.deny.reader.config.OptionConfig
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.Timer
import k2.b.f.a.r.c.x1_2
import kotlin.properties.Delegates
import lib.core.common.account.UserSession
import lib.core.common.analytics.AnalyticsHolder
import lib.core.common.prefs.AppPreferences
import lib.core.common.ui.ChapterNavigator
import lib.core.common.ui.theme.ReaderThemes
import lib.core.common.util.ToastUtils
import lib.core.reader.layout.ReaderLayout
import lib.core.reader.page.element.AdPageElement
import lib.core.reader.render.PageRenderer
import lib.core.reader.theme.DefaultOptionConfig
import net.lorrefen.freenovel.app.reader.audio.ReaderAudioViewModel
import net.lorrefen.freenovel.app.reader.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.reader.audio.widget.AudioControllerView
import novel.app.base.BaseFragment
import novel.app.base.ads.ReaderEventListener
import novel.app.base.databinding.ReaderFragmentBinding
import novel.app.base.dialog.LoadingDialog
import novel.app.base.feature.reader.AdsViewModel
import novel.app.base.feature.reader.CatalogAdapter
import novel.app.base.feature.reader.IssueViewModel
import novel.app.base.feature.reader.ReaderConfigViewModel
import novel.app.base.feature.reader.ReaderPageViewModel
import novel.app.base.feature.reader.ReportViewModel
import novel.app.base.feature.reader.RewardsViewModel
import novel.app.base.feature.reader.player.session.AudioServiceConnection
import novel.app.base.state.StateHelper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.base.BaseFragment
import app.base.ads.AdsListener
import app.base.databinding.ReaderFragmentBinding
import app.base.reader.ui.CatalogAdapter
import app.base.widget.StateHelper
import app.base.widget.notifier.Notifier
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import common.data.error.ErrorMessages
import common.data.model.DownloadState
import common.data.model.DownloadStateEvent
import common.data.reader.ChapterUpdate
import common.data.util.Toasts
import common.data.work.WorkManagerHolder
import group.deny.free.data.worker.DownloadBookWorker
import group.deny.free.reader.ChapterItem
import store.data.model.BookDetail
import store.data.model.NoticeInfo
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import app.framework.core.error.ErrorMessages
import app.framework.core.state.LoadState
import app.framework.core.util.ToastUtils
import com.novel.data.model.AdEvent
import com.novel.data.model.AdsConfig
import com.novel.data.model.ReadLog
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ads.AdInteractionChangedListener
import net.lorrefen.freenovel.ads.AdsCacheManager
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveSuccessDialog
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog
import net.lorrefen.freenovel.databinding.ReaderFragmentBinding
import net.lorrefen.freenovel.widget.StateHelper
import per.goweii.anylayer.DialogLayer
import unnamed.ReaderDialogClickListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.gms.ads.formats.UnifiedNativeAd
import lib.app.base.BaseFragment
import lib.app.base.ads.AdItem
import lib.app.base.ads.ReaderCallbacks
import lib.app.base.databinding.ReaderFragmentBinding
import android.app.Activity
import androidx.work.OneTimeWorkRequest
import d2.a.b.f.ReferInfo
import d2.a.b.i.b.ReadingReportScheduler
import d2.a.b.l.UserInfo
import group.deny.reader.config.OptionLoader
import java.util.HashMap
import java.util.concurrent.TimeUnit
import l.a.a.BaseFragment
import l.a.a.b.LoadingDialog
import l.a.a.c.StateHelper
import l.a.a.o.PageShownListener
import l.a.a.p.ReaderFragmentBinding
import net.lorrefen.freenovel.app.reader.audio.model.isPlaying
import z1.g.b.e.a.z.k
import z1.k.d.a.EventTracker
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Vibrator
import android.view.Window
import androidx.core.view.OneShotPreDrawListener
import core.app.ui.BaseFragment
import core.app.ui.contract.ScreenContract
import core.app.ui.databinding.ReaderFragmentBinding
import core.app.ui.dialog.LoadingDialog
import core.app.ui.reader.main.ActionButtonClickListener
import core.app.ui.reader.main.AdPageScrollStateListener
import core.app.ui.reader.main.AdsConfigConsumer
import core.app.ui.reader.main.BookConsumer
import core.app.ui.reader.main.BufferedPositionObserver
import core.app.ui.reader.main.CachedChapterIdsConsumer
import core.app.ui.reader.main.CatalogAdapter
import core.app.ui.reader.main.CatalogConsumer
import core.app.ui.reader.main.CatalogItemClickListener
import core.app.ui.reader.main.CatalogScrollListener
import core.app.ui.reader.main.DownloadWorkObserver
import core.app.ui.reader.main.EventConsumer
import core.app.ui.reader.main.EventMapper
import core.app.ui.reader.main.ExtensionConsumer
import core.app.ui.reader.main.HeaderButtonClickListener
import core.app.ui.reader.main.LoadChapterResultObserver
import core.app.ui.reader.main.MenuAreaClickListener
import core.app.ui.reader.main.PageStatusConsumer
import core.app.ui.reader.main.PlayerSpeedObserver
import core.app.ui.reader.main.ReadLogConsumer
import core.app.ui.reader.main.ReaderBookViewModel
import core.app.ui.reader.main.ReaderEventViewModel
import core.app.ui.reader.main.ReaderFocusChangeListener
import core.app.ui.reader.main.ReaderPreDrawAction
import core.app.ui.reader.main.ReaderStubInflateListener
import core.app.ui.reader.main.ReaderTouchListener
import core.app.ui.reader.main.ReaderViewModel
import core.app.ui.reader.main.SleepTimeObserver
import core.app.ui.reader.main.SleepTimeTextObserver
import core.app.ui.reader.main.StartPlayResultConsumer
import core.app.ui.reader.main.SubscribeBookResultConsumer
import core.app.ui.reader.main.SubscribeInfoConsumer
import core.app.ui.reader.main.VipViewModel
import core.app.ui.state.StateHelper
import data.source.local.store.AppPreferences
import data.source.local.store.work.WorkManagerHolder
import g2.u.b
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BooleanStateConsumers
import unnamed.ChapterExtrasConsumers
import unnamed.ContentReadyConsumers
import unnamed.PlayerInfoObservers
import unnamed.PlayerProgressObservers
import unnamed.ReaderClickListeners
import unnamed.ReaderLayoutActions
import unnamed.StatusRetryActions
import unnamed.UnitEventConsumers
import z1.k.c.a.h
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import app.core.base.BaseFragment
import app.core.base.ads.AdsLoadListener
import app.core.base.ui.reader.AudioPanelAnimatorListener
import app.core.base.ui.reader.GuideAnimatorListener
import app.core.base.ui.reader.ReportReadingTimeRequest
import kotlin.concurrent.schedule
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.novel.ui.BaseFragment
import app.novel.ui.common.ActionHandler
import app.novel.ui.databinding.ReaderFragBinding
import app.novel.ui.feature.reader.ReaderBookModel
import app.novel.ui.feature.reader.ReaderBookViewModel
import app.novel.ui.feature.reader.ReaderPageModel

/**
 * Hides reader panels. Action 0 hides the setting background and the top panel,
 * action 1 hides the audio panel.
 */
class PanelHideTask(private val action: Int, private val target: Any?) : Runnable {

    /**
     * Runs as an animation end action, so each view is hidden only after its slide-out has
     * finished. Action 1 also clears audioPanelShown, so later checks treat the audio panel as
     * closed. The target is cast to ReaderFragment in each branch, so passing any other object
     * fails with a ClassCastException.
     */
    override fun run() {
        when (action) {
            0 -> {
                (target as ReaderFragment).mBinding.readerSettingBackground.visibility = View.GONE
                // target is already smart-cast by the cast on the line above, so the second view
                // access needs no cast of its own.
                target.mBinding.topPanel.visibility = View.GONE
            }
            1 -> {
                val fragment = target as ReaderFragment
                fragment.audioPanelShown = false
                // binding is nullable and forced with !!, so the view binding must still exist
                // when the animation ends.
                fragment.binding!!.readerAudioPanel.visibility = View.GONE
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Toggles the reader menu panels. Actions 0 and 2 hide the bottom panel, action 1 hides
 * the setting background and the top panel, action 3 shows them.
 */
class MenuPanelTask(private val action: Int, private val target: Any?) : Runnable {

    /**
     * Action 3 is the only branch that makes views visible. Used as an animation start action, it
     * shows the views before they slide in. The hiding branches suit end actions, which run once
     * the slide-out is over.
     */
    override fun run() {
        when (action) {
            0 -> {
                (target as ReaderFragment).mBinding.readerBottomPanel.visibility = View.GONE
            }
            1 -> {
                (target as ReaderFragment).mBinding.readerSettingBackground.visibility = View.GONE
                target.mBinding.topPanel.visibility = View.GONE
            }
            2 -> {
                (target as ReaderFragment).mBinding.readerBottomPanel.visibility = View.GONE
            }
            3 -> {
                (target as ReaderFragment).mBinding.readerSettingBackground.visibility = View.VISIBLE
                target.mBinding.topPanel.visibility = View.VISIBLE
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Resets reader state. Action 0 lets the screen turn off again, action 1 releases the click lock.
 */
class ReaderFlagResetTask(private val action: Int, private val target: Any?) : Runnable {

    /**
     * Each branch undoes one flag: keepScreenOn on the page view, or clickLocked on the fragment.
     * Posting this task with a delay makes the flag last only until the delay ends.
     */
    override fun run() {
        when (action) {
            0 -> {
                (target as ReaderFragment).mBinding.readerPageView.keepScreenOn = false
            }
            1 -> {
                (target as ReaderFragment).clickLocked = false
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Function object that opens ExchangeActivity with the dialog's context. requireContext throws
 * when the dialog is no longer attached, so it must be invoked while the dialog is shown.
 */
class AdsRemoveDialogExchangeAction(private val dialog: AdRemoveTipsDialog) : () -> Unit {

    override fun invoke() {
        ExchangeActivity.start(dialog.requireContext())
    }
}

/**
 * Behaves like AdsRemoveDialogExchangeAction: both open the exchange screen from the tips dialog's
 * context, so either can be handed to a dialog callback.
 */
class SubscribeDialogExchangeAction(private val dialog: AdRemoveTipsDialog) : () -> Unit {

    override fun invoke() {
        ExchangeActivity.start(dialog.requireContext())
    }
}

/**
 * Reacts to the "ads removed" flag: tears down all ad views when ads get removed,
 * reloads every ad placement when they come back.
 */
class AdsRemovedObserver(initialValue: Boolean, private val fragment: ReaderFragment) :
    ObservableProperty<Boolean>(initialValue) {

    /**
     * Nothing happens unless the value actually changes, so setting the same value twice neither
     * tears down nor reloads ads. true clears the ad-ready flag, the small bottom ad, the cached
     * ad, the page view's ad pages, the audio ad controller and the chapter-end and new-chapter
     * flags. false marks ads as not ready and requests each placement again.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if (newValue) {
                val fragment = fragment
                fragment.adsDelegateFragment.adReady = false
                fragment.binding!!.adBottomRoot.adSmallView.visibility = View.GONE
                fragment.tempAd?.destroy()
                // Ad pages are removed from the page view here. The pages are reset and redrawn
                // further down, and only when autoStartAudio was set and no page turn is running.
                fragment.binding!!.readerPageView.removeAdPages()
                fragment.audioPlayError = false
                fragment.audioPlayController?.destroy()
                fragment.hasChapterEndAd = false
                fragment.binding!!.adContainerRoot.btnRemoveAd.text =
                    fragment.getString(R.string.reader_ad_page_tips_remove_ad)
                fragment.quitAudioManually = false
                fragment.hasNewChapterAd = false
                // autoStartAudio is consumed here. It is cleared before the redraw, so one flag
                // set by AudioAdRefreshAction leads to at most one page reset.
                if (fragment.autoStartAudio) {
                    fragment.autoStartAudio = false
                    val pageView = fragment.binding!!.readerPageView
                    // The reset and redraw are skipped while a page turn is in progress. In that
                    // case nothing in this method redraws the pages.
                    if (!pageView.isTurning()) {
                        pageView.resetPages()
                        pageView.redraw()
                    }
                }
            } else {
                val fragment = fragment
                fragment.adsDelegateFragment.adReady = false
                // This list matches the one passed to AdsDelegateFragment.newInstance in
                // showAdsDelegate, so every placement the delegate was created with is requested
                // again.
                for (placement in listOf(
                    "reader_ad_page", "reader_bottom", "chapter_end", "chapter_audio",
                    "new_chapter"
                )) {
                    fragment.adsDelegateFragment.loadAd(placement)
                }
            }
        }
    }
}

/**
 * autoStartAudio records whether playState was 2 at the moment the chapter_audio ad is refreshed.
 * AdsRemovedObserver later reads that flag and clears it. quitAudioManually is reset after the
 * refresh request is made.
 */
class AudioAdRefreshAction(private val observer: ReaderSubscribeHelper) : () -> Unit {

    override fun invoke() {
        val fragment = observer.fragment
        fragment.autoStartAudio = fragment.playState == 2
        observer.fragment.adsDelegateFragment.refreshAd("chapter_audio")
        observer.fragment.quitAudioManually = false
    }
}

/**
 * Handles taps from the reader setting menu. Each handler does its work and then logs the same
 * event name, with the same bundle, to both analytics loggers.
 */
class ReaderMenuEventListener(private val fragment: ReaderFragment) : ReaderSettingView.MenuListener {

    override fun onDayNightClick() {
        // The result of toggle() picks the branch. true applies the configured day theme and logs
        // mode 0. false applies the fixed night theme id and logs mode 1.
        if (fragment.mSettingsModel.config.nightMode.toggle()) {
            fragment.mBinding.readerSettingView.setTheme(fragment.settingsViewModel.config.dayTheme)
            AnalyticsHolder.mFbLogger.logEvent("reader_mode_click", bundleOf("mode" to 0))
            AnalyticsHolder.mFirebase.logEvent("reader_mode_click", bundleOf("mode" to 0))
        } else {
            fragment.mBinding.readerSettingView.setTheme("default.night")
            AnalyticsHolder.mFbLogger.logEvent("reader_mode_click", bundleOf("mode" to 1))
            AnalyticsHolder.mFirebase.logEvent("reader_mode_click", bundleOf("mode" to 1))
        }
    }

    override fun onAudioBarClick() {
        fragment.hideMenu(true)
        AnalyticsHolder.mFbLogger.logEvent("r_au_bar_click", null)
        AnalyticsHolder.mFirebase.logEvent("r_au_bar_click", null)
    }

    override fun onAudioBarClose() {
        fragment.mAudioModel.mediaConnection.transportControls().g()
        AnalyticsHolder.mFbLogger.logEvent("r_au_bar_close", null)
        AnalyticsHolder.mFirebase.logEvent("r_au_bar_close", null)
    }

    override fun onAudioPlayPauseClick() {
        // Audio taps act only when mAudioChecker is ready and audio is not blocked. Otherwise the
        // tap is ignored without any feedback or log.
        if (fragment.mAudioChecker.isReady() && !fragment.isAudioBlocked()) {
            // The logged event reflects the state before the toggle. Any state other than playing
            // or buffering logs a play, so a buffering player logs a pause.
            if (fragment.audioViewModel.playbackState.value != PlaybackState.STATE_PLAYING
                && fragment.audioViewModel.playbackState.value != PlaybackState.STATE_BUFFERING
            ) {
                AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_play", null)
                AnalyticsHolder.mFirebase.logEvent("r_au_dialog_play", null)
            } else {
                AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_pause", null)
                AnalyticsHolder.mFirebase.logEvent("r_au_dialog_pause", null)
            }
            fragment.audioViewModel.togglePlayback()
        }
    }

    override fun onAudioClick() {
        if (fragment.mAudioChecker.isReady() && !fragment.isAudioBlocked()) {
            val model = fragment.audioViewModel
            val bookId = fragment.currentBookId()
            val chapterId = fragment.readerViewModel.currentChapter().id
            val audioType = fragment.audioType
            val pageView = fragment.mBinding.readerPageView
            // Playback starts from the top paragraph of the page currently shown, so the audio
            // begins at the text on screen rather than at the start of the chapter.
            val topParagraphIndex = pageView.topParagraphIndexOfCurrPage
            model.playChapterAudio(bookId, chapterId, audioType, topParagraphIndex)
            fragment.mBinding.readerAudioBar.update()
            AnalyticsHolder.mFbLogger.logEvent("reader_audio_click", bundleOf("valid" to true))
            AnalyticsHolder.mFirebase.logEvent("reader_audio_click", bundleOf("valid" to true))
        }
    }

    override fun onBookDetailClick() {
        BookDetailActivity.start(fragment.requireContext(), fragment.mBookId.toString())
        fragment.hideMenu(fragment.mBinding.readerAudioPanel.isShown)
        AnalyticsHolder.mFbLogger.logEvent("reader_detail_click", null)
        AnalyticsHolder.mFirebase.logEvent("reader_detail_click", null)
    }

    override fun onCatalogClick() {
        // The catalog is requested only when the adapter is empty; otherwise the rows already
        // loaded are reused. In both cases the adapter is refreshed, marked with the current
        // chapter and scrolled before the drawer opens.
        if (fragment.mCatalogAdapter.isEmpty()) {
            fragment.readerViewModel.requestCatalog(false)
        }
        fragment.mCatalogAdapter.notifyDataSetChanged()
        val chapterId = fragment.readerViewModel.currentChapter().id
        // catalogPositionOf gives the adapter row for this chapter id. The list is scrolled to
        // that row, so the drawer opens at the chapter being read.
        val position = fragment.catalogPositionOf(chapterId)
        val adapter = fragment.mCatalogAdapter
        adapter.currentChapterId = chapterId
        adapter.notifyDataSetChanged()
        fragment.mBinding.readerCatalogList.setSelection(position)
        fragment.catalogOpened = true
        // 8388611 = Gravity.START
        fragment.binding!!.readerDrawerLayout.p(8388611)
        // hideMenu receives whether the audio panel is currently shown, so the audio panel's state
        // decides how the menu closes.
        fragment.hideMenu(fragment.mBinding.readerAudioPanel.isShown)
        AnalyticsHolder.mFbLogger.logEvent("reader_catalog_click", null)
        AnalyticsHolder.mFirebase.logEvent("reader_catalog_click", null)
    }

    override fun onSendCommentsClick() {
        // The comment dialog opens only through requireLogin. The code 100 passed here is the
        // value of RC_LOGIN, which onActivityResult checks after a sign-in.
        fragment.requireLogin(100) {
            CommentDialogFragment.newInstance(2, fragment.mBookId, fragment.readerViewModel.currentChapter().id)
                .show(fragment.childFragmentManager, "CommentDialogFragment")
            AnalyticsHolder.mFbLogger.logEvent("reader_comment_click", null)
            AnalyticsHolder.mFirebase.logEvent("reader_comment_click", null)
        }
    }

    override fun onTextSizeChanged(size: Int, progress: Int) {
        fragment.mBinding.readerPageView.changeTextSize(size)
    }
}

/**
 * Property reference over adsDelegateFragment. get reads the lateinit field, and set casts the
 * value to AdsDelegateFragment and stores it. Reading before the field is assigned throws
 * UninitializedPropertyAccessException, as for any lateinit property.
 */
class AdsDelegateFragmentReference(fragment: ReaderFragment) : MutablePropertyReference0Impl(
    fragment, ReaderFragment::class.java, "adsDelegateFragment",
    "getAdsDelegateFragment()Lnet/lorrefen/freenovel/ads/AdsDelegateFragment;", 0
) {

    override fun get(): Any? {
        return (receiver as ReaderFragment).adsDelegateFragment
    }

    override fun set(value: Any?) {
        (receiver as ReaderFragment).adsDelegateFragment = value as AdsDelegateFragment
    }
}

/**
 * Reader screen. It also listens to OptionConfig changes itself, so reader settings changed
 * anywhere are reflected here. Binds the reader's top and bottom native ads and applies theme
 * colours to the reader views.
 */

class ReaderFragment : BaseFragment<ReaderFragmentBinding>(), OptionConfig.ChangeListener, ReaderEventListener, OptionConfig.Listener, AdsListener, AdInteractionChangedListener, OptionConfig.OnOptionChangeListener, ReaderCallbacks, PageShownListener, ScreenContract, OptionConfig.OptionListener, AdsLoadListener, ActionHandler {

    companion object {
        private const val RC_LOGIN = 100

        /**
         * Arguments are stored under book_id and chapter_id, the keys that mBookId and mChapterId
         * read back lazily. A fragment built without this factory has no bundle, and both values
         * then default to 0.
         */
        fun newInstance(bookId: Int, chapterId: Int): ReaderFragment =
            ReaderFragment().apply {
                arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId)
            }
    }

    /**
     * Wall-clock time of the last reading-time report. startReadingTimer and stopReadingTimer
     * measure elapsed seconds from it and then move it forward.
     */
    var lastReportTime = 0L
    /**
     * minChapterIndex, maxChapterIndex and pivotChapterIndex are the bounds that shouldPreload
     * compares the next catalog position against.
     */
    var minChapterIndex = 0
    var maxChapterIndex = 0
    var pivotChapterIndex = 0
    /**
     * Reading-time report timer. A non-null value means a timer is running, and startReadingTimer
     * returns early while it is set.
     */
    var autoHideTimer: Timer? = null
    private var loadingDialog: LoadingDialog? = null
    var adInteractionListener = false
    var isFirstVisit = false
    var isChapterTransitioning = false
    var isDataReady = false
    var isSwitchingChapter = false
    var hasNewChapterAd = false
    /**
     * Incremented in onChapterChanged while page tracking is enabled, so it counts chapter changes
     * rather than single page turns.
     */
    var pageTurnCount = 0
    private var stateHelper: StateHelper? = null
    var catalogStateHelper: StateHelper? = null
    var shouldShowToolbar = false
    var isChinese = false
    var guide: l2.a.a.d? = null
    var adController: z1.g.b.e.a.z.k? = null
    var nextAdController: z1.g.b.e.a.z.k? = null
    var adPending = false
    var adsConfigHandler: AdConfig? = null
    var adsConfigHandlerSecondary: AdConfig? = null
    lateinit var adsDelegateFragment: AdsDelegateFragment
    var isLoading = false
    var shouldShowAddLibrary = false
    lateinit var chapterAdapter: CatalogAdapter
    var addLibraryTipShown = false
    var audioPlaybackActive = false
    var currentFontSize = 0
    var isSubscribeOnly = false
    var lastTouchY = 0f
    var catalogChapterJump = 0
    /**
     * Stays -1 until it is set. Audio seeking and the progress saved in onPause while audio plays
     * use it as the chapter id.
     */
    var chapterId2 = -1
    var chapterName = ""
    /**
     * Holds the saved player_voice value plus 1, so voice 0 gives 1. It is passed as the audio
     * type to the audio view model factory and to the position lookups used when seeking.
     */
    var currentPage = 1
    var isPageTrackingEnabled = true
    /**
     * Zero-based page index from the last onPageChanged. It is -1 before any page has been shown.
     */
    var currentPageIndex = -1
    /**
     * Set to totalPages on every page change. currentPageIndex == lastBottomChapter - 1 therefore
     * means the chapter's last page is shown; with 12 pages that is index 11.
     */
    var lastBottomChapter = -1
    /**
     * Page state from the last onPageChanged, -1 before the first callback. A previous value of 2
     * is treated as leaving an ad page.
     */
    var adState = -1
    /**
     * pagesSinceAd and chaptersSinceAd both start at 1 and are compared against the interval of
     * their ad config.
     */
    var pagesSinceAd = 1
    var chaptersSinceAd = 1
    var catalogLoaded = true
    var chapterContent = ""
    var isFirstLoad = true

    private var mVipState: Boolean by Delegates.observable(false) { _, _, _ -> }

    /**
     * Built once, on first access. The OptionConfig starts from the saved theme, and each field is
     * then read from the reader_option preferences, with the DefaultOptionConfig value used for
     * any missing key. requireContext means the first access must happen while the fragment is
     * attached.
     */
    val mLayout by lazy {
        val renderer = PageRenderer()
        val context = requireContext()
        val lookup = ReaderThemes.lookup
        // preferences() looks up the SharedPreferences again on every call, but all the getters
        // below read the same private reader_option file.
        fun preferences() = context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
        val theme = lookup.find(preferences().getString("theme_id", "default.light")!!)
        // An existing DefaultOptionConfig.config is reused. Defaults are created from the loaded
        // theme only when it is null.
        val defaults = DefaultOptionConfig.config ?: DefaultOptionConfig.create(theme)
        val config = OptionConfig(theme)
        config.primaryFontSize = preferences().getInt("primary_font_size", defaults.primaryFontSize)
        config.secondaryFontSize = preferences().getInt("secondary_font_size", defaults.secondaryFontSize)
        config.marginTop = preferences().getInt("margin_top", defaults.marginTop)
        config.marginStart = preferences().getInt("margin_start", defaults.marginStart)
        config.marginEnd = preferences().getInt("margin_end", defaults.marginEnd)
        config.marginBottom = preferences().getInt("margin_bottom", defaults.marginBottom)
        config.lineSpaceExtra = preferences().getInt("line_space_extra", defaults.lineSpaceExtra)
        config.paragraphSpaceExtra = preferences().getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
        config.headerMarginTop = preferences().getInt("header_margin_top", defaults.headerMarginTop)
        config.headerMarginBottom = preferences().getInt("header_margin_bottom", defaults.headerMarginBottom)
        config.marginTopExtra = preferences().getInt("margin_top_extra", defaults.marginTopExtra)
        config.indent = preferences().getBoolean("indent", defaults.indent)
        config.justify = preferences().getBoolean("justify", defaults.justify)
        // A null from the preference store becomes an empty string, so restoreTheme is never null.
        config.restoreTheme = preferences().getString("restoreTheme", defaults.restoreTheme) ?: ""
        // A stored lang is lower-cased with Locale.ENGLISH, so the result does not depend on the
        // device locale, and is then compared with each LANG value. No match, or no stored value,
        // falls back to the default language.
        val lang = preferences().getString("lang", null)
        if (lang != null) {
            config.lang = OptionConfig.LANG.values().firstOrNull {
                it.value == lang.toLowerCase(Locale.ENGLISH)
            } ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        ReaderLayout(renderer, config)
    }

    /**
     * Read lazily from the arguments. A fragment created without arguments yields 0.
     */
    val mBookId: Int by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    val mChapterId: Int by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }

    /**
     * Scoped to this fragment. currentPage is read only when this lazy value is first accessed, so
     * later changes to it do not reach the factory. The service connection targets
     * ReaderAudioService, with the book id and audio type 1 in its extras.
     */
    val audioViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderAudioViewModel.Factory(
                mBookId,
                currentPage,
                AudioServiceConnection(
                    requireActivity(),
                    ComponentName(requireActivity(), ReaderAudioService::class.java),
                    bundleOf("extra_book_id" to mBookId, "extra_audio_type" to 1)
                )
            )
        ).get(ReaderAudioViewModel::class.java)
    }

    val mViewModel by lazy {
        ViewModelProvider(this, ReaderPageViewModel.Factory(mBookId, mChapterId))
            .get(ReaderPageViewModel::class.java)
    }

    private val mAdViewModel by lazy {
        ViewModelProvider(this, AdsViewModel.Factory()).get(AdsViewModel::class.java)
    }

    private val _issueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.Factory()).get(IssueViewModel::class.java)
    }

    private val _readerConfigViewModel by lazy {
        ViewModelProvider(this, ReaderConfigViewModel.Factory()).get(ReaderConfigViewModel::class.java)
    }

    private val mReportViewModel by lazy {
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    private val _rewardsViewModel by lazy {
        // Obtained from the activity rather than the fragment, so the same instance is shared with
        // other fragments of that activity.
        ViewModelProvider(requireActivity(), RewardsViewModel.Factory()).get(RewardsViewModel::class.java)
    }

    /**
     * Registered in onViewCreated for battery and time-tick broadcasts and unregistered in
     * onDestroyView. The battery level falls back to 0 when the extra is missing. A time tick only
     * refreshes the status area.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                mBinding.readerView.setBattery(level)
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                mBinding.readerView.refreshStatus(false, false, false)
            }
        }
    }

    /**
     * Clears the activity's keep-screen-on flag. onResume posts this task five minutes ahead, and
     * onPause removes every pending callback on the handler. The flag is therefore dropped only
     * after five minutes resumed without a pause.
     */
    private val autoSaveTask = Runnable {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Emits when the last chapter's end is reached. onViewCreated debounces it by 500 ms before
     * UnitEventConsumers(0) handles it, so repeated end-reaches within that window produce one
     * event.
     */
    val pageChangeSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Callbacks from the page view. They keep the setting seek bar, the ad counters, the catalog
     * selection and the per-chapter ad and proofread data in step with what is on screen.
     */
    private val pageListener = object : BookPageView2.PageListener {
        override fun onSelectionCleared() {
            chapterContent = ""
        }

        // The seek bar maximum is totalPages - 1 because its progress is a zero-based page index.
        // For example, 12 pages give a maximum of 11.
        override fun onPageChanged(currentPage: Int, totalPages: Int, chapter: Int, newState: Int) {
            val view = mBinding.settingView
            view.pageSeekBar.max = totalPages - 1
            view.pageSeekBar.progress = currentPage
            currentPageIndex = currentPage
            lastBottomChapter = totalPages
            val oldState = adState
            // leaving an ad page
            if (oldState != newState && oldState == 2) {
                // On leaving an ad page, the reader_ad_page placement is reloaded, the shown ad
                // page is cleared and adPending is reset, so a new ad must load before another ad
                // page is attached. isChapterTransitioning makes the next chapter change restart
                // pagesSinceAd at 1.
                adsDelegateFragment.loadAd("reader_ad_page")
                mBinding.readerView.clearAdPage()
                adPending = false
                isChapterTransitioning = true
                adController?.destroy()
            }
            if (adState != newState) {
                adState = newState
            }
            // The ad page config is requested on each page change until one arrives. isInitialized
            // keeps callbacks that come before showAdsDelegate has created the delegate from
            // touching the lateinit field.
            if (adsConfigHandler == null && ::adsDelegateFragment.isInitialized) {
                adsDelegateFragment.fetchAdConfig("reader_ad_page")
            }
            // An ad page is attached only on the chapter's last page, only while a loaded ad is
            // pending, and only once pagesSinceAd has reached the config interval. Example: with
            // interval 3 and pagesSinceAd 3, showing page 11 of 12 attaches the ad page; with
            // pagesSinceAd 2 nothing happens.
            if (!isAdsDisabled() && currentPageIndex == lastBottomChapter - 1 && adPending) {
                val config = adsConfigHandler
                if (config != null) {
                    if (pagesSinceAd >= config.interval) {
                        isChapterTransitioning = true
                        val readerView = mBinding.readerView
                        val item = readerView.currentChapter
                        if (item != null && item.adEnabled) {
                            // adAttached stops a second AdPageElement from being appended when the
                            // last page is shown again. The binder is reassigned every time
                            // regardless.
                            if (!item.adAttached) {
                                item.adAttached = true
                                item.elements.add(AdPageElement())
                            }
                            item.adPageBinder = { first, second -> readerView.bindAdPage(first, second) }
                        }
                    }
                }
            }
            // resumeAudioIfNeeded runs after each page change while tracking is enabled. It starts
            // playback only on the first page and only when audioState is 2.
            if (isPageTrackingEnabled) {
                resumeAudioIfNeeded()
            }
        }

        override fun onTextSelected(
            selectedText: String,
            position: Int,
            x: Float,
            y: Float,
            lineHeight: Int,
            showCopy: Boolean,
            canTranslate: Boolean
        ) {
            // The selected text is kept so the proofreading dialogs can send it.
            // onSelectionCleared resets it to empty.
            chapterContent = selectedText
            p2.a.a.c.b.c(requireContext())
            // The popup goes above the touch point when the point is far enough from the top of
            // the screen, otherwise below it. showCopy chooses the check-mode tooltip, which also
            // receives canTranslate.
            if (showCopy) {
                if (y > x1_2.T0(150.0f)) {
                    showCheckModeTooltip(true, x, y - x1_2.T0(72.0f), lineHeight, canTranslate)
                } else {
                    showCheckModeTooltip(false, x, y + x1_2.T0(36.0f), lineHeight, canTranslate)
                }
            } else if (y > x1_2.T0(150.0f)) {
                showTooltip(true, x, y - x1_2.T0(72.0f), lineHeight)
            } else {
                showTooltip(false, x, x1_2.T0(36.0f) + y, lineHeight)
            }
        }

        // chapterIndex is a key into chapterMap. An unknown key keeps the previous currentChapter,
        // and the rest of the method then works with that chapter.
        override fun onChapterChanged(chapterIndex: Int) {
            val model = mViewModel
            val chapter = model.chapterMap[chapterIndex]
            if (chapter != null) {
                model.currentChapter = chapter
            }
            mBinding.settingView.setPlayControllerVisible(audioViewModel.hasChapterAudio(chapterIndex))
            val cur = mViewModel.currentChapter
            logChapterEvent(cur.id)
            val adapter = chapterAdapter
            adapter.selectedChapterId = cur.id
            adapter.notifyDataSetChanged()
            // A chapter change that follows leaving an ad page, or attaching one, restarts the
            // counter at 1. Any other change adds 1; for example, 2 becomes 3.
            if (isChapterTransitioning) {
                pagesSinceAd = 1
                isChapterTransitioning = false
            } else {
                pagesSinceAd++
            }
            if (!isAdsDisabled()) {
                // The new_chapter ad is shown only when its config exists, chaptersSinceAd has
                // reached the interval and an ad is loaded (hasNewChapterAd). Showing it consumes
                // that ad, a new one is requested and the counter restarts at 1; otherwise the
                // counter grows by 1. Example: interval 5 with counter 5 shows the ad and resets
                // the counter to 1.
                var adsInScrollChapter = false
                val config = adsConfigHandlerSecondary
                if (config != null && chaptersSinceAd >= config.interval && hasNewChapterAd) {
                    hasNewChapterAd = false
                    adsDelegateFragment.showAd("new_chapter")
                    adsDelegateFragment.loadAd("new_chapter")
                    adsInScrollChapter = true
                }
                if (adsInScrollChapter) {
                    chaptersSinceAd = 1
                } else {
                    chaptersSinceAd++
                }
            }
            // Ad configs and proofreads are cached per chapter id in the view model. A cached
            // entry is applied at once; otherwise a load for that chapter is requested instead.
            val ads = mViewModel.chapterAdsConfigs[cur.id]
            if (ads != null) {
                updateAds(cur.id to ads)
            } else {
                mViewModel.loadAdsConfig(cur.id)
            }
            val proofreads = mViewModel.chapterProofreads[cur.id]
            if (proofreads != null) {
                updateProofreads(cur.id to proofreads)
            } else {
                mViewModel.loadProofreads(cur.id)
            }
            // Counting and audio resumption both depend on isPageTrackingEnabled, the same flag
            // that guards resumption in onPageChanged.
            if (isPageTrackingEnabled) {
                pageTurnCount++
                resumeAudioIfNeeded()
            }
        }

        override fun onReachStart() {
            ToastUtils.show(
                requireContext(),
                getString(R.string.message_reach_starting)
            )
        }

        override fun onReachEnd() {
            ToastUtils.show(
                requireContext(),
                getString(R.string.message_reach_ending)
            )
            // Reaching the end also pushes into pageChangeSubject, whose debounced subscriber is
            // set up in onViewCreated.
            pageChangeSubject.onNext(Unit)
        }
    }

    // seeking has ended once this runs
    private val seekHideTask = Runnable {
        isFirstVisit = false
    }

    /**
     * isFirstVisit stays true while the user drags. Each user-made progress change, and the end of
     * tracking, posts seekHideTask 200 ms later to clear it. The player view is redrawn on every
     * progress change, whether the user made it or not.
     */
    private val audioPlayerListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (seekBar != null) {
                mBinding.playerView.updateProgress(progress, seekBar.max)
                if (fromUser) {
                    isFirstVisit = true
                    seekBar.postDelayed(seekHideTask, 200L)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isFirstVisit = true
        }

        // The current audio time is turned into a text position for chapterId2. When that position
        // lies on the shown page, the text position for the new seek value is looked up and the
        // page is turned there before the player seeks. Progress is in seconds, so 90 becomes
        // 90000 ms. With no playback position, nothing seeks.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                val position = audioViewModel.playbackPosition.value
                if (position != null) {
                    val pos = audioViewModel.progressOf(chapterId2, currentPage, position.toInt())
                    if (mBinding.readerView.containsPosition(chapterId2, pos)) {
                        val model = audioViewModel
                        val target = model.progressOf(model.chapterId, model.audioType, seekBar.progress * 1000)
                        val page = mBinding.readerView.pageIndexOf(chapterId2, target)
                        if (page != -1) {
                            mBinding.readerView.turnToPage(page)
                        }
                        // The player seeks in both branches. Only the page turn depends on the
                        // current position being on the visible page.
                        audioViewModel.connection.transportControls.f(seekBar.progress * 1000L)
                    } else {
                        audioViewModel.connection.transportControls.f(seekBar.progress * 1000L)
                    }
                }
                seekBar.postDelayed(seekHideTask, 200L)
            }
        }
    }

    private val audioControlListener = object : AudioControllerView.OnAudioSettingListener {
        // Timer commands are sent only when the player has a state other than STATE_NONE.
        // Otherwise the selected value is dropped.
        override fun onTimerSelected(value: Long) {
            val model = audioViewModel
            if (model.playerState.value != PlaybackState.STATE_NONE) {
                val bundle = bundleOf()
                bundle.putLong("EXTRA_TIMER_VALUE", value)
                model.connection.sendCommand("ACTION_PLAYER_TIMER", bundle)
            }
        }

        // The chosen voice is saved and stored as currentPage = voice + 1, so voice 1 gives audio
        // type 2. When audio is enabled, a playing or buffering player first gets controls.b(). A
        // voice command then carries the book, chapter, new audio type, current position, its
        // paragraph, and whether playback should continue.
        override fun onVoiceSelected(voice: Int) {
            if (!isPageTurnedDisabled()) {
                AppPreferences.mPreferences2.edit {
                    putInt("player_voice", voice)
                }
                this@ReaderFragment.currentPage = voice + 1
                if (mViewModel.isAudioEnabled()) {
                    val model = audioViewModel
                    val audioType = this@ReaderFragment.currentPage
                    val controls = model.connection.transportControls
                    val state = model.connection.playbackState.value
                    // active covers buffering, playing and paused. Only the first two lead to the
                    // call below, so a paused player goes straight to the voice command.
                    val active = if (state != null) {
                        state.state == PlaybackStateCompat.STATE_BUFFERING ||
                            state.state == PlaybackStateCompat.STATE_PLAYING ||
                            state.state == PlaybackStateCompat.STATE_PAUSED
                    } else {
                        false
                    }
                    if (active) {
                        val playbackState = model.connection.playbackState.value
                        if (playbackState != null) {
                            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                playbackState.state == PlaybackStateCompat.STATE_PLAYING
                            ) {
                                controls.b()
                            }
                        }
                    }
                    val bundle = bundleOf()
                    bundle.putInt("extra_book_id", model.bookId)
                    bundle.putInt("extra_chapter_id", model.chapterId)
                    bundle.putInt("extra_audio_type", audioType)
                    bundle.putLong("extra_start_play_position", model.playbackPosition.value ?: 0L)
                    bundle.putInt(
                        "extra_start_paragraph_index",
                        model.paragraphIndexOf(model.chapterId, model.audioType, (model.playbackPosition.value ?: 0L).toInt())
                    )
                    // extra_play_when_ready is true only for buffering or playing, so a paused or
                    // stopped player stays paused after the voice change.
                    val currentState = model.playbackState.state
                    bundle.putBoolean(
                        "extra_play_when_ready",
                        currentState == PlaybackStateCompat.STATE_BUFFERING || currentState == PlaybackStateCompat.STATE_PLAYING
                    )
                    model.connection.sendCommand("action_playback_voice", bundle)
                    model.audioType = audioType
                    val params = bundleOf("type" to this@ReaderFragment.currentPage)
                    AnalyticsHolder.mFbLogger.logEvent("r_au_setting_voice", params)
                    AnalyticsHolder.mFirebase.logEvent("r_au_setting_voice", params)
                }
            }
        }

        // index selects from model.speeds(), and an index outside that list throws. The index, not
        // the speed value, is saved; onViewCreated reads it back with a default of 2.
        override fun onSpeedSelected(index: Int) {
            val model = audioViewModel
            model.connection.sendCommand("action_playback_speed", bundleOf("playback_speed" to model.speeds()[index]))
            val speed = model.speeds()[index].toFloat().toDouble()
            val params = bundleOf("speed" to speed)
            AnalyticsHolder.mFbLogger.logEvent("r_au_setting_speed", params)
            AnalyticsHolder.mFirebase.logEvent("r_au_setting_speed", params)
            AppPreferences.mPreferences2.edit {
                putInt("player_speed", index)
            }
        }
    }

    /**
     * Audio controller buttons. Forward, backward and play act only when audio is enabled and page
     * turning is not disabled. The setting and timer buttons open the audio panel with one of its
     * two sub-panels selected.
     */
    private val audioDialogListener = object : AudioControllerView.OnAudioControlListener {
        override fun onSettingClick() {
            this@ReaderFragment.showAudioPanel(true, true, false)
            AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_setting_click", null)
            AnalyticsHolder.mFirebase.logEvent("r_au_dialog_setting_click", null)
        }

        // seekAudio moves the text first, and the player command is sent afterwards.
        override fun onBackwardClick() {
            if (mViewModel.isAudioEnabled() && !isPageTurnedDisabled()) {
                this@ReaderFragment.seekAudio(false)
                audioViewModel.connection.transportControls.e()
                AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_backward", null)
                AnalyticsHolder.mFirebase.logEvent("r_au_dialog_backward", null)
            }
        }

        override fun onExpandClick() {
            this@ReaderFragment.showAudioPanel(true)
        }

        override fun onForwardClick() {
            if (mViewModel.isAudioEnabled() && !isPageTurnedDisabled()) {
                this@ReaderFragment.seekAudio(true)
                audioViewModel.connection.transportControls.a()
                AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_forward", null)
                AnalyticsHolder.mFirebase.logEvent("r_au_dialog_forward", null)
            }
        }

        // The logged event reflects the state before togglePlay, as in the menu's play and pause
        // handler.
        override fun onPlayClick() {
            if (mViewModel.isAudioEnabled() && !isPageTurnedDisabled()) {
                if (audioViewModel.playerState.value != PlaybackState.STATE_PLAYING &&
                    audioViewModel.playerState.value != PlaybackState.STATE_BUFFERING
                ) {
                    AnalyticsHolder.mFbLogger.logEvent("r_au_bar_play", null)
                    AnalyticsHolder.mFirebase.logEvent("r_au_bar_play", null)
                } else {
                    AnalyticsHolder.mFbLogger.logEvent("r_au_bar_pause", null)
                    AnalyticsHolder.mFirebase.logEvent("r_au_bar_pause", null)
                }
                audioViewModel.togglePlay()
            }
        }

        override fun onTimerClick() {
            this@ReaderFragment.showAudioPanel(true, false, true)
            AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_timer_click", null)
            AnalyticsHolder.mFirebase.logEvent("r_au_dialog_timer_click", null)
        }
    }

    private val menuEventListener = MenuEventListener(this)

    private val settingChangeListener = object : ReaderSettingView.OnSettingListener {
        override fun onLineSpaceChanged(lineSpace: Int) {
            mLayout.config.lineSpaceExtra = x1_2.x(lineSpace)
            mLayout.config.commit()
        }

        // Auto brightness passes -1 instead of a level to the window call. A manual setting passes
        // the chosen level.
        override fun onBrightnessChanged(isAutoAdjust: Boolean, brightness: Int) {
            if (isAutoAdjust) {
                z1.g.d.t.e.S2(requireActivity().window, -1)
            } else {
                z1.g.d.t.e.S2(requireActivity().window, brightness)
            }
        }

        override fun onFontSizeChanged(fontSize: Int) {
            mLayout.config.primaryFontSize = x1_2.x(fontSize)
            mLayout.config.commit()
        }

        // The theme name is resolved through ReaderThemes.lookup. The setting view's night flag is
        // set from the resolved theme before the config switches to it.
        override fun onThemeChanged(themeName: String) {
            val theme = ReaderThemes.lookup.find(themeName)
            mBinding.settingView.setNightTheme(theme.isNight())
            mLayout.config.theme = theme
            mLayout.config.commit()
        }

        // The flip animation takes effect on the page view at once and is saved as flip_animation,
        // which onViewCreated reads back with a default of 0.
        override fun onFlipAnimationChanged(animationType: Int) {
            mBinding.readerView.setAnimatorRender(animationType)
            AppPreferences.mPreferences2.edit {
                putInt("flip_animation", animationType)
            }
        }
    }

    /**
     * Navigation callbacks from the page view. A move to a neighbouring chapter is ignored while
     * the loading indicator is shown, so a second load cannot start until the first finishes. A
     * chapter of type 1 needs a user id other than 0: an explicit move opens login, while a
     * preload just skips.
     */
    private val chapterLoadListener = object : ChapterNavigator {
        override fun isLastChapter(): Boolean {
            return mViewModel.currentChapter.next == null
        }

        override fun toPreviousChapter() {
            if (mBinding.readerLoadingIndicator.isShown) {
                return
            }
            val previous = mViewModel.currentChapter.previous
            if (previous != null) {
                if (previous.type == 1 && UserSession.userId() == 0) {
                    this@ReaderFragment.startLogin()
                    return
                }
                this@ReaderFragment.setLoadingVisible(true)
                // Records -1 before loading the previous chapter; toNextChapter records 1.
                catalogChapterJump = -1
                mViewModel.loadPreviousChapter(previous.id, false)
            }
        }

        override fun preloadNextChapter() {
            val next = mViewModel.currentChapter.next
            if (next != null) {
                if (next.type == 1 && UserSession.userId() == 0) {
                    return
                }
                mViewModel.preloadChapter(next.id)
            }
        }

        override fun toNextChapter() {
            if (mBinding.readerLoadingIndicator.isShown) {
                return
            }
            val next = mViewModel.currentChapter.next
            if (next != null) {
                if (next.type == 1 && UserSession.userId() == 0) {
                    this@ReaderFragment.startLogin()
                    return
                }
                this@ReaderFragment.setLoadingVisible(true)
                catalogChapterJump = 1
                mViewModel.loadNextChapter(next.id, false)
            }
        }

        override fun isFirstChapter(): Boolean {
            return mViewModel.currentChapter.previous == null
        }
    }

    /**
     * One callback unlocks the drawer (lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED). The other
     * locks it closed (1 is LOCK_MODE_LOCKED_CLOSED).
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun a(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(0)
        }

        override fun b(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(1)
        }
    }

    /**
     * Passed inverted to the download worker, so false here sends subscribe_only true.
     */
    private var subscribeOnly = false

    private lateinit var mStateHelper: StateHelper

    private lateinit var mCatalogStateHelper: StateHelper

    private lateinit var mAdapter: CatalogAdapter

    /**
     * When set, the next successful catalog load restarts ReaderActivity instead of showing the
     * list, and the flag is cleared.
     */
    private var restartOnCatalogLoaded = false

    /**
     * Holds a chapter id, not a list index. bindBookInfo sets it from the argument or the book's
     * read chapter, and handleChapterUpdate sets it from the current chapter.
     */
    private var currentChapterIndex = 0

    private var hasChapterLoaded = false

    // -1 上一章，0 当前章，1 下一章
    private var chapterJumpDirection = 0

    private var firstPageShown = false

    // 判断下一章的位置是否需要预加载
    private fun shouldPreload(): Boolean {
        // next is the catalog position after the current chapter. Example with min 1, max 10 and
        // pivot 10: next 3 is below the midpoint 5, and max equals pivot, so the result is false.
        // With next 7 the answer is whether min is 1, which gives true here.
        val next = findChapterPosition(getPageModel().currentPosition().chapterId) + 1
        if (next == 0) {
            return true
        }
        if (next == pivotChapterIndex) {
            return false
        }
        if (next <= minChapterIndex) {
            return maxChapterIndex != pivotChapterIndex
        }
        if (next < maxChapterIndex) {
            return if (next < (minChapterIndex + maxChapterIndex) / 2) {
                maxChapterIndex != pivotChapterIndex
            } else {
                minChapterIndex == 1
            }
        }
        return minChapterIndex == 1
    }

    /**
     * The timer is stopped first, because startReadingTimer returns early while a timer exists. A
     * notice with 30 seconds therefore restarts reporting after 30000 ms. A timerSeconds of 0 or
     * less leaves no timer running.
     */
    private fun showNotifier(notice: NoticeInfo) {
        stopReadingTimer()

        // 开启阅读计时
        if (notice.timerSeconds > 0) {
            startReadingTimer(notice.timerSeconds.toLong() * 1000)
        }

        // 展示顶部 Notifier
        if (notice.link.isNotEmpty() && notice.showNotice) {
            Notifier.with(this)
                .setIcon(R.drawable.ic_mission_checked_sp)
                .setMessage(notice.message)
                .setAutoHide(4000L)
                .setMargin(x1_2.x(8))
                .setOnButtonClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notice.link)))
                }
                .show()
        }
    }

    /**
     * On Complete, the chapter in currentChapterIndex is reloaded in the direction stored in
     * chapterJumpDirection. A download of the book is then queued as unique work named by the book
     * id, and REPLACE cancels any running download with that name. States other than Complete and
     * Error are ignored.
     */
    private fun handleDownloadState(event: DownloadStateEvent<*>) {
        when (val state = event.state) {
            DownloadState.Complete -> {
                val chapterId = currentChapterIndex
                setLoadingVisible(true)
                when (chapterJumpDirection) {
                    -1 -> getPageModel().loadPreviousChapter(chapterId, true)
                    0 -> getPageModel().loadChapter(chapterId, 0L, true)
                    1 -> getPageModel().loadNextChapter(chapterId, true)
                }
                val bookId = getBookId()
                val inputData = workDataOf(
                    "book_id" to bookId,
                    "ignore_cache" to false,
                    "subscribe_only" to !subscribeOnly
                )
                val request = OneTimeWorkRequestBuilder<DownloadBookWorker>()
                    .setInputData(inputData)
                    .addTag(bookId.toString())
                    .build()
                WorkManagerHolder.workManager
                    .beginUniqueWork(bookId.toString(), ExistingWorkPolicy.REPLACE, request)
                    .enqueue()
            }
            is DownloadState.Error -> {
                setLoadingVisible(false)
                val message = ErrorMessages.describe(requireContext(), state.code, state.desc)
                Toasts.show(requireContext(), message)
            }
        }
    }

    /**
     * Fills the toolbar, control panel and page-view cover from a loaded book, decides which
     * chapter to open and starts reading-time reporting. The final startReadingTimer call returns
     * early if a timer already runs, so repeated book loads keep a single timer.
     */
    private fun bindBookInfo(detail: BookDetail) {
        mBinding.btnAddLibrary.visibility = if (!detail.readingState.inLibrary) View.VISIBLE else View.GONE
        mBinding.readerControlPanel.setAutoUnlock(detail.readingState.autoUnlock)
        mBinding.readerControlPanel.setShowParagraphComments(getChapterModel().preferences.isParagraphCommentsEnabled())
        mBinding.toolbar.title = detail.book.name
        mBinding.readerBookName.text = detail.book.name
        mBinding.readerPageView.setCoverItem(detail.book)

        // A chapter id argument of 0 or less means none was given, so the book's last read chapter
        // is used instead.
        currentChapterIndex = if (getChapterId() <= 0) detail.readingState.readChapterId else getChapterId()

        // 书籍封面
        val coverUrl = detail.book.cover?.url ?: ""
        // The cover is sized to half the screen width with 3:4 proportions. A 1080 px wide screen
        // gives 540 x 720, placed from x = 270 so it sits centred.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val coverWidth = screenWidth / 2
        val coverHeight = coverWidth * 4 / 3
        Glide.with(this).load(coverUrl).centerCrop()
            .placeholder(R.drawable.default_cover)
            .into(object : CustomTarget<Drawable>(coverWidth, coverHeight) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val left = (screenWidth - coverWidth) / 2
                    resource.setBounds(left, 0, left + coverWidth, coverHeight)
                    mBinding.readerPageView.setCoverDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // A second Glide request with a 10% thumbnail fills the circular cover view in the control
        // panel.
        val circleCoverRequest = Glide.with(this).load(coverUrl).thumbnail(0.1F).centerCrop()
            .placeholder(R.drawable.default_cover)
        circleCoverRequest.into(mBinding.readerControlPanel.getCircleBookCoverView())
        // Start reading timer
        startReadingTimer(0L)
    }

    /**
     * Loading shows the spinner. Success restarts the reader when restartOnCatalogLoaded is set,
     * shows the empty state for a null or empty list, or otherwise fills the adapter and scrolls
     * to the current chapter. Error shows the retry state.
     */
    private fun handleCatalogState(event: DownloadStateEvent<List<Any>>) {
        when (event.state) {
            DownloadState.Loading -> {
                mCatalogStateHelper.statusLayout.showLoading()
            }
            DownloadState.Success -> {
                if (restartOnCatalogLoaded) {
                    restartOnCatalogLoaded = false
                    ReaderActivity.start(requireContext(), getBookId())
                } else if (event.data.isNullOrEmpty()) {
                    mCatalogStateHelper.showEmpty()
                } else {
                    // 加载完成
                    mCatalogStateHelper.showContent()
                    val chapters = event.data!!
                    mAdapter.setChapters(chapters)
                    // The chapter count is formatted into the header string; 120 chapters are
                    // passed as the text "120".
                    mBinding.chaptersTotalDes.text = String.format(
                        getString(R.string.reader_catalog_chapters_total_des),
                        chapters.size.toString()
                    )
                    val position = findChapterPosition(getPageModel().currentPosition().chapterId)
                    mBinding.readerCatalogList.setSelection(position)
                    catalogLoaded = true
                }
            }
            is DownloadState.Error -> {
                mCatalogStateHelper.showError()
            }
        }
    }

    /**
     * Exactly one pointer is visible: isTop shows the bottom pointer and hides the top one, and
     * false does the reverse.
     */
    private fun updatePointerVisibility(isTop: Boolean) {
        mBinding.readerCatalogPositionPointerBottom.visibility = if (isTop) View.VISIBLE else View.INVISIBLE
        mBinding.readerCatalogPositionPointerTop.visibility = if (!isTop) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Directions -1 and 1 install a neighbouring chapter, laid out against the page view's content
     * size, and rebuild those pages only when refresh is set. Direction 0 makes the chapter
     * current at the given position. The loading indicator is hidden at the end for every
     * direction.
     */
    private fun handleChapterUpdate(update: ChapterUpdate) {
        // Settings are applied before the chapter is laid out below, so the layout is computed
        // with them.
        update.chapter.applySettings(getReaderSettings())
        val chapter = update.chapter
        mStateHelper.showContent()
        val direction = update.direction
        val position = update.position
        val refresh = update.refresh
        hasChapterLoaded = true
        val view = mBinding.readerPageView
        when (direction) {
            -1 -> {
                view.previousChapter = chapter
                chapter.layout(view.contentWidth.toInt(), view.contentHeight)
                if (chapter.hasCustomPage) {
                    chapter.drawer = ChapterItem.Drawer { canvas, page -> view.drawCustomPage(canvas, page) }
                }
                if (refresh) {
                    view.layoutPreviousPages()
                    view.renderPreviousPage()
                }
            }
            0 -> {
                currentChapterIndex = chapter.id
                // 初始章节只设置数据
                view.setCurrentChapter(chapter, position)
                // A chapter with a custom page opened at position 0 while firstPageShown is set is
                // shown from -1 instead. The flag is then cleared, so this happens only once.
                if (chapter.hasCustomPage && position == 0L && firstPageShown) {
                    firstPageShown = false
                    view.setCurrentChapter(chapter, -1L)
                } else {
                    view.setCurrentChapter(chapter, position)
                }
                logChapterEvent(chapter.id)
                chapterLoadListener.onChapterLoaded()
                // The play controller is shown only for chapters that the audio model reports as
                // having audio.
                val isAudioPlayable = getAudioViewModel().hasAudio(chapter.id)
                mBinding.readerControlPanel.setPlayControllerVisible(isAudioPlayable)
            }
            1 -> {
                view.nextChapter = chapter
                chapter.layout(view.contentWidth.toInt(), view.contentHeight)
                if (refresh) {
                    view.layoutNextPages()
                    view.renderNextPage()
                }
            }
        }
        setLoadingVisible(false)
    }

    /**
     * Proofreads are added only when they belong to the chapter still on screen and the map is not
     * empty, so results for a chapter already left are dropped. Pages are re-laid out only once
     * the view is ready.
     */
    private fun updateProofreads(pair: Pair<Int, Map<String, Any>>) {
        val view = mBinding.readerPageView
        val item = view.currentChapter
        if (item != null && item.id == pair.first && pair.second.isNotEmpty()) {
            view.currentChapter!!.addProofreads(pair.second)
            if (view.isReady) {
                view.relayoutPages()
                view.postInvalidate()
            }
        }
    }

    private var readerInitialized = false

    var hasChapterEndAd = false

    private var audioState: Int = 0
    private var bookPageLoader: l2.a.a.d? = null
    private var adTop: z1.g.b.e.a.z.k? = null
    private var isResumed = false

    private var chapterChanged = false

    private var chapterId: Int = -1

    private var playbackState: Int = 0

    private lateinit var pageModel: Lazy<ReaderViewModel>

    /**
     * Loading shows the status spinner, and Success hides the loading indicator. Error codes are
     * handled one by one: 5002 shows a sign-in prompt, 6003 shows the server's description with
     * confirm and cancel, 9006 turns auto-subscribe off before retrying the jump as 9008 does, and
     * any other code shows a message. shouldShowAddLibrary is cleared after every state.
     */
    private fun handleChapterState(state: LoadState) {
        if (state is LoadState.Loading) {
            mStateHelper.statusLayout.showLoading()
        } else if (state is LoadState.Success) {
            setLoadingVisible(false)
            // The add-to-library dialog appears once per fragment, and only while the add button
            // is visible, which bindBookInfo allows only for books not in the library.
            if (shouldShowAddLibrary && !addLibraryTipShown) {
                addLibraryTipShown = true
                if (mBinding.btnAddLibrary.visibility == View.VISIBLE) {
                    AddLibraryDialog(requireContext(), ReaderAddLibraryListener(this)).show()
                }
            }
        } else if (state is LoadState.Error) {
            when (state.code) {
                5002 -> {
                    // Sign-in required
                    mStateHelper.showError()
                    AlertDialog
                            .Builder(requireContext())
                            .setMessage("Please Sign In.")
                            .setPositiveButton("Sign In", ReaderDialogClickListener(2, this))
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show()
                }
                6003 -> {
                    AlertDialog
                            .Builder(requireContext())
                            .setMessage(state.desc)
                            .setNegativeButton(getString(R.string.cancel), ReaderDialogClickListener(0, this))
                            .setPositiveButton(getString(R.string.confirm), ReaderDialogClickListener(1, this))
                            .setOnCancelListener(ReaderDialogCancelListener(this))
                            .show()
                }
                9006 -> {
                    getPageModel().autoSubscribe.onNext(false)
                    jumpToChapter()
                }
                9008 -> {
                    jumpToChapter()
                }
                else -> {
                    setLoadingVisible(false)
                    if (!chapterChanged) {
                        mStateHelper.showError()
                    }
                    val message = ErrorMessages.getMessage(requireContext(), state.code, state.desc)
                    ToastUtils.show(requireContext(), message)
                }
            }
        }
        shouldShowAddLibrary = false
    }

    /**
     * Comment keys are paragraph numbers stored as strings and are parsed to Int, so a non-numeric
     * key throws NumberFormatException. Existing comments are replaced rather than merged. The
     * page is refreshed only when the view is not scrolling.
     */
    private fun updateChapterComments(pair: Pair<Int, Map<String, String>>) {
        val view = mBinding.bookPageView
        val chapter = view.curChapterItem
        if (chapter != null && chapter.chapterId == pair.first && pair.second.isNotEmpty()) {
            val chapterItem = view.curChapterItem!!
            val comments = pair.second
            chapterItem.comments.clear()
            chapterItem.comments.putAll(
                    comments.map {
                        Integer.parseInt(it.key) to it.value
                    }
            )

            if (!view.isScrollingNow) {
                view.refreshCurPageData()
                view.postInvalidate()
            }
        }
    }

    /**
     * Builds the selection popup at (x, y) and picks the layout above or below the text from
     * isTop. A binder and a dismiss listener are registered, and each list is created with
     * capacity 1 when it is still null. The dialog is kept in bookPageLoader before it is shown.
     */
    private fun showCheckModeTooltip(
            isTop: Boolean,
            x: Float,
            y: Float,
            height: Int,
            isEnter: Boolean
    ) {
        val dialog = l2.a.a.f(requireContext())
        dialog.D(x)
        dialog.E(y)
        dialog.s().j =
                if (isTop) R.layout.layout_reader_popup_check_mode_tooltip else R.layout.layout_reader_popup_check_mode_tooltip_bottom
        dialog.s().h = DialogLayer.AnimStyle.ALPHA
        val bindListeners = dialog.q
        if (bindListeners.c == null) {
            bindListeners.c = ArrayList(1)
        }
        bindListeners.c.add(CheckModeTooltipBinder(this, isEnter, height))
        val dismissListeners = dialog.q
        if (dismissListeners.f == null) {
            dismissListeners.f = ArrayList(1)
        }
        dismissListeners.f.add(CheckModeTooltipDismissListener(this))
        bookPageLoader = dialog
        dialog.n(true)
    }

    /**
     * Sends the current book, chapter, paragraph index and the last selected text. The success
     * listener calls back into this fragment.
     */
    private fun showPostProofreadDialog(paragraphIndex: Int) {
        PostProofreadDialog.newInstance(
                getBookId(),
                getPageModel().currentChapter().id,
                paragraphIndex,
                chapterContent
        ).apply {
            onPostProofreadSuccessListener = ReaderPostProofreadSuccessListener(this@ReaderFragment)
        }
                .show(childFragmentManager, "PostProofreadDialog")
    }

    /**
     * A read log whose chapterId is 0 is treated as empty, and no dialog appears.
     */
    private fun showReadLogDialog(readLogData: ReadLog) {
        if (readLogData.chapterId == 0) {
            return
        }

        AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.tips)
                .setMessage(
                        getString(
                                R.string.dialog_message_readlog,
                                readLogData.chapterTitle
                        )
                )
                .setPositiveButton(
                        R.string.dialog_message_readlog_submit,
                        ReadLogSubmitListener(this, readLogData)
                )
                .setNegativeButton(
                        R.string.cancel,
                        null
                )
                .show()
    }

    /**
     * Built like showCheckModeTooltip, but with the plain tooltip layouts and a binder that
     * receives only the fragment.
     */
    private fun showTooltip(
            isTop: Boolean,
            x: Float,
            y: Float,
            height: Int
    ) {
        val dialog = l2.a.a.f(requireContext())
        dialog.D(x)
        dialog.E(y)
        dialog.s().j =
                if (isTop) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom
        dialog.s().h = DialogLayer.AnimStyle.ALPHA
        val bindListeners = dialog.q
        if (bindListeners.c == null) {
            bindListeners.c = ArrayList(1)
        }
        bindListeners.c.add(TooltipBinder(this))
        val dismissListeners = dialog.q
        if (dismissListeners.f == null) {
            dismissListeners.f = ArrayList(1)
        }
        dismissListeners.f.add(TooltipDismissListener(this))
        bookPageLoader = dialog
        dialog.n(true)
    }

    private fun onAdEvent(event: AdEvent) {}

    /**
     * Values are read into locals before apply, where this refers to the dialog. The paragraph
     * index is also given to the post button listener, so a new proofread starts from the same
     * paragraph.
     */
    private fun showProofreadList(paragraphIndex: Int) {

        val bookId = getBookId()
        val chapterId = getPageModel().currentChapter().id
        val content = chapterContent
        ProofreadListDialog()
                .apply {
                    arguments =
                            Bundle().apply {
                                putInt("book_id", bookId)
                                putInt("chapter_id", chapterId)
                                putInt("index_of_paragraph", paragraphIndex)
                                putString("content", content)
                            }
                    onPostProofreadBtnClickListener =
                            ReaderPostProofreadBtnClickListener(this@ReaderFragment, paragraphIndex)
                }
                .show(childFragmentManager, "ProofreadListDialog")
    }

    /**
     * Started with RC_LOGIN, so onActivityResult reloads the page after a successful sign-in.
     */
    private fun startLogin() {
        startActivityForResult(LoginActivity.getStartIntent(requireContext()), RC_LOGIN)
    }

    /**
     * Adds the AdsDelegateFragment once, without a view container, and finds it later by its tag.
     * On later calls only isHome is updated.
     */
    private fun showAdsDelegate(isHome: Boolean) {
        if (childFragmentManager.findFragmentByTag("AdsDelegateFragment") == null) {
            adsDelegateFragment =
                    AdsDelegateFragment.newInstance(
                            listOf("reader_ad_page", "reader_bottom", "chapter_end", "chapter_audio", "new_chapter"),
                            isHome
                    ).apply {
                        adInteractionChangedListener = this@ReaderFragment
                    }
            childFragmentManager.commit {
                add(
                        adsDelegateFragment,
                        "AdsDelegateFragment"
                )
            }
        } else {
            adsDelegateFragment.isHome = isHome
        }
    }

    /**
     * Starts audio only when it is not already playing, the first page (index 0) is shown and
     * audioState is 2. The reading-mode guide tips are shown before playback starts.
     */
    private fun resumeAudioIfNeeded() {
        if (!getChapterModel().audioPlayer.isPlaying() && currentPageIndex == 0 && audioState == 2) {
            showGuideTips(true)
            getChapterModel().audioPlayer.play()
        }
    }

    /**
     * The menu is cleared before inflating, so repeated calls do not stack duplicate items.
     */
    private fun setupToolbarMenu() {
        mBinding.toolbar.apply {
            menu.clear()
            inflateMenu(R.menu.reader_check_mode_menu)
            setOnMenuItemClickListener(
                    CheckModeMenuClickListener(
                            this@ReaderFragment
                    )
            )
        }
    }

    /**
     * Moves the text to match a 15 s skip. The current audio time is turned into a text position,
     * and only when it is on the shown page is the position 15 s later or earlier looked up and
     * jumped to. At 40000 ms, forward looks up 55000 and backward 25000. No progress value returns
     * at once, and a lookup of -1 leaves the page as it is.
     */
    private fun seekAudio(forward: Boolean) {
        val currentPositionMillis = getAudioViewModel().progress.value ?: return
        val currentPosition = getAudioViewModel().getTextPosition(chapterId, currentPage, currentPositionMillis.toInt())
        if (mBinding.bookPageView.isPositionInPage(chapterId, currentPosition)) {
            // Seek 15 seconds forward or back
            val newPositionMillis =
                    getAudioViewModel()
                            .getTextPosition(
                                    chapterId,
                                    currentPage,
                                    if (forward) {
                                        currentPositionMillis.plus(15000)
                                    } else {
                                        currentPositionMillis.minus(15000)
                                    }.toInt()
                            )
            val newPosition = mBinding.bookPageView.findPositionIndex(chapterId, newPositionMillis)
            if (newPosition != -1) {
                mBinding.bookPageView.jumpToPosition(newPosition)
            }
        }
    }

    /**
     * Only the chapter_audio event opens the success dialog; other page names are ignored.
     */
    override fun onPageEvent(page: String) {
        if (page == "chapter_audio") {
            AdRemoveSuccessDialog().apply {
                arguments = Bundle()
            }.show(childFragmentManager, "AdRemoveSuccessDialog")
        }
    }

    /**
     * Returns true after showing the tips dialog to non-VIP users and false for VIP users. The ad
     * option inside is offered only when a chapter_audio config arrived and an ad is cached.
     * Taking it records whether playbackState was 2, shows the ad and clears audioPlaybackActive
     * until a new config arrives.
     */
    fun checkNeedShowAdsRemoveDialog(): Boolean {
        if (!getMVipState2()) {
            val showTips = audioPlaybackActive && AdsCacheManager.getInstance().isAdReady("chapter_audio")
            AdRemoveTipsDialog().apply {
                arguments =
                        Bundle().apply {
                            putBoolean("show_ad_tips", showTips)
                        }
                clickConfirmCallback = {
                    dismiss()
                }
                clickAdTipsCallback = {
                    this@ReaderFragment.isResumed = playbackState == 2
                    getAdsDelegateFragment().showAd("chapter_audio")
                    audioPlaybackActive = false
                }
            }.show(childFragmentManager, "AdRemoveTipsDialog")
            return true
        }
        return false
    }

    /**
     * Routes each placement's config. reader_ad_page and new_chapter are stored for the interval
     * checks. chapter_end relabels the remove-ad button with the config's description and
     * refreshes the pages. chapter_audio only marks the audio ad as available. A null config
     * changes nothing for any placement.
     */
    override fun onAdsConfigUpdated(adsConfigs: Pair<String, AdsConfig?>) {
        if (adsConfigs.first == "reader_ad_page") {
            adsConfigs.second?.let {
                adsConfigHandler = it
            }
        } else if (adsConfigs.first == "chapter_end") {
            adsConfigs.second?.let {
                hasChapterEndAd = true
                mBinding.adContainerRoot.btnRemoveAd.text = it.desc
                mBinding.bookPageView.refreshPages(false, false, false)
            }
        } else if (adsConfigs.first == "chapter_audio") {
            if (adsConfigs.second != null) {
                audioPlaybackActive = true
            }
        } else if (adsConfigs.first == "new_chapter") {
            adsConfigs.second?.let {
                adsConfigHandlerSecondary = it
                hasNewChapterAd = true
            }
        }
    }

    /**
     * Linear search over the adapter rows by chapter id. A missing id returns 0, the same value as
     * the first row.
     */
    fun findChapterPosition(chapterId: Int): Int {
        mAdapter.data.forEachIndexed { index, it ->
            if (it.id == chapterId) {
                return index
            }
        }
        return 0
    }

    fun getAdsDelegateFragment(): AdsDelegateFragment {
        return adsDelegateFragment
    }

    
    /**
     * Only calls with init set repaint. Other calls leave the page, catalog and title colours
     * unchanged.
     */
    override fun onReaderStyleChanged(init: Boolean, animate: Boolean, finish: Boolean) {
        if (init) {
            mBinding.readerPageView.background = readerSettings.optionConfig.theme.getBackground(requireContext(), true)
            mBinding.readerCatalogPanel.background = readerSettings.optionConfig.theme.getBackground(requireContext(), true)
            mBinding.readerTitle.setTextColor(readerSettings.optionConfig.getTextColor())
        }
    }

    

    /**
     * When no chapter_end config has arrived, showing that page restores the default remove-ad
     * text and refreshes the pages.
     */
    override fun onPageShown(page: String) {
        if (!hasChapterEndAd && page == "chapter_end") {
            mBinding.adContainerRoot.btnRemoveAd.text = getString(R.string.reader_ad_page_tips_remove_ad)
            mBinding.readerPageView.refresh(false, false, false)
        }
    }

    /**
     * Handles the reader_ad_page and reader_bottom entries of the map. For each loaded ad, the
     * previous native ad is destroyed, the new one stored and the delegate told to show it. For
     * non-VIP users its assets are bound into the matching native ad view. Assets are set before
     * setNativeAd registers the ad, and the asset views are disabled afterwards.
     */
    override fun onAdsLoaded(adsItems: Map<String, AdItem>) {
        val nativeAdTop = adsItems["reader_ad_page"]
        if (nativeAdTop != null && nativeAdTop is AdItem.Loaded) {
            adPending = true
            // The old ad is destroyed before its reference is replaced, because once the field is
            // overwritten it can no longer be reached to destroy it.
            adTop?.destroy()
            adTop = nativeAdTop.nativeAd
            adsDelegateFragment.showAd("reader_ad_page")
            if (!mVipState2) {
                mBinding.adContainerRoot.adMediumView.callToActionView = mBinding.adContainerRoot.adCallToAction
                mBinding.adContainerRoot.adMediumView.advertiserView = mBinding.adContainerRoot.adAdvertiser
                mBinding.adContainerRoot.adMediumView.iconView = mBinding.adContainerRoot.adIcon
                mBinding.adContainerRoot.adMediumView.headlineView = mBinding.adContainerRoot.adHeadline
                mBinding.adContainerRoot.adMediumView.bodyView = mBinding.adContainerRoot.adBody
                mBinding.adContainerRoot.adMediumView.mediaView = mBinding.adContainerRoot.adMedia

                adTop?.apply {
                    println(headline)
                    println(body)
                    println(callToAction)
                    println(advertiser)
                    println("ReaderFragment nativeAd imageUriPath-->" + images.firstOrNull()?.uri)
                    (mBinding.adContainerRoot.adMediumView.headlineView as AppCompatTextView).text = headline
                    (mBinding.adContainerRoot.adMediumView.bodyView as AppCompatTextView).text = body
                    // A missing icon hides the icon view, so no image from an earlier ad stays on
                    // screen.
                    if (icon != null) {
                        mBinding.adContainerRoot.adMediumView.iconView.visibility = View.VISIBLE
                        (mBinding.adContainerRoot.adMediumView.iconView as AppCompatImageView).setImageDrawable(icon.drawable)
                    } else {
                        mBinding.adContainerRoot.adMediumView.iconView.visibility = View.GONE
                    }

                    mBinding.adContainerRoot.adMedia.setMediaContent(mediaContent)
                    (mBinding.adContainerRoot.adMediumView.callToActionView as AppCompatTextView).text = callToAction
                    (mBinding.adContainerRoot.adMediumView.advertiserView as AppCompatTextView).text = advertiser
                    mBinding.adContainerRoot.adMediumView.setNativeAd(this)

                    mBinding.adContainerRoot.adMediumView.advertiserView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.headlineView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.iconView.isEnabled = false
                    mBinding.adContainerRoot.adMediumView.bodyView.isEnabled = false
                }
            }
        }

        val nativeAdBottom = adsItems["reader_bottom"]
        if (nativeAdBottom != null && nativeAdBottom is AdItem.Loaded) {
            adController?.destroy()
            adController = nativeAdBottom.nativeAd
            adsDelegateFragment.showAd("reader_bottom")
            if (!mVipState2) {
                // The bottom ad is only bound while its container is shown
                if (mBinding.adBottomRoot.root.isVisible) {
                    mBinding.adBottomRoot.adSmallView.callToActionView = mBinding.adBottomRoot.adCallToAction
                    mBinding.adBottomRoot.adSmallView.advertiserView = mBinding.adBottomRoot.adAdvertiser
                    mBinding.adBottomRoot.adSmallView.iconView = mBinding.adBottomRoot.adIcon
                    mBinding.adBottomRoot.adSmallView.headlineView = mBinding.adBottomRoot.adHeadline

                    adController?.apply {
                        mBinding.adBottomRoot.adSmallView.visibility = View.VISIBLE
                        println(headline)
                        println(body)
                        println(callToAction)
                        println(advertiser)
                        println("ReaderFragment nativeAd imageUriPath-->" + images.firstOrNull()?.uri)
                        (mBinding.adBottomRoot.adSmallView.headlineView as AppCompatTextView).text = headline
                        if (icon != null) {
                            mBinding.adBottomRoot.adSmallView.iconView.visibility = View.VISIBLE
                            (mBinding.adBottomRoot.adSmallView.iconView as AppCompatImageView).setImageDrawable(icon.drawable)
                        } else {
                            mBinding.adBottomRoot.adSmallView.iconView.visibility = View.GONE
                        }

                        (mBinding.adBottomRoot.adSmallView.callToActionView as AppCompatTextView).text = callToAction
                        (mBinding.adBottomRoot.adSmallView.advertiserView as AppCompatTextView).text = advertiser
                        mBinding.adBottomRoot.adSmallView.setNativeAd(this)

                        mBinding.adBottomRoot.adSmallView.advertiserView.isEnabled = false
                        mBinding.adBottomRoot.adSmallView.headlineView.isEnabled = false
                        mBinding.adBottomRoot.adSmallView.iconView.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Touch y coordinate used by onPause to find the chapter position when saving progress while
     * audio plays.
     */
    var touchY = 0f

    val audioViewModel2: Lazy<ReaderAudioViewModel> = lazy { audioViewModel }

    /**
     * Slides the top panel up and the audio panel down by their own heights, and PanelHideTask
     * hides each one when its animation ends. isLoading is set before the animations start, so any
     * call made while it is true does nothing.
     */
    fun hidePanels() {
        if (binding.readerAudioPanel.isShown && !isLoading) {
            isLoading = true
            binding.topPanel.animate()
                .translationY(-binding.topPanel.height.toFloat())
                .withEndAction(PanelHideTask(0, this))
            binding.readerAudioPanel.animate()
                .translationY(binding.readerAudioPanel.height.toFloat())
                .withEndAction(PanelHideTask(1, this))
        }
    }


    /**
     * Only a successful login (code 100, RESULT_OK) shows the loading state and reloads the page
     * model. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            stateHelper?.stateLayout?.showLoading()
            pageModel.value.reload()
        }
    }

    /**
     * The two native ads are released in onDestroy, so they outlive a recreated view but not the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        adTop?.destroy()
        adController?.destroy()
    }

    /**
     * Subscriptions are disposed first, so no stream callback touches views that are being
     * destroyed. The dialog and the battery receiver registered in onViewCreated follow. Finally a
     * pending reading report is flushed and a unique upload request is enqueued, and REPLACE drops
     * any earlier queued one.
     */
    override fun onDestroyView() {
        disposables.e()
        loadingDialog?.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        ReadingReportScheduler.flush()
        // Schedule the reading report upload, replacing any pending one
        ReadingReportScheduler.workManager.beginUniqueWork(
            "ReadingReportWorker", ExistingWorkPolicy.REPLACE,
            ReadingReportScheduler.requestFactory.create("ReadingReportWorker", null) as OneTimeWorkRequest
        ).enqueue()
        super.onDestroyView()
    }

    /**
     * While audio plays, progress is saved from chapterId2 and touchY; otherwise it is saved only
     * after a chapter change, from the page view's current position. Reader options are then
     * saved, and every handler callback is removed, which cancels the pending autoSaveTask.
     */
    override fun onPause() {
        super.onPause()

        stopReadingTimer()

        if (audioViewModel.playbackState.value?.isPlaying == true) {
            pageModel.value.saveReadingProgress(chapterId2, chapterName, binding.readerPageView.getCurrentChapterPosition(chapterId2, touchY), findChapterPosition(chapterId2))
        } else if (chapterChanged) {
            val chapter = pageModel.value.currentChapter()
            pageModel.value.saveReadingProgress(chapter.id, chapter.title, binding.readerPageView.currentPosition, findChapterPosition(pageModel.value.currentChapter().id))
        }

        OptionLoader.save2(requireContext(), readerSettings.option)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The reading timer restarts after 5 s, but only once a chapter change has happened.
     * autoSaveTask is queued for 5 minutes (300000 ms).
     */
    override fun onResume() {
        super.onResume()
        if (chapterChanged) {
            startReadingTimer(TimeUnit.SECONDS.toMillis(5))
        }
        handler.postDelayed(autoSaveTask, TimeUnit.MINUTES.toMillis(5))
    }

    /**
     * refer and refer_params are added only when set, so the event map holds two to four entries.
     */
    fun logChapterEvent(chapterId: Int) {
        val data = HashMap<String, String>()
        data["book_id"] = bookId.toString()
        data["chapter_id"] = chapterId.toString()
        val userId = UserInfo.userId()
        ReferInfo.refer?.let { data["refer"] = it }
        ReferInfo.referParams?.let { data["refer_params"] = it }
        EventTracker.logEvent("event_reader_chapter", userId, data)
    }

    /**
     * Reopens a chapter in the stored direction: 0 reopens the recorded chapter id, and 1 or -1
     * opens the neighbour of the current chapter if there is one. handleChapterState calls it for
     * error codes 9006 and 9008.
     */
    fun jumpToChapter() {
        when (chapterJumpDirection) {
            0 -> pageModel.value.openChapter(currentChapterIndex)
            1 -> pageModel.value.currentChapter().next?.let {
                pageModel.value.openChapter(it.id)
            }
            -1 -> pageModel.value.currentChapter().previous?.let {
                pageModel.value.openChapter(it.id)
            }
        }
    }

    var textScale: Float = 0f

    val vipStateDelegate: b
    val vipViewModel: Lazy<VipViewModel>
    val bookViewModel: Lazy<ReaderBookViewModel>
    val bookModel: Lazy<ReaderViewModel>

    /**
     * Wires the screen: window flags, the tip stub, the saved audio controller preferences, state
     * helpers, reader settings listeners, the catalog adapter, the battery receiver, click and
     * page listeners, the download work observer and the view-model subscriptions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Immersive full-screen layout with hidden navigation
        view.systemUiVisibility = view.systemUiVisibility or 0x202 or 0x1704
        // Short-edges cutout mode exists only from API 28 (P), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                val window: Window = it.window
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        loadingDialog = LoadingDialog(requireContext())

        // When the tip has already been shown, action 0 runs on the next pre-draw. Otherwise
        // action 1 runs and the tip stub is inflated, with its listener attached first so the
        // listener sees the inflation.
        if (getChapterModel().readerTip.isShown()) {
            this.view?.let { OneShotPreDrawListener.add(it, ReaderLayoutActions(0, it, this)) }
        } else {
            this.view?.let { OneShotPreDrawListener.add(it, ReaderLayoutActions(1, it, this)) }
            mBinding.readerTipStub.setOnInflateListener(ReaderStubInflateListener(this))
            mBinding.readerTipStub.inflate()
        }
        this.view?.let { OneShotPreDrawListener.add(it, ReaderPreDrawAction(it, this)) }
        // Assigning flags replaces every paint flag, so anti-aliasing is switched back on
        // afterwards.
        mBinding.adContainerRoot.btnRemoveAd.paint.also {
            it.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        mBinding.adContainerRoot.btnRemoveAd.paint.isAntiAlias = true

        // Saved voice 0 gives audio type 1, while the controller is given the raw voice index. The
        // speed index defaults to 2.
        currentPage = AppPreferences.mPreferences2.getInt("player_voice", 0) + 1
        mBinding.readerAudioController.setVoice(AppPreferences.mPreferences2.getInt("player_voice", 0))
        mBinding.readerAudioController.setSeekBarListener(audioPlayerListener)
        mBinding.readerAudioController.setPlayerSpeedIndex(
            AppPreferences.mPreferences2.getInt("player_speed", 2)
        )
        mBinding.readerActionButton.setOnClickListener(ActionButtonClickListener(this))

        // One state helper covers the reader body and one the catalog. Their retry actions use
        // codes 0 and 1 to tell them apart.
        stateHelper = StateHelper(mBinding.readerStatus).apply {
            setEmptyState(
                R.drawable.img_reader_empty_state,
                getString(R.string.reader_empty_text_book_not_exists)
            )
            setErrorState(
                getString(R.string.reader_error_text_open_book_failed),
                StatusRetryActions(0, this@ReaderFragment)
            )
        }
        catalogStateHelper = StateHelper(mBinding.readerCatalogState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
            setErrorState("Something went wrong", StatusRetryActions(1, this@ReaderFragment))
        }
        getReaderSettings().optionConfig.attach(p2.a.a.c.b.b())
        mBinding.readerPageView.readerSettings = getReaderSettings()
        mBinding.readerPageView.setAttachContainer(mBinding.readerPageContainer)
        // Both this fragment and the page view are registered for option changes.
        getReaderSettings().optionConfig.addChangeListener(this)
        getReaderSettings().optionConfig.addChangeListener(mBinding.readerPageView)
        mBinding.readerMenu.setBrightness(true)
        mBinding.readerMenu.setTheme(getReaderSettings().optionConfig.getTheme())
        mBinding.readerMenu.setNightTheme(getReaderSettings().optionConfig.nightTheme.get())
        val animation = AppPreferences.mPreferences2.getInt("flip_animation", 0)
        mBinding.readerPageView.setAnimatorRender(animation)
        mBinding.readerMenu.setAnimation(animation)
        mBinding.readerMenu.setTextSize(getReaderSettings().optionConfig.getTextSize())
        mBinding.readerMenu.setLineHeight(getReaderSettings().optionConfig.getLineHeight())

        mAdapter = CatalogAdapter(requireContext(), getReaderSettings().optionConfig)
        mBinding.readerCatalog.adapter = mAdapter
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, as this one is.
        // It is unregistered again in onDestroyView.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        }
        requireContext().registerReceiver(batteryReceiver, filter)

        // ReaderClickListeners is one class for several views; the integer picks the action each
        // view triggers.
        mBinding.readerToolbar.setNavigationOnClickListener(ReaderClickListeners(2, this))
        mBinding.readerPageView.setOnMenuAreaClick(MenuAreaClickListener(this))
        mBinding.readerHeaderButton.setOnClickListener(HeaderButtonClickListener(this))
        mBinding.readerStatus.setOnClickListener(ReaderClickListeners(3, this))
        mBinding.readerCatalogButton.setOnClickListener(ReaderClickListeners(4, this))
        mBinding.readerCatalogClose.setOnClickListener(ReaderClickListeners(5, this))
        mBinding.readerCatalogSort.setOnClickListener(ReaderClickListeners(6, this))

        mBinding.readerCatalog.setOnItemClickListener(CatalogItemClickListener(this))
        mBinding.readerCatalog.setOnScrollListener(CatalogScrollListener(this))
        requireView().setOnTouchListener(ReaderTouchListener(this))
        requireView().setOnFocusChangeListener(ReaderFocusChangeListener(this))
        mBinding.readerOverlay.setOnClickListener(ReaderClickListeners(0, this))
        mBinding.readerPageView.setReaderEventListener(pageListener)
        mBinding.readerPageView.setOnAdPageScrollStateChangedListener(AdPageScrollStateListener(this))
        mBinding.readerPageView.setCallback(chapterLoadListener)
        mBinding.readerMenu.setMenuEventListener(menuEventListener)
        mBinding.readerAudioController.setAudioDialogListener(audioDialogListener)
        mBinding.readerAudioController.setAudioControlListener(audioControlListener)

        mBinding.readerMenu.setSettingChangeListener(settingChangeListener)
        mBinding.readerDrawer.addDrawerListener(drawerListener)
        mBinding.adContainerRoot.btnRemoveAd.setOnClickListener(ReaderClickListeners(1, this))

        // Observes the unique work named by the book id, the same name that handleDownloadState
        // uses when it enqueues a download.
        WorkManagerHolder.workManager.getWorkInfosForUniqueWorkLiveData(getBookId().toString())
            .observe(viewLifecycleOwner, DownloadWorkObserver(this))

        /*************************************** audio ***************************************************/

        getAudioViewModel().playerInfo.observe(viewLifecycleOwner, PlayerInfoObservers(0, this))
        getAudioViewModel().playerState.observe(viewLifecycleOwner, PlayerInfoObservers(1, this))
        getAudioViewModel().playerSpeed.observe(viewLifecycleOwner, PlayerSpeedObserver(this))
        getAudioViewModel().playerPosition.observe(viewLifecycleOwner, PlayerProgressObservers(0, this))
        getAudioViewModel().playerDuration.observe(viewLifecycleOwner, PlayerProgressObservers(1, this))
        getAudioViewModel().bufferedPosition.observe(viewLifecycleOwner, BufferedPositionObserver(this))
        getAudioViewModel().loadChapterResult.observe(viewLifecycleOwner, LoadChapterResultObserver(this))
        getAudioViewModel().sleepTime.observe(viewLifecycleOwner, SleepTimeObserver(this))
        getAudioViewModel().sleepTimeText.observe(viewLifecycleOwner, SleepTimeTextObserver(this))
        // Each stream switches to the main thread before its consumer touches the views.
        disposable.add(
            getAudioViewModel()._startPlayResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(StartPlayResultConsumer(this))
                .subscribe()
        )

        /*************************************** VIP ***************************************************/
        disposable.add(
            vipViewModel.value._vipStatus.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BooleanStateConsumers(1, this))
                .subscribe()
        )

        val extensionDisposable = getPageModel().mExtension.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ExtensionConsumer(this))
            .subscribe()
        val proofreadAccessDisposable = getPageModel().mAccessToProofread.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BooleanStateConsumers(0, this))
            .subscribe()
        // sample(500 ms) passes at most one subscribed-ids update per half second and drops the
        // updates in between.
        val subscribedIdsDisposable = getPageModel().mSubscribedIdsObserver.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .sample(500L, TimeUnit.MILLISECONDS)
            .doOnNext(UnitEventConsumers(1, this))
            .subscribe()
        val pageStatusDisposable = getPageModel().mPageStatus.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageStatusConsumer(this))
            .subscribe()
        val bookDisposable = getPageModel().mBook.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BookConsumer(this))
            .subscribe()
        val catalogDisposable = getPageModel().mCatalog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CatalogConsumer(this))
            .subscribe()
        // ContentReadyConsumers(0) runs on the emitting thread, before observeOn; only the code 1
        // consumer runs on the main thread.
        val contentReadyDisposable = getPageModel().mContentReady.hide()
            .doOnNext(ContentReadyConsumers(0, this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ContentReadyConsumers(1, this))
            .subscribe()
        val paragraphCommentsDisposable = getPageModel().mChapterParagraphCommentsReady.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterExtrasConsumers(1, this))
            .subscribe()
        val proofreadDisposable = getPageModel().mChapterProofreadReady.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterExtrasConsumers(0, this))
            .subscribe()
        val subscribeInfoDisposable = getPageModel().mSubscribeInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeInfoConsumer(this))
            .subscribe()
        val subscribeBookDisposable = getPageModel().mSubscribeBookResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeBookResultConsumer(this))
            .subscribe()
        val readLogDisposable = getPageModel().mReadLog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReadLogConsumer(this))
            .subscribe()
        val adsConfigDisposable = getBookModel().adsConfigs.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AdsConfigConsumer(this))
            .subscribe()
        val unlockBulkDisposable = getPageModel().mCanUnlockBulk.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // Events are mapped with EventMapper after the thread switch and then consumed.
        val eventDisposable = audioViewModel2.value.events.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .map(EventMapper.INSTANCE)
            .doOnNext(EventConsumer(this))
            .subscribe()
        val cachedChapterIdsDisposable = getPageModel().mCachedChapterIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CachedChapterIdsConsumer(this))
            .subscribe()
        // There is no observeOn here. debounce emits on its own scheduler thread, so
        // UnitEventConsumers(0) runs off the main thread.
        val pageChangeDisposable = pageChangeSubject.hide()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .doOnNext(UnitEventConsumers(0, this))
            .subscribe()

        // All the stream subscriptions are kept in one container so that they can be ended
        // together.
        disposable.addAll(
            subscribedIdsDisposable,
            catalogDisposable,
            bookDisposable,
            pageStatusDisposable,
            extensionDisposable,
            contentReadyDisposable,
            subscribeInfoDisposable,
            subscribeBookDisposable,
            readLogDisposable,
            adsConfigDisposable,
            unlockBulkDisposable,
            eventDisposable,
            cachedChapterIdsDisposable,
            pageChangeDisposable,
            paragraphCommentsDisposable,
            proofreadAccessDisposable,
            proofreadDisposable
        )
    }

    /**
     * Shows the guide layout with the reading-mode or proofreading-mode text. The finger animates
     * from scale 0, alpha 0.2 and an offset of fingerOffset to its resting place over 600 ms, and
     * the animator is stored on the guide layout.
     */
    fun showGuideTips(readingMode: Boolean) {
        val guideTips = if (readingMode) {
            getString(R.string.reader_guide_tips_reading_mode)
        } else {
            getString(R.string.reader_guide_tips_proofreading_mode)
        }
        binding.guideLayout.setGuideTips(guideTips)
        binding.guideLayout.visibility = View.VISIBLE
        with(binding.guideLayout) {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.finger,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fingerOffset, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fingerOffset, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f)
            )
            animator.duration = 600
            animator.addListener(GuideAnimatorListener(this, binding.finger))
            animator.start()
            this.animator = animator
        }
    }

    fun setLoadingVisible(loading: Boolean) {
        binding.readerLoadingIndicator.apply {
            isVisible = loading
        }
    }

    // Reports the reading time once a minute after the given delay.
    fun startReadingTimer(delay: Long) {
        // A running timer is kept, so a second call neither restarts it nor shortens the delay.
        // Each tick runs on the Timer's own thread, reports the whole seconds since the last
        // report and moves the mark forward; ticks 60500 ms apart report 60.
        if (autoHideTimer != null) return
        lastReportTime = System.currentTimeMillis()
        autoHideTimer = Timer("report")
        autoHideTimer?.schedule(delay, TimeUnit.MINUTES.toMillis(1)) {
            val readingTime =
                ((System.currentTimeMillis() - lastReportTime) / 1000).toInt()
            lastReportTime = System.currentTimeMillis()
            e2.a.a.h(ReportReadingTimeRequest(bookModel, readingTime, true))
                .l(e2.a.g0.a.c).j()
        }
    }

    /**
     * Sends a final report with 1 added to the whole seconds, so a stop 2.4 s after the last
     * report sends 3. The false flag sets it apart from the periodic reports. The timer is
     * cancelled and nulled so startReadingTimer can create a new one. Nothing happens when no
     * timer runs.
     */
    fun stopReadingTimer() {
        autoHideTimer?.run {
            val readingTime =
                ((System.currentTimeMillis() - lastReportTime) / 1000).toInt() + 1
            e2.a.a.h(ReportReadingTimeRequest(bookModel, readingTime, false))
                .l(e2.a.g0.a.c).j()
            cancel()
            autoHideTimer = null
        }
    }

    /**
     * With isTop true it acts on the audio panel. If that panel is shown, a requested sub-panel is
     * opened, otherwise an open setting or timing sub-panel is closed, and only when neither was
     * open are the panels hidden. If it is not shown, the bottom panel slides away and the audio
     * panel appears. With isTop false the top and bottom menus toggle and the add-library button
     * slides out or back.
     */
    fun toggleControlPanels(isTop: Boolean, isAudioSetting: Boolean, isAudioTiming: Boolean) {
        if (isTop) {
            if (binding.readerAudioPanel.isShown) {
                if (isAudioSetting || isAudioTiming) {
                    binding.audioController.setPanelState(isAudioSetting, isAudioTiming)
                } else {
                    val c = binding.audioController
                    var isPanelHide = false
                    if (c.isSettingVisible) {
                        c.isSettingVisible = false
                        c.isTimingVisible = false
                        c.hidePlayerSetting()
                        isPanelHide = true
                    } else if (c.isTimingVisible) {
                        c.isSettingVisible = false
                        c.isTimingVisible = false
                        c.hidePlayerTiming()
                        isPanelHide = true
                    }
                    if (!isPanelHide) {
                        hidePanels()
                    }
                }
            } else {
                binding.readerBottomPanel.animate()
                    .translationY(binding.readerBottomPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(0, this))
                binding.audioController.hideController()
                binding.readerAudioPanel.translationY = 0f
                binding.readerAudioPanel.isVisible = true
            }
        } else {
            if (binding.topPanel.isShown) {
                z1.g.d.t.e.g1(requireView())

                binding.topPanel.animate()
                    .translationY(-binding.topPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(1, this))

                binding.readerBottomPanel.animate()
                    .translationY(binding.readerBottomPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(2, this))

                if (binding.btnAddLibrary.isVisible) {
                    binding.btnAddLibrary.animate()
                        .translationX(binding.btnAddLibrary.width.toFloat())
                }
            } else {
                // Keeps LAYOUT_STABLE and LAYOUT_FULLSCREEN while clearing FULLSCREEN and
                // HIDE_NAVIGATION, so the system bars appear without the content being laid out
                // again.
                requireView().apply {
                    systemUiVisibility = (systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
                }

                binding.topPanel.animate()
                    .translationY(0f)
                    .withStartAction(PanelToggleTask(3, this))
                // The setting sub-panel is hidden, and the setting content slides up from its own
                // height to 0.
                binding.readerSettingView.apply settingView@{
                    settingPanel.isVisible = false
                    with(settingContent) {
                        ObjectAnimator.ofFloat(
                            this,
                            View.TRANSLATION_Y,
                            height.toFloat(),
                            0f
                        ).apply {
                            addListener(AudioPanelAnimatorListener(this@settingView))
                        }.start()
                    }
                }

                binding.readerBottomPanel.translationY = 0f
                binding.readerBottomPanel.isVisible = true

                if (binding.btnAddLibrary.isVisible) {
                    binding.btnAddLibrary.animate()
                        .translationX(0f)
                }
            }
        }
    }

    val readerSettings: d2.a.e.c.a by lazy { d2.a.e.c.a() }

    /**
     * Read with requireArguments, so it throws when no arguments were set, whereas mBookId falls
     * back to 0.
     */
    val bookId: Int by lazy { requireArguments().getInt("book_id") }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ReaderFragBinding.inflate(inflater, container, false)
    }

    override fun handleAction() {
    }
}
