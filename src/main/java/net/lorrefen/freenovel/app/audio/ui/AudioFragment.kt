/*
 * Runs the audio player page for one book chapter. It drives a player controller over a playback
 * session bound to ReaderAudioService. It feeds the controller's streams and the session's
 * LiveData into the seek bar, toolbar title, cover animator and a two-column recommendation grid.
 * Button clicks become session commands. Every start of playback goes through playCurrentChapter.
 * Several callbacks call it, and it does nothing until chapter info has loaded, the shared
 * ad-removal state has arrived and ads are removed. It then either steers an active session to
 * another chapter or book, or loads the chapter audio from a cache or the repository and plays it.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import android.content.ComponentName
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.player.AudioPlayController
import app.player.PlayerViewModelFactory
import app.audio.session.PlaybackSession
import app.model.Book
import app.model.ChapterAudioInfo
import app.reader.ReaderViewModel
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import app.binding.BookDetailAudioBinding
import app.decoration.GridSpacingDecoration
import group.mix.ad.domain.LoadingState
import mapper.AudioMapper
import net.lorrefen.freenovel.BaseAdFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.widgets.StatusHelper
import schedulers.UiSchedulers
import audiowidget.ThumbDrawable
import group.deny.highlight.FragmentHolder
import resource.LoadSuccess

class AudioFragment : BaseAdFragment<BookDetailAudioBinding>() {
    /**
     * The latest chapter audio info from audioInfoState. While it is null, playCurrentChapter does
     * nothing, and the chapter-list launch falls back to id "0" and an empty name.
     */
    var book: ChapterAudioInfo? = null

    private val pageSize by lazy { 0 }
    private val playerStateLiveData by lazy { 0 }

    private val coverSizeLazy by lazy { 0 }
    private val recommendAdapter by lazy { AudioRecommendAdapter() }
    private val decorationLazy by lazy { 0 }
    var statusHelper: StatusHelper? = null
    var lastPosition: Int = 0

    private val playerListener = { state: PlaybackState -> }
    var isPlayPending = false

    private val seekListener = { progress: Int ->
    }
    private val seekThumb by lazy { ThumbDrawable(requireContext()) }
    var isVIP: Boolean = false
    /**
     * Started when the controller's playback state becomes playing and paused for any other state.
     * The null-safe calls make both a no-op while no animator is set.
     */
    var animator: ObjectAnimator? = null

    /**
     * Gates for playCurrentChapter: isViewReady is set by the first shared reader state,
     * isDataReady is set by the first successful chapter load, and isAdRemoved comes from that
     * shared state or from confirming the tips dialog.
     */
    var isViewReady = false
    var isDataReady = false
    var isAdRemoved: Boolean = false

    /** The sleep timer picked in the controller panel, in ms (0 none, -2020 end of chapter). */
    var timer = 0L
    val audioViewModel: AudioPlayController by lazy {
        // The player page's model over the shared session, for the book and chapter it was opened
        // on and the saved voice.
        val args = requireArguments()
        // The session gets the application context, the service's component name, and the
        // requested book id with audio type 1 as its extras.
        val session = PlaybackSession.getInstance(requireActivity().applicationContext,
            ComponentName(requireActivity().applicationContext, ReaderAudioService::class.java),
            bundleOf("extra_book_id" to args.getInt("extra_book_id"), "extra_audio_type" to 1))
        // Scoped to this fragment, with the book, chapter and chapter-change flag taken from the
        // arguments set in newInstance. The voice comes from the saved preference and defaults to
        // 1.
        ViewModelProvider(this, PlayerViewModelFactory(args.getInt("extra_book_id"), args.getInt("extra_chapter_id"),
            com.facebook.appevents.k.settingsPreferences.getInt("player_voice", 1), session, args.getBoolean("audio_chapter_change")))
            .get(AudioPlayController::class.java)
    }
    /**
     * Scoped to the activity, so this page reads the same reader model, and the same ad-removal
     * state, as the other screens of that activity.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(requireActivity(), SharedViewModelFactory(3)).get(ReaderViewModel::class.java)
    }

    /**
     * This page asks for no ad slots.
     */
    override fun getAdSlots(): ArrayList<String> {
        return arrayListOf()
    }

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // On denial, the toast explains and the app's system details screen opens, where the
            // permission can still be granted by hand.
            if (!it) {
                Toast.makeText(requireContext(), R.string.permission_required, Toast.LENGTH_LONG)
                    .show()
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", context?.packageName, null)
                    }
                )
            }
        }

    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    /** The chapter list page; a picked chapter comes back with result 500. */
    val chapterListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AudioFragmentItemListener(this))

    /**
     * Returns true when ads are not removed, and callers then skip their action. Returns false
     * once ads are removed. The tag lookup keeps repeated taps from stacking a second dialog while
     * one is showing.
     */
    fun showAdRemoveTipsIfNeeded(): Boolean {
        if (!isAdRemoved) {
            if (childFragmentManager.findFragmentByTag("AdRemoveTipsDialog") == null) {
                val dialog = AdRemoveTipsDialog()
                // Confirming marks ads removed before retrying playback, so the retry gets past
                // this check; the dialog dismisses itself either way.
                dialog.removeAdCallback = { confirmed ->
                    if (confirmed) {
                        isAdRemoved = true
                        playCurrentChapter()
                    }
                }
                dialog.show(childFragmentManager, "AdRemoveTipsDialog")
            }
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Clears the fragment's disposables before the base class tears the view down, so click
        // and stream callbacks stop with this view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailAudioBinding {
        return BookDetailAudioBinding.bind(inflater.inflate(R.layout.book_audio_frg, container, false))
    }

    override fun onResume() {
        super.onResume()
        // Sends event 1 to the shared reader model each time the page resumes.
        playerViewModel.events.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageSz = pageSize
        val activity = requireActivity()
        activity.window.statusBarColor = Color.parseColor("#FF637799")

        val baseController = binding
        // The helper follows the view's lifecycle, not the fragment's, so it is rebuilt with each
        // new view.
        val helper = StatusHelper(baseController.bookDetailListStatus)
        val lifecycleOwner = viewLifecycleOwner
        helper.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(helper)
        helper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.setErrorState(getString(R.string.something_went_wrong)) {

        }
        statusHelper = helper

        seekThumb.setShape(0)
        // The custom thumb is shaped before it is attached to the seek bar.
        binding.sbAudioProgress.thumb = seekThumb
        binding.readerAudioControllerView.apply {
            // The panel hands its buttons to this page.
            fragmentHolder = FragmentHolder(this@AudioFragment)
            // The panel opens on the saved voice and speed index, with defaults 1 and 2 when
            // nothing is saved.
            setVoice(com.facebook.appevents.k.mPreferences2.getInt("player_voice", 1))
            setPlayerSpeedIndex(com.facebook.appevents.k.mPreferences2.getInt("player_speed", 2))
        }
        binding.audioSameList.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = recommendAdapter
        }
        val decoration = GridSpacingDecoration()
        binding.audioSameList.addItemDecoration(decoration)
        // One listener class handles both whole-item taps and child taps. The only child
        // registered is the play icon in AudioRecommendAdapter.
        recommendAdapter.setOnItemClickListener(AudioFragmentItemListener(this))

        recommendAdapter.setOnItemChildClickListener(AudioFragmentItemListener(this))
        baseController.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        baseController.collapsingToolbar.apply {
            setExpandedTitleColor(Color.TRANSPARENT)
            setCollapsedTitleTextColor(Color.WHITE)
        }

        baseController.topPanel.addOnOffsetChangedListener { _, _ ->
        }
        // Opens with the header fully expanded.
        baseController.topPanel.setExpanded(true)

        // Each subscription switches to the main scheduler before touching views, toasts or the
        // adapter.
        disposeAll(
            audioViewModel.audioInfoState.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    // Each emission replaces book, even with data that has not finished loading.
                    // isDataReady is only ever set, never reset.
                    book = it.data
                    // A loaded chapter means the chapter list is loaded too.
                    if (it.state == LoadSuccess) isDataReady = true
                    playCurrentChapter()
                }
                .subscribe(),
            audioViewModel.messageSubject.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
                .subscribe(),
            audioViewModel.recommendState.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    @Suppress("UNCHECKED_CAST")
                    recommendAdapter.setNewData(it.data?.books as List<Book>?)
                }
                .subscribe()
        )

        playerViewModel.state.observe(viewLifecycleOwner) {
            // The shared state's value is taken as the ad-removal flag. A non-Boolean value would
            // throw here. Playback cannot start before this first value arrives.
            isAdRemoved = it as Boolean
            isViewReady = true
            playCurrentChapter()
        }

        audioViewModel.session.metadataData.observe(viewLifecycleOwner) {
            // The duration in ms becomes the seek bar's max, so position updates in the same unit
            // fill it proportionally. The album becomes the collapsed title.
            binding.sbAudioProgress.max = it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt()
            binding.collapsingToolbar.title = it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        }
        audioViewModel.positionData.observe(viewLifecycleOwner) {
            binding.sbAudioProgress.progress = it.toInt()
        }
        audioViewModel.session.playbackStateData.observe(viewLifecycleOwner) {
            // The secondary progress shows how far the service has buffered, on the same scale as
            // the duration.
            binding.sbAudioProgress.secondaryProgress = it.bufferedPosition.toInt()
        }
        audioViewModel.playbackState.observe(viewLifecycleOwner) { state ->
            if (state == PlaybackState.STATE_PLAYING) {
                animator?.start()
            } else {
                animator?.pause()
            }
        }
        // Any playback state change re-expands the header, in addition to the animator observer
        // above.
        audioViewModel.playbackState.observe(viewLifecycleOwner) {
            binding.topPanel.setExpanded(true)
        }

        disposeAll(
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioPlay)
                .doOnNext { playCurrentChapter() }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioPre)
                .doOnNext { playNeighbourChapter(-1) }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioNext)
                .doOnNext { playNeighbourChapter(1) }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioRewind)
                .doOnNext { if (!showAdRemoveTipsIfNeeded()) retreatClick() }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioForward)
                .doOnNext { if (!showAdRemoveTipsIfNeeded()) advanceClick() }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioContent)
                .doOnNext {
                    // The chapter list receives the book id as a string. The chosen chapter
                    // returns through chapterListLauncher's callback.
                    chapterListLauncher.launch(Intent(requireContext(), AudioIndexActivity::class.java)
                        .putExtra("book_id", book?.audioDetail?.bookId?.toString() ?: "0")
                        .putExtra("book_name", book?.audioDetail?.bookName ?: ""))
                }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioTiming)
                .doOnNext {
                    // The timing and settings buttons open the same controller panel with opposite
                    // section flags. Both are gated by the ad check.
                    if (!showAdRemoveTipsIfNeeded()) {
                        binding.readerAudioControllerView.visibility = View.VISIBLE
                        binding.readerAudioControllerView.setPanelVisibility(false, true)
                    }
                }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.tvSwitch)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioDetail)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.readerAudioControllerView)
                .doOnNext { binding.readerAudioControllerView.visibility = View.GONE }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.ibAudioSetting)
                .doOnNext {
                    if (!showAdRemoveTipsIfNeeded()) {
                        binding.readerAudioControllerView.visibility = View.VISIBLE
                        binding.readerAudioControllerView.setPanelVisibility(true, false)
                    }
                }
                .subscribe()
        )
    }

    override fun onPageEvent(eventType: Int, page: String) {
    }

    override fun onPageStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onConfigsUpdated(configs: Map<*, *>) {
    }

    fun playCurrentChapter() {
        // All four gates must hold. showAdRemoveTipsIfNeeded is evaluated last, so the dialog
        // appears only once everything else is ready.
        if (book != null && isDataReady && isViewReady && !showAdRemoveTipsIfNeeded()) {
            isPlayPending = false
            audioViewModel.also { viewModel ->
                val audioCache = viewModel.audioInfoCache
                val mediaController = viewModel.session
                val chapters = viewModel.playlist
                // The requested chapter must be in the book's audio playlist. Otherwise a message
                // is emitted and nothing plays.
                if (!chapters.contains(viewModel.chapterId)) {
                    viewModel.messageSubject.onNext("This Chapter not supported Audio")
                    return
                }
                val requestBookId = viewModel.bookId
                val chapterId = viewModel.chapterId
                val voice = viewModel.audioType
                val mediaItem = mediaController.metadataData.value
                val mediaBrowser = mediaController.browser
                val extras = mediaController.extras
                val controls = mediaController.transportControls2
                val playbackState = mediaController.playbackStateData.value
                // A session that is buffering, playing or paused already holds a loaded item, so
                // it is steered rather than loaded afresh. Any other state, or no state, goes to
                // the load branch.
                val isActive = playbackState?.let {
                    it.state == PlaybackStateCompat.STATE_BUFFERING
                            || it.state == PlaybackStateCompat.STATE_PLAYING
                            || it.state == PlaybackStateCompat.STATE_PAUSED
                } ?: false
                // The media id of the loaded item is its chapter id
                val currentPlayChapterId =
                    mediaItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull() ?: 0
                mediaItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                // Example with playlist [11, 12, 13]. If 12 is loaded and 13 is requested,
                // ACTION_CHANGE_CHAPTER is sent. If 12 is loaded and 12 is requested, playback
                // resumes. If 40 is loaded, it is not in this list, so ACTION_CHANGE_BOOK is sent.
                if (isActive) {
                    if (currentPlayChapterId in chapters) {
                        if (chapterId != currentPlayChapterId) {
                            // The session's shared extras bundle is filled in place and sent with
                            // the action. Playback starts at position 0 as soon as the chapter is
                            // ready.
                            extras.putInt("extra_book_id", requestBookId)
                            extras.putInt("extra_chapter_id", chapterId)
                            extras.putLong("extra_start_play_position", 0L)
                            extras.putBoolean("extra_play_when_ready", true)
                            mediaBrowser.sendCustomAction("ACTION_CHANGE_CHAPTER", extras, null)
                        } else {
                            val state = mediaController.playbackStateData.value
                            // 如果当前没有播放，则播放
                            if (state != null) {
                                val actions = state.actions
                                // && binds tighter than ||, so this plays when ACTION_PLAY is
                                // offered, or when ACTION_PLAY_PAUSE is offered and the state is
                                // paused.
                                if ((actions and PlaybackStateCompat.ACTION_PLAY) != 0L // 当前可以被播放
                                    || (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
                                    && state.state == PlaybackStateCompat.STATE_PAUSED // 当前处于暂停状态
                                ) {
                                    controls.play()
                                }
                            }
                        }
                    } else {
                        // 到这里说明选中的条目不在列表上，就要播放书籍
                        extras.putInt("extra_book_id", requestBookId)
                        extras.putInt("extra_chapter_id", chapterId)
                        extras.putLong("extra_start_play_position", 0L)
                        extras.putBoolean("extra_play_when_ready", true)
                        // Same extras as a chapter change, but sent as a book change because the
                        // loaded item belongs to another book.
                        mediaBrowser.sendCustomAction("ACTION_CHANGE_BOOK", extras, null)
                    }
                } else {
                    viewModel.playbackState.i(PlaybackState.STATE_BUFFERING)
                    // Chapter audio is cached per chapter and voice
                    val key: String = "${viewModel.chapterId}:${viewModel.audioType}"
                    if (audioCache[key] != null) {
                        audioCache[key]?.let { info ->
                            viewModel.playAudio(AudioMapper.toPlayable(info, voice))
                        }
                    } else {
                        // A miss fetches the chapter in the current voice and caches it before
                        // playing. Errors are turned into a message by doOnError, and the empty
                        // error handler in subscribe keeps them from being rethrown.
                        val disposable = viewModel.bookRepository.fetchPage(requestBookId, chapterId, voice)
                            .observeOn(UiSchedulers.main())
                            .doOnSuccess { loaded ->
                                val info = loaded as ChapterAudioInfo
                                audioCache.put(key, info)
                                viewModel.playAudio(AudioMapper.toPlayable(info, viewModel.audioType))
                            }
                            .doOnError { error ->
                                viewModel.messageSubject.onNext(error.message.orEmpty())
                            }
                            .subscribe({ }, { })
                        // The fetch is tied to the view model's disposables, not the fragment's,
                        // so it is not cancelled when the view is destroyed.
                        viewModel.disposables.add(disposable)
                    }
                }
            }
        }
    }

    /** Plays the chapter before (-1) or after (1) the current one in the book's audio list. */
    fun playNeighbourChapter(step: Int) {
        audioViewModel.run {
            // Example with playlist [11, 12, 13]: chapter 12 with step -1 plays 11. Chapter 13
            // with step 1 gives index 3, which is out of range, so the message is emitted. The
            // message is also emitted when the current chapter is not in the list.
            val index = playlist.indexOf(chapterId)
            if (index != -1 && index + step in playlist.indices) {
                playChapter(playlist[index + step], bookId)
            } else {
                messageSubject.onNext("Player illegal state")
            }
        }
        isPlayPending = false
    }

    /** The controller panel's buttons: rewind, play or pause, fast forward. */
    fun retreatClick() = audioViewModel.session.transportControls2.rewind()

    /**
     * Pauses only when the session reports playing. Any other state goes through
     * playCurrentChapter and all its gates.
     */
    fun playPauseToggle() =
        if (audioViewModel.session.playbackStateData.value?.state == PlaybackStateCompat.STATE_PLAYING) {
            audioViewModel.session.transportControls2.pause()
        } else {
            playCurrentChapter()
        }

    fun advanceClick() = audioViewModel.session.transportControls2.fastForward()

    /** speed is in hundredths (100 = normal); the service's own speed command sets it. */
    fun updateSpeed(speed: Int) = audioViewModel.session.browser.sendCustomAction("action_playback_speed",
        bundleOf("playback_speed" to speed / 100f), null)

    /** Saves the voice (1-based) and loads the current chapter in it. */
    fun updateVoice(voice: Int) {
        // Saved first, so the player controller created for a later page reads this voice.
        com.facebook.appevents.k.settingsPreferences.edit().putInt("player_voice", voice).apply()
        // Changing audioType changes the cache key, so the replay below looks up or fetches this
        // voice's audio.
        audioViewModel.audioType = voice
        audioViewModel.playChapter(audioViewModel.chapterId, audioViewModel.bookId)
    }

    override fun onPageClosed(page: String, hasAd: Boolean) {
    }

    override fun onPageLoadingState(page: String, loadingState: LoadingState) {
    }

    /**
     * Binds each recommended book to a card, using Glide for the cover with placeholder and error
     * images.
     */
    class AudioRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_book_audio_recommend) {
        public override fun convert(helper: BaseViewHolder, book: Book) {
            val score = book.score
            val bookCover: ShapeableImageView = helper.getView(net.lorrefen.freenovel.R.id.store_item_book_cover)
            Glide.with(bookCover)
                .load(book.cover?.vert.orEmpty())
                .error(net.lorrefen.freenovel.R.drawable.default_cover)
                .placeholder(net.lorrefen.freenovel.R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bookCover)

            helper.setText(net.lorrefen.freenovel.R.id.store_item_book_name, book.name)
            // Example: a score of 8.46 shows as "8.5". The format uses the device's default
            // locale.
            helper.setText(net.lorrefen.freenovel.R.id.store_item_book_score, String.format("%.1f", score))
            // setGone with true shows the view and with false hides it, so the score appears only
            // when above 0 and the play icon only for TTS books.
            helper.setGone(net.lorrefen.freenovel.R.id.store_item_book_score, score > 0)
            helper.setGone(net.lorrefen.freenovel.R.id.iv_play, book.isTts)
            // Registers the play icon so child-click listeners receive its taps.
            helper.addOnClickListener(net.lorrefen.freenovel.R.id.iv_play)
        }
    }

    companion object {
        /** The player page for the book at the chapter; chapterChange plays that chapter at once. */
        @JvmStatic
        fun newInstance(bookId: Int, chapterId: Int, chapterChange: Boolean) = AudioFragment().apply {
            // These keys are the ones the audioViewModel initializer reads from requireArguments.
            arguments = bundleOf(
                "extra_book_id" to bookId,
                "extra_chapter_id" to chapterId,
                "audio_chapter_change" to chapterChange
            )
        }
    }
}
