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
import androidx.recyclerview.widget.GridLayoutManager
import audioplayer.AudioViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import databinding.BookAudioFrgBinding
import decoration.GridSpacingDecoration
import dimens.Dimensions
import group.mix.ad.domain.LoadingState
import logging.Loggers
import mediaitem.AudioItems
import model.AudioChapter
import model.BookItem
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.widgets.StatusHelper
import playerpage.PlayerPageViewModel
import schedulers.UiSchedulers
import seekbar.SeekThumbDrawable
import statusbar.StatusBarUtils

class AudioFragment : BaseFragment<BookAudioFrgBinding>() {
    var book: AudioChapter? = null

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
    private val seekThumb by lazy { SeekThumbDrawable(requireContext()) }
    var isVIP: Boolean = false
    var animator: ObjectAnimator? = null

    var isViewReady = false
    var isDataReady = false
    var isAdRemoved: Boolean = false
    val audioViewModel: AudioViewModel by lazy {
        ViewModelProvider(this).get(AudioViewModel::class.java)
    }
    private val playerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerPageViewModel::class.java)
    }

    override fun getAdSlots(): ArrayList<Any> {
        return arrayListOf()
    }

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // When the permission is denied, the user is sent to this app's system settings page,
            // since the request may not be shown again.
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

    fun showAdRemoveTipsIfNeeded(): Boolean {
        // Returns true whenever ads are not yet removed, whether or not the dialog was just shown,
        // so playCurrentChapter returns early until the user confirms.
        if (!isAdRemoved) {
            // The tag lookup stops a second dialog from stacking when several events trigger
            // playback at once.
            if (childFragmentManager.findFragmentByTag("AdRemoveTipsDialog") == null) {
                val dialog = AdRemoveTipsDialog()
                dialog.onCloseListener = { dialog.dismiss() }
                // Confirming marks ads removed before retrying playback, so the retry gets past
                // this check.
                dialog.onConfirmListener = {
                    isAdRemoved = true
                    dialog.dismiss()
                    playCurrentChapter()
                }
                dialog.show(childFragmentManager, "AdRemoveTipsDialog")
            }
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Stream subscriptions are tied to the view, so they are cleared before the view is
        // destroyed to stop callbacks reaching a stale binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookAudioFrgBinding {
        return BookAudioFrgBinding.bind(inflater.inflate(R.layout.book_audio_frg, container, false))
    }

    override fun onResume() {
        super.onResume()
        playerViewModel.resumeEvents.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageSz = pageSize
        val activity = requireActivity()
        StatusBarUtils.setColor(activity, Color.parseColor("#FF637799"))

        val baseController = binding
        val helper = StatusHelper(baseController.statusLayout)
        val lifecycleOwner = viewLifecycleOwner
        helper.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(helper)
        helper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.setErrorState(getString(R.string.something_went_wrong)) {

        }
        statusHelper = helper

        seekThumb.setShape(0)
        binding.seekBar.thumb = seekThumb
        binding.audioController.apply {
            // Stored voice defaults to index 1 and speed to index 2 when nothing is saved.
            setVoice(com.facebook.appevents.k.mPreferences2.getInt("player_voice", 1))
            setPlayerSpeedIndex(com.facebook.appevents.k.mPreferences2.getInt("player_speed", 2))
        }
        binding.recommendList.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = recommendAdapter
        }
        // Two-column grid spacing: 21dp horizontally and 16dp vertically, matching the span count
        // of 2 on the layout manager.
        val decoration = GridSpacingDecoration(
            2,
            Dimensions.dp(21).toInt(),
            Dimensions.dp(16f).toInt()
        )
        binding.recommendList.addItemDecoration(decoration)
        recommendAdapter.setOnItemClickListener { _, _, _ ->
        }

        recommendAdapter.setOnItemChildClickListener { _, _, _ ->
        }
        baseController.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        baseController.collapsingToolbar.apply {
            setExpandedTitleColor(Color.TRANSPARENT)
            setCollapsedTitleTextColor(Color.WHITE)
        }

        baseController.appBar.a { _, _ ->
        }
        baseController.appBar.setExpanded(true)

        // The chapter, playback-event and message streams are observed on the main thread because
        // their handlers touch views and show toasts.
        addDisposables(
            audioViewModel.currentChapter.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    // The chapter is stored before playback is tried, since playCurrentChapter
                    // does nothing while book is null.
                    book = it
                    playCurrentChapter()
                }
                .subscribe(),
            audioViewModel.messages.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
                .subscribe(),
            audioViewModel.playEvents.hide()
                .observeOn(UiSchedulers.main())
                .doOnNext {
                    playCurrentChapter()
                }
                .subscribe()
        )

        playerViewModel.adRemoved.observe(viewLifecycleOwner) {
            isAdRemoved = it
        }

        audioViewModel.duration.observe(viewLifecycleOwner) {
            binding.seekBar.max = it.toInt()
        }
        audioViewModel.position.observe(viewLifecycleOwner) {
            binding.seekBar.progress = it.toInt()
        }
        audioViewModel.bufferedPosition.observe(viewLifecycleOwner) {
            binding.seekBar.secondaryProgress = it.toInt()
        }
        audioViewModel.isPlaying.observe(viewLifecycleOwner) { playing ->
            if (playing) {
                animator?.start()
            } else {
                animator?.pause()
            }
        }
        audioViewModel.playerState.observe(viewLifecycleOwner) {
            binding.appBar.setExpanded(true)
        }
        audioViewModel.book.observe(viewLifecycleOwner) { book ->
            binding.collapsingToolbar.title = book.name
        }
        // Chapter ids must be loaded before playback can check whether a chapter has audio.
        audioViewModel.chapterListReady.observe(viewLifecycleOwner) {
            isDataReady = true
            playCurrentChapter()
        }
        audioViewModel.recommendBooks.observe(viewLifecycleOwner) {
            recommendAdapter.setNewData(it)
        }

        addDisposables(
            com.facebook.appevents.cloudbridge.c_2.f(binding.playButton)
                .doOnNext { playCurrentChapter() }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.previousButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.nextButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.rewindButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.forwardButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.chapterListButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.timerButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.subscribeButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.downloadButton)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.audioController)
                .doOnNext { }
                .subscribe(),
            com.facebook.appevents.cloudbridge.c_2.f(binding.speedButton)
                .doOnNext { }
                .subscribe()
        )
    }

    override fun onAdPositionChanged(position: Int, page: String) {
    }

    override fun onAdLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onAdLoadingStateChanged(page, loadingState)
    }

    override fun onAdConfigsLoaded(configs: Map<*, *>) {
    }

    fun playCurrentChapter() {
        // Playback starts only once a chapter is set, the chapter list has loaded and the view is
        // ready; while the ad-removal dialog is showing it returns early, and the dialog's confirm
        // callback calls this method again.
        if (book != null && isDataReady && isViewReady && !showAdRemoveTipsIfNeeded()) {
            isPlayPending = false
            audioViewModel.also { viewModel ->
                val audioCache = viewModel.audioCache
                val mediaController = viewModel.mediaConnection
                val chapters = viewModel.audioChapterIds
                // A chapter without audio is reported through the messages stream, which shows it
                // as a toast, and nothing is sent to the player.
                if (!chapters.contains(viewModel.chapterId)) {
                    viewModel.messages.onNext("This Chapter not supported Audio")
                    return
                }
                val requestBookId = viewModel.bookId
                val chapterId = viewModel.chapterId
                val voice = viewModel.voice
                val mediaItem = mediaController.nowPlaying.value
                val mediaBrowser = mediaController.mediaBrowser
                val extras = mediaController.extras
                val controls = mediaController.transportControls()
                val playbackState = mediaController.playbackState.value
                // The player counts as active only when it is buffering, playing or paused; a null
                // state or any other state falls through to loading the audio directly.
                val isActive = playbackState?.let {
                    it.state == PlaybackStateCompat.STATE_BUFFERING
                            || it.state == PlaybackStateCompat.STATE_PLAYING
                            || it.state == PlaybackStateCompat.STATE_PAUSED
                } ?: false
                Loggers.player.verbose()
                // The media id of the loaded item is its chapter id
                val currentPlayChapterId =
                    mediaItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull() ?: 0
                mediaItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                Loggers.player.verbose()

                if (isActive) {
                    // When the loaded chapter belongs to this book, only the chapter changes;
                    // otherwise the whole book is swapped, with the same extras but a different
                    // action name.
                    if (currentPlayChapterId in chapters) {
                        if (chapterId != currentPlayChapterId) {
                            extras.putInt("extra_book_id", requestBookId)
                            extras.putInt("extra_chapter_id", chapterId)
                            // Chapter changes always start from position 0 and play as soon as
                            // they are ready.
                            extras.putLong("extra_start_play_position", 0L)
                            extras.putBoolean("extra_play_when_ready", true)
                            mediaBrowser.a(extras, "ACTION_CHANGE_CHAPTER")
                        } else {
                            val state = mediaController.playbackState.value
                            // 如果当前没有播放，则播放
                            if (state != null) {
                                val actions = state.actions
                                // The && binds tighter than ||, so play is sent if ACTION_PLAY is
                                // available, or if ACTION_PLAY_PAUSE is available while the state
                                // is paused.
                                if ((actions and PlaybackStateCompat.ACTION_PLAY) != 0L // 当前可以被播放
                                    || (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
                                    && state.state == PlaybackStateCompat.STATE_PAUSED // 当前处于暂停状态
                                ) {
                                    controls.a.play()
                                }
                            }
                        }
                    } else {
                        // 到这里说明选中的条目不在列表上，就要播放书籍
                        extras.putInt("extra_book_id", requestBookId)
                        extras.putInt("extra_chapter_id", chapterId)
                        extras.putLong("extra_start_play_position", 0L)
                        extras.putBoolean("extra_play_when_ready", true)
                        mediaBrowser.a(extras, "ACTION_CHANGE_BOOK")
                    }
                } else {
                    // The UI is set to buffering before the audio info is known, so the app bar
                    // re-expands at once through the playerState observer.
                    viewModel.playerState.i(PlaybackState.STATE_BUFFERING)
                    // Chapter audio is cached per chapter and voice
                    val key: String = "${viewModel.chapterId}:${viewModel.voice}"
                    if (audioCache[key] != null) {
                        audioCache[key]?.let { info ->
                            viewModel.startPlayback(AudioItems.create(info, voice))
                        }
                    } else {
                        // On a cache miss the fetched info is stored under the key before playback
                        // starts; on error only the message is shown and the state stays
                        // buffering.
                        val disposable = viewModel.repository.getChapterAudio(requestBookId, chapterId, voice)
                            .observeOn(UiSchedulers.main())
                            .doOnSuccess { info ->
                                audioCache.put(key, info)
                                viewModel.startPlayback(AudioItems.create(info, viewModel.voice))
                            }
                            .doOnError { error ->
                                viewModel.messages.onNext(error.message.orEmpty())
                            }
                            .subscribe()
                        // The request is added to the view model's disposables, not the
                        // fragment's, so it is not cleared in onDestroyView.
                        viewModel.disposables.b(disposable)
                    }
                }
            }
        }
    }

    override fun onAdVisibilityChanged(page: String, z: Boolean) {
    }

    override fun onRewardedAdLoadingStateChanged(page: String, loadingState: LoadingState) {
    }

    class AudioRecommendAdapter : BaseQuickAdapter<BookItem, BaseViewHolder>(R.layout.item_book_audio_recommend) {
        public override fun convert(helper: BaseViewHolder, book: BookItem) {
            val score = book.score
            val bookCover: ShapeableImageView = helper.getView(net.lorrefen.freenovel.R.id.store_item_book_cover)
            Glide.with(bookCover)
                .load(book.cover?.vert.orEmpty())
                .error(net.lorrefen.freenovel.R.drawable.default_cover)
                .placeholder(net.lorrefen.freenovel.R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bookCover)

            helper.setText(net.lorrefen.freenovel.R.id.store_item_book_name, book.name)
            // Scores are shown with one decimal, for example 4.25 becomes "4.3" (or "4.2"
            // depending on rounding of the binary value).
            helper.setText(net.lorrefen.freenovel.R.id.store_item_book_score, String.format("%.1f", score))
            // The score label is hidden only when the score is positive; a score of 0 or less
            // stays visible.
            helper.setGone(net.lorrefen.freenovel.R.id.store_item_book_score, score > 0)
            helper.setGone(net.lorrefen.freenovel.R.id.iv_play, book.hasAudio)
            helper.addOnClickListener(net.lorrefen.freenovel.R.id.iv_play)
        }
    }
}
