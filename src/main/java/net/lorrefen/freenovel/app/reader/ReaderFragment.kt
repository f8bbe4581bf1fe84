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

/**
 * Hides reader panels. Action 0 hides the setting background and the top panel,
 * action 1 hides the audio panel.
 */
class PanelHideTask(private val action: Int, private val target: Any?) : Runnable {

    /**
     * target must be a ReaderFragment or the cast throws; any action other than 0 or 1 throws
     * NullPointerException.
     */
    override fun run() {
        when (action) {
            0 -> {
                (target as ReaderFragment).mBinding.readerSettingBackground.visibility = View.GONE
                target.mBinding.topPanel.visibility = View.GONE
            }
            1 -> {
                val fragment = target as ReaderFragment
                fragment.audioPanelShown = false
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
     * Actions 0 and 2 have the same effect; unknown actions throw as in PanelHideTask.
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
     * Unknown actions throw NullPointerException; target must be a ReaderFragment.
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
 * requireContext throws if the dialog is no longer attached to a context.
 */
class AdsRemoveDialogExchangeAction(private val dialog: AdRemoveTipsDialog) : () -> Unit {

    override fun invoke() {
        ExchangeActivity.start(dialog.requireContext())
    }
}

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
     * afterChange runs on every assignment, so the old/new check makes writing the same value
     * again a no-op.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if (newValue) {
                val fragment = fragment
                // Both branches mark ads not ready first; in this branch the flag stays false
                // because nothing is reloaded.
                fragment.adsDelegateFragment.adReady = false
                fragment.binding!!.adBottomRoot.adSmallView.visibility = View.GONE
                fragment.tempAd?.destroy()
                fragment.binding!!.readerPageView.removeAdPages()
                fragment.audioPlayError = false
                fragment.audioPlayController?.destroy()
                fragment.hasChapterEndAd = false
                fragment.binding!!.adContainerRoot.btnRemoveAd.text =
                    fragment.getString(R.string.reader_ad_page_tips_remove_ad)
                fragment.quitAudioManually = false
                fragment.hasNewChapterAd = false
                // autoStartAudio is cleared whenever it was set, but pages are rebuilt only if no
                // page turn is in progress.
                if (fragment.autoStartAudio) {
                    fragment.autoStartAudio = false
                    val pageView = fragment.binding!!.readerPageView
                    if (!pageView.isTurning()) {
                        pageView.resetPages()
                        pageView.redraw()
                    }
                }
            } else {
                val fragment = fragment
                fragment.adsDelegateFragment.adReady = false
                // Each placement is requested once, in this order, when ads become allowed again.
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

class AudioAdRefreshAction(private val observer: ReaderSubscribeHelper) : () -> Unit {

    override fun invoke() {
        val fragment = observer.fragment
        // Sampled before refreshAd so autoStartAudio reflects the play state as it was before the
        // refresh.
        fragment.autoStartAudio = fragment.playState == 2
        observer.fragment.adsDelegateFragment.refreshAd("chapter_audio")
        observer.fragment.quitAudioManually = false
    }
}

class ReaderMenuEventListener(private val fragment: ReaderFragment) : ReaderSettingView.MenuListener {

    override fun onDayNightClick() {
        // The branch follows the Boolean returned by toggle(): true applies the configured day
        // theme and logs mode 0, false applies the night theme and logs mode 1.
        if (fragment.mSettingsModel.config.nightMode.toggle()) {
            fragment.mBinding.readerSettingView.setTheme(fragment.settingsViewModel.config.dayTheme)
            // Every event here goes to both trackers with the same name and parameters.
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
        // Without a ready checker, or while audio is blocked, the click does nothing and logs
        // nothing.
        if (fragment.mAudioChecker.isReady() && !fragment.isAudioBlocked()) {
            // Buffering counts as playing, so a click while buffering is logged as a pause.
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
            // Playback starts from the paragraph at the top of the page on screen.
            val topParagraphIndex = pageView.topParagraphIndexOfCurrPage
            model.playChapterAudio(bookId, chapterId, audioType, topParagraphIndex)
            fragment.mBinding.readerAudioBar.update()
            AnalyticsHolder.mFbLogger.logEvent("reader_audio_click", bundleOf("valid" to true))
            AnalyticsHolder.mFirebase.logEvent("reader_audio_click", bundleOf("valid" to true))
        }
    }

    override fun onBookDetailClick() {
        BookDetailActivity.start(fragment.requireContext(), fragment.mBookId.toString())
        // hideMenu receives whether the audio panel is showing at this moment.
        fragment.hideMenu(fragment.mBinding.readerAudioPanel.isShown)
        AnalyticsHolder.mFbLogger.logEvent("reader_detail_click", null)
        AnalyticsHolder.mFirebase.logEvent("reader_detail_click", null)
    }

    override fun onCatalogClick() {
        // The catalog is requested only when the adapter holds nothing; the steps below run either
        // way.
        if (fragment.mCatalogAdapter.isEmpty()) {
            fragment.readerViewModel.requestCatalog(false)
        }
        fragment.mCatalogAdapter.notifyDataSetChanged()
        val chapterId = fragment.readerViewModel.currentChapter().id
        val position = fragment.catalogPositionOf(chapterId)
        val adapter = fragment.mCatalogAdapter
        // Set before the second notify so the list redraws with the current chapter marked.
        adapter.currentChapterId = chapterId
        adapter.notifyDataSetChanged()
        fragment.mBinding.readerCatalogList.setSelection(position)
        fragment.catalogOpened = true
        // 8388611 = Gravity.START
        fragment.binding!!.readerDrawerLayout.p(8388611)
        fragment.hideMenu(fragment.mBinding.readerAudioPanel.isShown)
        AnalyticsHolder.mFbLogger.logEvent("reader_catalog_click", null)
        AnalyticsHolder.mFirebase.logEvent("reader_catalog_click", null)
    }

    override fun onSendCommentsClick() {
        // The dialog opens and the event is logged only if requireLogin runs this block.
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
 * Hand-built property reference so adsDelegateFragment can be read and written through the
 * KProperty API; set throws on null or on any value that is not an AdsDelegateFragment.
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
