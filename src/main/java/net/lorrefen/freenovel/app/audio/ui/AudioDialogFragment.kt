/*
 * Shows a floating audio mini-player by adding an inflated view straight to the activity window
 * rather than through a fragment layout. onCreate places the view, looks up its child views, loads
 * the saved progress into the shared BookAudioDataProvider, takes or creates the PlaybackSession,
 * and then registers observers on the session's LiveData and on ReaderViewModel state. Because
 * these observers use observeForever, onDestroyView and onDestroy remove them by hand. close()
 * detaches the view and removes the fragment. The application-wide touchPoint carries the unpinned
 * position from one instance to the next.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.animation.ObjectAnimator
import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.k
import com.github.lzyzsd.circleprogress.DonutProgress
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import config.AppConfig
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.weight.AdsorbViewGroup
import app.audio.session.MediaSessionDefaults.EMPTY_PLAYBACK_STATE
import app.audio.session.PlaybackSession
import app.audio.BookAudioDataProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import util.dp
import app.reader.ReaderViewModel

class AudioDialogFragment: Fragment() {

    /**
     * These view references are set in onCreate from dialogView and stay null if the container
     * lookup returns early.
     */
    var playButton: ImageView? = null
    var progressView: DonutProgress? = null
    var loadingIcon: AppCompatImageView? = null
    var loadingLayout: FrameLayout? = null
    var backgroundLayout: LinearLayoutCompat? = null

    var fadeAnimator: ObjectAnimator? = null
    var slideAnimator: ObjectAnimator? = null
    var dialogView: View? = null

    var bookCover: CircleImageView? = null
    /**
     * AudioControlClickListener reads this to choose between toggling playback and opening
     * AudioActivity; nothing in this class sets it to true.
     */
    var playerReady = false

    /**
     * This is taken from PlaybackSession.instance when one exists, and is otherwise created in
     * onCreate.
     */
    var playerController: PlaybackSession? = null
    lateinit var bookAudioDataProvider: BookAudioDataProvider
    val disposables = CompositeDisposable()
    /**
     * When pinned, the view takes dialog_X and dialog_Y, dragging is disabled, and its position is
     * not written back to touchPoint. The value is true when there are no arguments or the key is
     * missing.
     */
    val isPinned: Boolean by lazy {
        arguments?.getBoolean("is_pin_audio", true) ?: true
    }

    /**
     * getInt returns 0 for a missing key, and the elvis operator gives 0 when there are no
     * arguments, so both coordinates fall back to 0.
     */
    val dialogX: Int by lazy {
        (arguments?.getInt("dialog_X") ?: 0)
    }
    val dialogY: Int by lazy {
        (arguments?.getInt("dialog_Y") ?: 0)
    }

    var sourceTag = ""
    /**
     * This is scoped to the activity's store, so it is the same ReaderViewModel that other
     * activity-scoped lookups receive.
     */
    val viewModel: ReaderViewModel by lazy {
        ViewModelProvider(requireActivity(), SharedViewModelFactory(3))[ReaderViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookAudioDataProvider = BookAudioDataProvider.get()
        // The view is inflated with no parent, so its layout params come only from the addView
        // calls below.
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_audio, null, false)
        // A saved point with both coordinates at zero is treated as no saved position.
        var touchPoint = (requireContext().applicationContext as FreeNovelApp).touchPoint
        (requireActivity().window.decorView as ViewGroup).apply {
            // In MainActivity a non-zero touchPoint later overrides these coordinates; for
            // example, pinned arguments (40, 80) with a touchPoint of (120, 300) end up at x=120,
            // y=300.
            if (isPinned) {
                dialogView?.x = dialogX.toFloat()
                dialogView?.y = dialogY.toFloat()
                val parent = dialogView?.findViewById<AdsorbViewGroup>(R.id.dialog_audio_view)
                parent?.touchDisabled = true
            }
            if (requireActivity() is MainActivity) {
                // without the container the views are not looked up
                val blankViewGroup = findViewById<RelativeLayout>(R.id.blank_view_group) ?: return@apply
                if (touchPoint.x == 0f && touchPoint.y == 0f) {
                    //添加到初始位置
                    val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    // This is the default spot: aligned to the parent bottom, 170dp above it and
                    // 16dp from the start edge.
                    params.bottomMargin = 170.dp.toInt()
                    params.marginStart = 16.dp.toInt()
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    blankViewGroup.addView(dialogView, params)
                } else {
                    dialogView?.x = touchPoint.x
                    dialogView?.y = touchPoint.y
                    blankViewGroup.addView(dialogView, WRAP_CONTENT, WRAP_CONTENT)
                }
            } else {
                // In other activities the view goes onto the decor view and is positioned only by
                // the pinned coordinates.
                addView(dialogView, WRAP_CONTENT, WRAP_CONTENT)
            }
            playButton = dialogView?.findViewById(R.id.ib_player_controller_play)
            progressView = dialogView?.findViewById(R.id.player_controller_progress)
            loadingIcon = dialogView?.findViewById(R.id.iv_loading)
            loadingLayout = dialogView?.findViewById(R.id.fl_loading)
            backgroundLayout = dialogView?.findViewById(R.id.ll_bg)
            bookCover = dialogView?.findViewById(R.id.iv_player_controller_book_cover)

            // If the container lookup returned early, this close listener is not set, and
            // playButton and loadingLayout stay null, so their listeners below are skipped.
            dialogView?.findViewById<View>(R.id.ib_player_controller_close)?.setOnClickListener(AudioControlClickListener(this@AudioDialogFragment, 2))
        }
        // load audio
        val service = AppConfig.getUserId()
        // The saved progress for the current user gives the ids written into the provider and the
        // offset used for the load.
        val book_id = k.audioProgress(service).first
        val chapterId = k.audioProgress(service).second
        val offset = k.audioProgress(service).third

        bookAudioDataProvider.apply {

            bookId = book_id
            this.chapterId = chapterId

            // An existing session is reused; a new one is created only when none exists, with the
            // saved book id and the stored voice.
            playerController = PlaybackSession.instance
            if (playerController == null) {
                playerController = PlaybackSession.getInstance(
                    requireActivity().applicationContext,
                    ComponentName(
                        requireActivity().applicationContext,
                        ReaderAudioService::class.java
                    ),
                    bundleOf("extra_book_id" to book_id, "extra_audio_type" to
                            k.settingsPreferences.getInt(
                                "player_voice",
                                1
                            ))
                )
            }

            // The load result goes to AudioItemConsumer with kind 1, which holds this fragment.
            loadRangeWithOffset(book_id, chapterId, k.settingsPreferences.getInt(
                "player_voice",
                1
            ), offset.toInt(), AudioItemConsumer(this@AudioDialogFragment, 1))
        }


        // This subscription, observed on the main thread, is added to disposables and cleared in
        // onDestroyView.
        val dis = io.reactivex.internal.operators.observable.j(
            Observable.merge(
                viewModel.results,
                viewModel.results
            ).observeOn(AndroidSchedulers.mainThread()),
            io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
            0
        ).subscribe()

        disposables.add(dis)

        // observeForever is not tied to the lifecycle, so this observer is removed by hand in
        // onDestroy.
        this.viewModel.state.observeForever(
            viewModelStateObserver
        )

        // Both flags are reset before observers are attached, so the immediate first delivery from
        // observeForever sees false rather than a value left by an earlier dialog.
        playerController?.networkFailure?.value = false
        playerController?.timingTimeout?.value = false

        playerController?.timingTimeout?.apply {
            observeForever(playingObserver)
        }

        playerController?.metadataData?.apply {
            observeForever(metadataObserver)
        }

        playerController?.playbackStateData?.apply {
            observeForever(stateObserver)
        }

        playButton?.setOnClickListener(AudioControlClickListener(this, 0))
        loadingLayout?.setOnClickListener(AudioControlClickListener(this, 1))


    }

    /**
     * Observers registered on the session must be removed here, because the session outlives the
     * fragment. clear() rather than dispose() leaves the composite usable.
     */
    override fun onDestroyView() {
        playerController?.playbackStateData?.removeObserver(stateObserver)
        playerController?.timingTimeout?.removeObserver(playingObserver)
        playerController?.metadataData?.removeObserver(metadataObserver)
        cancelAnimations()
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        this.viewModel.state.removeObserver(viewModelStateObserver)
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Unpinned dialogs save their current position so that the next instance in MainActivity opens
     * at the same point.
     */
    override fun onPause() {
        super.onPause()
        dialogView?.let {
            if (isPinned) {
                return@let
            }
            val touchPoint = (requireContext().applicationContext as FreeNovelApp).touchPoint
            touchPoint.x = it.x
            touchPoint.y = it.y
        }
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The kind numbers match the registration in onCreate: 0 for timingTimeout, 1 for metadata and
     * 2 for playback state.
     */
    val playingObserver = PlayerStateObserver(this, 0)
    val metadataObserver = PlayerStateObserver(this, 1)
    val stateObserver = PlayerStateObserver(this, 2)
    /**
     * Each state value is handed to a new AudioItemConsumer of kind 0.
     */
    private val viewModelStateObserver = androidx.lifecycle.Observer<Any?> { AudioItemConsumer(this, 0).invoke(it) }

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    var firstLaunch = true

    /**
     * pendingUpdate extrapolates from this value; it starts as the empty state until it is
     * replaced.
     */
    var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /** While playing, moves the progress ring (estimated from the last state) every 100 ms. */
    val pendingUpdate: Runnable = object : Runnable {
        override fun run() {
            var position = playbackState.position
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // For example, position 10000 ms with the last update at 50000 and the clock now
                // at 52000 gives 12000 at speed 1.0, or 13000 at speed 1.5.
                position += ((android.os.SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime) * playbackState.playbackSpeed).toLong()
            }
            progressView?.progress = position.toInt()
            // The update reposts itself every 100 ms only while firstLaunch is true.
            if (firstLaunch) mainHandler.postDelayed(this, 100)
        }
    }

    /**
     * If MainActivity has no blank_view_group, `return` leaves close entirely, so neither the
     * position is saved nor the fragment removed.
     */
    fun close() {
        dialogView?.let {
            (requireActivity().window.decorView as ViewGroup).apply {
                if (requireActivity() is MainActivity) {
                    val blankViewGroup = findViewById<RelativeLayout>(R.id.blank_view_group) ?: return
                    blankViewGroup.removeView(dialogView)
                } else {
                    removeView(dialogView)
                }
            }
            if (!isPinned) {
                val touchPoint = (requireContext().applicationContext as FreeNovelApp).touchPoint

                touchPoint.x = it.x
                touchPoint.y = it.y
            }
        }
        // The removal is committed as a normal asynchronous transaction on the parent fragment
        // manager.
        parentFragmentManager.commit {
            remove(this@AudioDialogFragment) }

    }

    /**
     * Only animators that are currently running are cancelled; this class never assigns either
     * one.
     */
    fun cancelAnimations() {
        slideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        fadeAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
