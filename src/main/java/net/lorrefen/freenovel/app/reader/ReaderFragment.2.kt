package net.lorrefen.freenovel.app.reader

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.edit
import androidx.core.os.bundleOf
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
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.AdsDelegateFragment
import net.lorrefen.freenovel.app.reader.audio.ReaderAudioViewModel
import net.lorrefen.freenovel.app.reader.audio.model.PlaybackState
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

class ReaderFragment : BaseFragment<ReaderFragmentBinding>(), OptionConfig.ChangeListener, ReaderEventListener {

    companion object {
        fun newInstance(bookId: Int, chapterId: Int): ReaderFragment =
            ReaderFragment().apply {
                // These keys must match the ones read back by mBookId and mChapterId below.
                arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId)
            }
    }

    var lastReportTime = 0L
    var minChapterIndex = 0
    var maxChapterIndex = 0
    var pivotChapterIndex = 0
    var autoHideTimer: Timer? = null
    private var loadingDialog: LoadingDialog? = null
    var adInteractionListener = false
    var isFirstVisit = false
    var isChapterTransitioning = false
    var isDataReady = false
    var isSwitchingChapter = false
    var hasNewChapterAd = false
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
    var chapterId2 = -1
    var chapterName = ""
    /**
     * Besides its name, this holds the audio type: it is passed to the audio factory and set to
     * voice + 1 when a voice is picked.
     */
    var currentPage = 1
    var isPageTrackingEnabled = true
    var currentPageIndex = -1
    var lastBottomChapter = -1
    var adState = -1
    /**
     * Both counters start at 1 and reset to 1 after an ad, so an interval of 1 makes every chance
     * eligible.
     */
    var pagesSinceAd = 1
    var chaptersSinceAd = 1
    var catalogLoaded = true
    var chapterContent = ""
    var isFirstLoad = true

    /**
     * The observer callback is empty, so changing mVipState has no side effects.
     */
    private var mVipState: Boolean by Delegates.observable(false) { _, _, _ -> }

    val mLayout by lazy {
        val renderer = PageRenderer()
        val context = requireContext()
        val lookup = ReaderThemes.lookup
        // Each setting below is read from "reader_option" and falls back to the stored or newly
        // created defaults when its key is absent.
        fun preferences() = context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
        // getString returns the non-null default "default.light" when "theme_id" is missing.
        val theme = lookup.find(preferences().getString("theme_id", "default.light")!!)
        // Existing default config is reused; one is built from the chosen theme only when none
        // exists yet.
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
        config.restoreTheme = preferences().getString("restoreTheme", defaults.restoreTheme) ?: ""
        val lang = preferences().getString("lang", null)
        if (lang != null) {
            // The stored value is lowercased with Locale.ENGLISH so matching does not depend on
            // the device locale. A value matching no LANG entry falls back to defaults.lang.
            config.lang = OptionConfig.LANG.values().firstOrNull {
                it.value == lang.toLowerCase(Locale.ENGLISH)
            } ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        ReaderLayout(renderer, config)
    }

    val mBookId: Int by lazy {
        // Missing arguments yield 0, and the same holds for mChapterId.
        arguments?.getInt("book_id") ?: 0
    }

    val mChapterId: Int by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }

    val audioViewModel by lazy {
        // The factory reads mBookId and currentPage once, on first access. Later changes to
        // currentPage do not reach this factory.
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
        // Scoped to the activity, so this instance is shared beyond this fragment's lifetime.
        ViewModelProvider(requireActivity(), RewardsViewModel.Factory()).get(RewardsViewModel::class.java)
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // A missing level extra shows as 0. ACTION_TIME_TICK arrives once a minute and
                // only refreshes the status line.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                mBinding.readerView.setBattery(level)
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                mBinding.readerView.refreshStatus(false, false, false)
            }
        }
    }

    private val autoSaveTask = Runnable {
        // The activity may already be gone, so the flag is cleared only when a window is
        // reachable.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    /**
     * Bound to the main looper so posted tasks run on the UI thread where views are touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    val pageChangeSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    private val pageListener = object : BookPageView2.PageListener {
        override fun onSelectionCleared() {
            chapterContent = ""
        }

        override fun onPageChanged(currentPage: Int, totalPages: Int, chapter: Int, newState: Int) {
            val view = mBinding.settingView
            // Progress is a zero-based page index, so 10 pages gives max 9.
            view.pageSeekBar.max = totalPages - 1
            view.pageSeekBar.progress = currentPage
            currentPageIndex = currentPage
            // This holds the page count of the chapter, not a chapter number.
            lastBottomChapter = totalPages
            // Captured before adState is overwritten so leaving the ad page can still be detected.
            val oldState = adState
            // leaving an ad page
            if (oldState != newState && oldState == 2) {
                adsDelegateFragment.loadAd("reader_ad_page")
                mBinding.readerView.clearAdPage()
                adPending = false
                isChapterTransitioning = true
                adController?.destroy()
            }
            if (adState != newState) {
                adState = newState
            }
            // adsDelegateFragment is lateinit. Touching it before assignment would throw, so the
            // config fetch waits until it is set.
            if (adsConfigHandler == null && ::adsDelegateFragment.isInitialized) {
                adsDelegateFragment.fetchAdConfig("reader_ad_page")
            }
            // Ads are inserted only on the last page: with 12 pages that is index 11, and only
            // while an ad is pending.
            if (!isAdsDisabled() && currentPageIndex == lastBottomChapter - 1 && adPending) {
                val config = adsConfigHandler
                if (config != null) {
                    // pagesSinceAd is advanced per chapter change in onChapterChanged. With an
                    // interval of 3, the ad goes in once it reaches 3.
                    if (pagesSinceAd >= config.interval) {
                        isChapterTransitioning = true
                        val readerView = mBinding.readerView
                        val item = readerView.currentChapter
                        if (item != null && item.adEnabled) {
                            // onPageChanged can fire repeatedly on the last page. adAttached keeps
                            // a second AdPageElement out, though the binder is reassigned each
                            // time.
                            if (!item.adAttached) {
                                item.adAttached = true
                                item.elements.add(AdPageElement())
                            }
                            item.adPageBinder = { first, second -> readerView.bindAdPage(first, second) }
                        }
                    }
                }
            }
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
            chapterContent = selectedText
            p2.a.a.c.b.c(requireContext())
            if (showCopy) {
                // Past the 150 threshold the tooltip sits 72 above the touch point. Nearer the top
                // it goes 36 below, where there is room.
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

        override fun onChapterChanged(chapterIndex: Int) {
            val model = mViewModel
            val chapter = model.chapterMap[chapterIndex]
            // An unknown index leaves currentChapter unchanged, and everything below then acts on
            // the previous chapter.
            if (chapter != null) {
                model.currentChapter = chapter
            }
            mBinding.settingView.setPlayControllerVisible(audioViewModel.hasChapterAudio(chapterIndex))
            val cur = mViewModel.currentChapter
            logChapterEvent(cur.id)
            val adapter = chapterAdapter
            adapter.selectedChapterId = cur.id
            adapter.notifyDataSetChanged()
            // A transition flagged by the ad logic restarts the count at 1. Otherwise each chapter
            // change adds one.
            if (isChapterTransitioning) {
                pagesSinceAd = 1
                isChapterTransitioning = false
            } else {
                pagesSinceAd++
            }
            if (!isAdsDisabled()) {
                var adsInScrollChapter = false
                val config = adsConfigHandlerSecondary
                // The chapter ad fires once per hasNewChapterAd and is immediately reloaded.
                // chaptersSinceAd resets to 1 only when it was shown; e.g. with interval 2 it
                // shows on every second eligible change.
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
            // Cached configs are applied at once. Otherwise a load is started, and the same
            // pattern applies to proofreads.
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
            if (isPageTrackingEnabled) {
                // pageTurnCount grows per chapter change here, not per page.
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
            // Only reaching the end emits on pageChangeSubject; reaching the start does not.
            pageChangeSubject.onNext(Unit)
        }
    }

    // seeking has ended once this runs
    private val seekHideTask = Runnable {
        isFirstVisit = false
    }

    private val audioPlayerListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (seekBar != null) {
                mBinding.playerView.updateProgress(progress, seekBar.max)
                if (fromUser) {
                    isFirstVisit = true
                    // Every user move posts another clear 200 ms later; earlier posts are not
                    // removed.
                    seekBar.postDelayed(seekHideTask, 200L)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isFirstVisit = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                val position = audioViewModel.playbackPosition.value
                if (position != null) {
                    // The current audio position is mapped to a reader position. The page follows
                    // the seek only when that position is within the content loaded in readerView.
                    val pos = audioViewModel.progressOf(chapterId2, currentPage, position.toInt())
                    if (mBinding.readerView.containsPosition(chapterId2, pos)) {
                        val model = audioViewModel
                        // Progress is in seconds and becomes milliseconds; progress 75 gives
                        // 75000.
                        val target = model.progressOf(model.chapterId, model.audioType, seekBar.progress * 1000)
                        val page = mBinding.readerView.pageIndexOf(chapterId2, target)
                        if (page != -1) {
                            mBinding.readerView.turnToPage(page)
                        }
                        // The audio seek happens in both branches; only the page turn depends on
                        // the check.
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
        override fun onTimerSelected(value: Long) {
            val model = audioViewModel
            if (model.playerState.value != PlaybackState.STATE_NONE) {
                val bundle = bundleOf()
                bundle.putLong("EXTRA_TIMER_VALUE", value)
                model.connection.sendCommand("ACTION_PLAYER_TIMER", bundle)
            }
        }

        override fun onVoiceSelected(voice: Int) {
            if (!isPageTurnedDisabled()) {
                // The zero-based voice index is stored, while the audio type is index + 1; e.g.
                // voice 0 gives type 1.
                AppPreferences.mPreferences2.edit {
                    putInt("player_voice", voice)
                }
                this@ReaderFragment.currentPage = voice + 1
                // The preference and currentPage change even when audio is disabled. Only the
                // command and logging below are skipped.
                if (mViewModel.isAudioEnabled()) {
                    val model = audioViewModel
                    val audioType = this@ReaderFragment.currentPage
                    val controls = model.connection.transportControls
                    val state = model.connection.playbackState.value
                    val active = if (state != null) {
                        state.state == PlaybackStateCompat.STATE_BUFFERING ||
                            state.state == PlaybackStateCompat.STATE_PLAYING ||
                            state.state == PlaybackStateCompat.STATE_PAUSED
                    } else {
                        false
                    }
                    // controls.b() is called only when the state is buffering or playing; a paused
                    // state skips it.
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
                    // With no known position, playback restarts from 0. The paragraph index is
                    // derived from the same position so the new voice starts at the matching
                    // paragraph.
                    bundle.putLong("extra_start_play_position", model.playbackPosition.value ?: 0L)
                    bundle.putInt(
                        "extra_start_paragraph_index",
                        model.paragraphIndexOf(model.chapterId, model.audioType, (model.playbackPosition.value ?: 0L).toInt())
                    )
                    val currentState = model.playbackState.state
                    // Playback resumes automatically only if it was buffering or playing before
                    // the switch.
                    bundle.putBoolean(
                        "extra_play_when_ready",
                        currentState == PlaybackStateCompat.STATE_BUFFERING || currentState == PlaybackStateCompat.STATE_PLAYING
                    )
                    model.connection.sendCommand("action_playback_voice", bundle)
                    // audioType is updated after the command; the paragraph index above was
                    // computed with the old type.
                    model.audioType = audioType
                    val params = bundleOf("type" to this@ReaderFragment.currentPage)
                    AnalyticsHolder.mFbLogger.logEvent("r_au_setting_voice", params)
                    AnalyticsHolder.mFirebase.logEvent("r_au_setting_voice", params)
                }
            }
        }

        override fun onSpeedSelected(index: Int) {
            val model = audioViewModel
            // index must be within speeds(), or the lookup throws before anything is sent.
            model.connection.sendCommand("action_playback_speed", bundleOf("playback_speed" to model.speeds()[index]))
            val speed = model.speeds()[index].toFloat().toDouble()
            val params = bundleOf("speed" to speed)
            AnalyticsHolder.mFbLogger.logEvent("r_au_setting_speed", params)
            AnalyticsHolder.mFirebase.logEvent("r_au_setting_speed", params)
            AppPreferences.mPreferences2.edit {
                // The index, not the speed value, is persisted, so the order of speeds() must stay
                // stable.
                putInt("player_speed", index)
            }
        }
    }

    private val audioDialogListener = object : AudioControllerView.OnAudioControlListener {
        override fun onSettingClick() {
            this@ReaderFragment.showAudioPanel(true, true, false)
            AnalyticsHolder.mFbLogger.logEvent("r_au_dialog_setting_click", null)
            AnalyticsHolder.mFirebase.logEvent("r_au_dialog_setting_click", null)
        }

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

        override fun onPlayClick() {
            if (mViewModel.isAudioEnabled() && !isPageTurnedDisabled()) {
                // The logged event names the action togglePlay is about to take: play when not
                // playing or buffering, pause otherwise.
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

        override fun onBrightnessChanged(isAutoAdjust: Boolean, brightness: Int) {
            if (isAutoAdjust) {
                // Auto-adjust passes -1 instead of the slider value.
                z1.g.d.t.e.S2(requireActivity().window, -1)
            } else {
                z1.g.d.t.e.S2(requireActivity().window, brightness)
            }
        }

        override fun onFontSizeChanged(fontSize: Int) {
            mLayout.config.primaryFontSize = x1_2.x(fontSize)
            mLayout.config.commit()
        }

        override fun onThemeChanged(themeName: String) {
            val theme = ReaderThemes.lookup.find(themeName)
            // The night flag is set from the new theme before the config is committed.
            mBinding.settingView.setNightTheme(theme.isNight())
            mLayout.config.theme = theme
            mLayout.config.commit()
        }

        override fun onFlipAnimationChanged(animationType: Int) {
            mBinding.readerView.setAnimatorRender(animationType)
            AppPreferences.mPreferences2.edit {
                putInt("flip_animation", animationType)
            }
        }
    }

    private val chapterLoadListener = object : ChapterNavigator {
        override fun isLastChapter(): Boolean {
            return mViewModel.currentChapter.next == null
        }

        override fun toPreviousChapter() {
            // Ignored while a load is in progress, which keeps chapter loads from overlapping.
            if (mBinding.readerLoadingIndicator.isShown) {
                return
            }
            val previous = mViewModel.currentChapter.previous
            if (previous != null) {
                // Type 1 chapters need a signed-in user; a user id of 0 goes to login instead of
                // loading.
                if (previous.type == 1 && UserSession.userId() == 0) {
                    this@ReaderFragment.startLogin()
                    return
                }
                this@ReaderFragment.setLoadingVisible(true)
                // Records the direction of the jump: -1 for previous, 1 for next.
                catalogChapterJump = -1
                mViewModel.loadPreviousChapter(previous.id, false)
            }
        }

        override fun preloadNextChapter() {
            val next = mViewModel.currentChapter.next
            if (next != null) {
                // Preloading skips type 1 chapters for a user id of 0 without prompting login.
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

    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun a(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(0)
        }

        override fun b(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(1)
        }
    }
}
