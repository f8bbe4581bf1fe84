package net.lorrefen.freenovel.app.reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.OneShotPreDrawListener
import androidx.drawerlayout.widget.DrawerLayout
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
import group.deny.reader.config.OptionConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.AdsDelegateFragment
import net.lorrefen.freenovel.app.reader.audio.widget.AudioControllerView
import unnamed.BooleanStateConsumers
import unnamed.ChapterExtrasConsumers
import unnamed.ContentReadyConsumers
import unnamed.PlayerInfoObservers
import unnamed.PlayerProgressObservers
import unnamed.ReaderClickListeners
import unnamed.ReaderLayoutActions
import unnamed.StatusRetryActions
import unnamed.UnitEventConsumers
import z1.g.b.e.a.z.k
import z1.k.c.a.h

/**
 * Reader screen. It also listens to OptionConfig changes itself, so reader settings changed
 * anywhere are reflected here.
 */
class ReaderFragment : BaseFragment<ReaderFragmentBinding>(),
    OptionConfig.OnOptionChangeListener,
    ScreenContract {

    lateinit var loadingDialog: LoadingDialog

    lateinit var stateHelper: StateHelper

    lateinit var catalogStateHelper: StateHelper

    var addLibraryTipShown: Boolean = false

    lateinit var bookPageLoader: l2.a.a.d

    lateinit var adTop: k

    lateinit var adController: k

    lateinit var adsConfigHandler: h

    lateinit var adsConfigHandlerSecondary: h
    lateinit var adsDelegateFragment: AdsDelegateFragment
    var isDataReady = false
    var isLoading = false
    lateinit var mAdapter: CatalogAdapter
    var textScale: Float = 0f

    var chapterId: Int = -1
    var currentPage: Int = 1
    var audioState: Int = 0
    var chaptersSinceAd = 0

    val vipStateDelegate: b
    val audioViewModel: Lazy<ReaderAudioViewModel>
    val vipViewModel: Lazy<VipViewModel>
    val bookViewModel: Lazy<ReaderBookViewModel>
    val bookModel: Lazy<ReaderViewModel>
    val audioViewModel2: Lazy<ReaderEventViewModel>

    val batteryReceiver: BroadcastReceiver
    val pageChangeSubject: PublishSubject<Unit>

    /**************************************** Listener****************************************/


    val pageListener: PageChangeListener
    val audioPlayerListener: SeekBarListener
    val audioControlListener: AudioControllerView.AudioControlListener
    val audioDialogListener: AudioControllerView.AudioDialogListener
    val menuEventListener: MenuEventListener
    val settingChangeListener: SettingListener
    val chapterLoadListener: ChapterLoadListener
    val drawerListener: DrawerLayout.DrawerListener

    /**
     * Sets up window flags, views, listeners, the broadcast receiver and all model subscriptions
     * each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Immersive full-screen layout with hidden navigation
        view.systemUiVisibility = view.systemUiVisibility or 0x202 or 0x1704
        // Cutout mode exists from API 28 on. Short-edges lets the page draw into the display
        // cutout. Without an attached activity the step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                val window: Window = it.window
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        loadingDialog = LoadingDialog(requireContext())

        // OneShotPreDrawListener runs its action once, just before the next draw, and then removes
        // itself. The layout action differs by whether the reader tip has been shown. When it has
        // not, the tip stub is also inflated.
        if (getChapterModel().readerTip.isShown()) {
            this.view?.let { OneShotPreDrawListener.add(it, ReaderLayoutActions(0, it, this)) }
        } else {
            this.view?.let { OneShotPreDrawListener.add(it, ReaderLayoutActions(1, it, this)) }
            // The inflate listener must be set before inflate(), because inflation calls it right
            // away. If it were set later, this inflation would not notify it.
            mBinding.readerTipStub.setOnInflateListener(ReaderStubInflateListener(this))
            mBinding.readerTipStub.inflate()
        }
        this.view?.let { OneShotPreDrawListener.add(it, ReaderPreDrawAction(it, this)) }
        // Assigning flags replaces every existing paint flag, including anti-aliasing. That is why
        // anti-aliasing is switched back on right after.
        mBinding.adContainerRoot.btnRemoveAd.paint.also {
            it.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        mBinding.adContainerRoot.btnRemoveAd.paint.isAntiAlias = true

        currentPage = AppPreferences.mPreferences2.getInt("player_voice", 0) + 1
        mBinding.readerAudioController.setVoice(AppPreferences.mPreferences2.getInt("player_voice", 0))
        mBinding.readerAudioController.setSeekBarListener(audioPlayerListener)
        // When no speed has been saved, the player speed index falls back to 2.
        mBinding.readerAudioController.setPlayerSpeedIndex(
            AppPreferences.mPreferences2.getInt("player_speed", 2)
        )
        mBinding.readerActionButton.setOnClickListener(ActionButtonClickListener(this))

        stateHelper = StateHelper(mBinding.readerStatus).apply {
            setEmptyState(
                R.drawable.img_reader_empty_state,
                getString(R.string.reader_empty_text_book_not_exists)
            )
            // The page and catalog retry actions differ only by their index, 0 here and 1 for the
            // catalog, which selects what gets reloaded.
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
        // Both the fragment and the page view listen to option changes, so each one reacts to the
        // same setting change on its own.
        getReaderSettings().optionConfig.addChangeListener(this)
        getReaderSettings().optionConfig.addChangeListener(mBinding.readerPageView)
        mBinding.readerMenu.setBrightness(true)
        mBinding.readerMenu.setTheme(getReaderSettings().optionConfig.getTheme())
        mBinding.readerMenu.setNightTheme(getReaderSettings().optionConfig.nightTheme.get())
        // One stored flip-animation value, 0 when unset, drives both the page renderer and the
        // menu, so the two never disagree.
        val animation = AppPreferences.mPreferences2.getInt("flip_animation", 0)
        mBinding.readerPageView.setAnimatorRender(animation)
        mBinding.readerMenu.setAnimation(animation)
        mBinding.readerMenu.setTextSize(getReaderSettings().optionConfig.getTextSize())
        mBinding.readerMenu.setLineHeight(getReaderSettings().optionConfig.getLineHeight())

        mAdapter = CatalogAdapter(requireContext(), getReaderSettings().optionConfig)
        mBinding.readerCatalog.adapter = mAdapter
        // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code.
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the current battery state as
        // soon as it registers.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        }
        requireContext().registerReceiver(batteryReceiver, filter)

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

        // The unique work name is the book id as a string. The observer therefore sees only the
        // download work for this book, and the LiveData stops when the view is destroyed.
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
        // Results are moved to the main thread before the consumer runs, because it touches views.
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

        // hide() exposes each subject as a plain Observable, so this screen can only listen and
        // cannot push values back into the model.
        val extensionDisposable = getPageModel().mExtension.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ExtensionConsumer(this))
            .subscribe()
        val proofreadAccessDisposable = getPageModel().mAccessToProofread.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BooleanStateConsumers(0, this))
            .subscribe()
        val subscribedIdsDisposable = getPageModel().mSubscribedIdsObserver.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .sample(500L, TimeUnit.MICROSECONDS)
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
        // The first consumer runs on the thread that emitted, before the hop to the main thread.
        // The second runs on the main thread afterwards, so view updates stay in the second one
        // and the order between the two is fixed.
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
        // Each raw event is first passed through EventMapper, and only the mapped value reaches
        // EventConsumer.
        val eventDisposable = audioViewModel2.value.events.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .map(EventMapper.INSTANCE)
            .doOnNext(EventConsumer(this))
            .subscribe()
        val cachedChapterIdsDisposable = getPageModel().mCachedChapterIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CachedChapterIdsConsumer(this))
            .subscribe()
        // There is no observeOn here, and RxJava's time-based debounce emits on the computation
        // scheduler, so the consumer runs off the main thread. A burst of page changes yields only
        // the last one: changes at 0, 200 and 400 ms produce a single event at about 900 ms.
        val pageChangeDisposable = pageChangeSubject.hide()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .doOnNext(UnitEventConsumers(0, this))
            .subscribe()

        // All page-model and ads subscriptions go into the same composite as the audio and VIP
        // ones, so clearing it stops every Rx stream of this screen together. A subscription left
        // out of this list keeps running.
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

}
