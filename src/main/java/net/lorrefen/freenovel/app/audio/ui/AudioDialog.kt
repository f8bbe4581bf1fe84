/*
 * Shows a floating mini audio player whose view is attached by hand to the activity's view tree
 * rather than returned from onCreateView. onCreate inflates and places the view, restores the last
 * book, chapter and position from preferences, and gets or creates the audio service connection.
 * Three observers on that connection drive the loading overlay, a once-a-second progress ticker
 * and the title. Play clicks reload the stored chapter and pass the item to
 * PlayOrPausePlayerAction. Unless opened from the reader, the view's position is saved app-wide on
 * pause and on removal.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.animation.ObjectAnimator
import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.facebook.appevents.cloudbridge.d_2
import com.github.lzyzsd.circleprogress.DonutProgress

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.client.AudioServiceConnection
import net.lorrefen.freenovel.app.audio.client.EMPTY_PLAYBACK_STATE
import net.lorrefen.freenovel.app.audio.service.BookAudioDataProvider
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.reader.AdViewModel
import net.lorrefen.freenovel.weight.AdsorbViewGroup

import prefs.AppPreferences
import record.AudioRecord

class AudioDialog : Fragment() {

    /**
     * Reused from the existing singleton or created in onCreate; every use goes through ?. so a
     * null connection just skips the call.
     */
    private var audioConnection: AudioServiceConnection? = null

    /**
     * Shared singleton; the bookId and chapterId set on it in onCreate are what playOrPausePlayer
     * reloads later.
     */
    private lateinit var bookAudioDataProvider: BookAudioDataProvider

    private var bookCover: CircleImageView? = null
    private var loadingContainer: FrameLayout? = null
    private var loadingIcon: AppCompatImageView? = null
    private var progressView: DonutProgress? = null
    private var backgroundLayout: LinearLayoutCompat? = null

    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    /**
     * Because this view is added to and removed from its parent by this class, the fragment's own
     * view lifecycle does not detach it.
     */
    private var dialogView: View? = null
    private var playButton: ImageView? = null

    private val disposables = CompositeDisposable()
    /**
     * A missing arguments bundle or key yields false, so the view is treated as opened outside the
     * reader.
     */
    private val isFromReader by lazy {
        arguments?.getBoolean("from_reader") ?: false
    }

    /**
     * Starting x for the view when opened from the reader; 0f when absent, like the y value below.
     */
    private val isFromReaderX by lazy {
        arguments?.getFloat("from_reader_x") ?: 0f
    }

    private val isFromReaderY by lazy {
        arguments?.getFloat("from_reader_y") ?: 0f
    }

    private var title = ""
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so each dialog instance gets
     * its own AdViewModel.
     */
    private val adViewModel by lazy {
        ViewModelProvider(this, AdViewModel.Factory()).get(AdViewModel::class.java)
    }
    private var isPlay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bookAudioDataProvider = BookAudioDataProvider.getInstance()

        dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_audio, null, false)


        val app = requireContext().applicationContext as FreeNovelApp

        val activityRootView = requireActivity().window.decorView as ViewGroup
        // Reader coordinates are applied first; in MainActivity a non-zero saved position below
        // can still overwrite them.
        if (isFromReader) {
            dialogView?.x = this.isFromReaderX
            dialogView?.y = this.isFromReaderY
            val rv = dialogView?.findViewById<AdsorbViewGroup>(R.id.dialog_audio_view)
            rv?.isConnect = true
        }
        // run gives a label, so return@run abandons only this block and leaves the view
        // unattached.
        run {
            if (requireActivity() is MainActivity) {
                // Without the placeholder group the view lookups below are skipped.
                val rv = activityRootView.findViewById<RelativeLayout>(R.id.blank_view_group)
                    ?: return@run

                val bookmark = app.audioWindowPosition

                // (0f, 0f) is read as no saved position, so the first show uses margins from the
                // parent's bottom-start; a view saved exactly at the top-left corner is treated
                // the same way.
                if (bookmark.x == 0f && bookmark.y == 0f) {
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    params.bottomMargin = d_2.w(170).toInt()
                    params.marginStart = d_2.w(16).toInt()
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    rv.addView(dialogView, params)

                } else {
                    dialogView?.x = bookmark.x
                    dialogView?.y = bookmark.y
                    rv.addView(
                        dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            } else {
                // Outside MainActivity the view goes straight onto the decor view, at the default
                // position unless reader coordinates were set.
                activityRootView.addView(
                    dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // If the block returned early, these references stay null and the click listeners set
            // at the end of onCreate attach to nothing.
            playButton = dialogView?.findViewById(R.id.ib_player_controller_play)
            progressView = dialogView?.findViewById(R.id.player_controller_progress)
            loadingIcon = dialogView?.findViewById(R.id.iv_loading)
            loadingContainer = dialogView?.findViewById(R.id.fl_loading)
            backgroundLayout = dialogView?.findViewById(R.id.ll_bg)
            bookCover = dialogView?.findViewById(R.id.iv_player_controller_book_cover)
            // Close detaches the view and removes the fragment in one step.
            dialogView?.findViewById<View>(R.id.ib_player_controller_close)
                ?.setOnClickListener { removeFromParent() }
        }
        // Progress is keyed by AudioRecord.currentBookId(); the triple holds book id, chapter id
        // and position in that order.
        run {
            val lastBookId = AudioRecord.currentBookId()
            val bookId = AppPreferences.audioProgress(lastBookId).first
            val chapterId = AppPreferences.audioProgress(lastBookId).second
            val pos = AppPreferences.audioProgress(lastBookId).third
            bookAudioDataProvider.bookId = bookId
            bookAudioDataProvider.chapterId = chapterId
            // An existing connection is reused as is, so the book id and voice extras here only
            // take effect when the connection is first created.
            audioConnection = AudioServiceConnection.instance
                ?: AudioServiceConnection.getInstance(
                    requireActivity().applicationContext,
                    ComponentName(
                        requireActivity().applicationContext,
                        ReaderAudioService::class.java
                    ),
                    bundleOf(
                        "extra_book_id" to bookId,
                        "extra_audio_type" to AppPreferences.mPreferences2.getInt("player_voice", 1)
                    )
                )
            // The callback may get a null item; then the cover load gets an empty string and the
            // progress max and value become 0.
            bookAudioDataProvider.loadAudio(
                bookId,
                chapterId,
                AppPreferences.mPreferences2.getInt("player_voice", 1),
                pos.toInt()
            ) { item ->
                bookCover?.let {
                    Glide.with(it)
                        .load(item?.cover ?: "")
                        .f(R.drawable.default_cover)
                        .into(it)
                }
                progressView?.let {
                    it.max = item?.duration ?: 0
                    it.progress = item?.let { audioItem -> d_2.z(audioItem.position) } ?: 0f
                }
            }
        }

        // The subscription is held in disposables so it ends when onDestroyView disposes them.
        val disposable = adViewModel.adVisible.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        disposables.add(disposable)
        adViewModel.isPlaying.observeForever { isPlay = it }

        // postValue sets the value on a later main-thread pass, not immediately, so observers
        // registered below may first see the previous value.
        audioConnection?.isConnected?.postValue(false)
        audioConnection?.isLoading?.postValue(false)

        // observeForever ignores the fragment lifecycle, so these three observers must be removed
        // in onDestroyView.
        audioConnection?.isLoading?.observeForever(chapterObserver)
        audioConnection?.playbackState?.observeForever(playingObserver)
        audioConnection?.nowPlaying?.observeForever(progressObserver)

        // Play button and loading overlay both run the same toggle.
        playButton?.setOnClickListener { playOrPausePlayer() }

        loadingContainer?.setOnClickListener { playOrPausePlayer() }
    }

    /**
     * Pending ticks are cancelled before the observers go, so no progress update is posted after
     * teardown.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(progressRunnable)
        audioConnection?.nowPlaying?.removeObserver(progressObserver)
        audioConnection?.isLoading?.removeObserver(chapterObserver)
        audioConnection?.playbackState?.removeObserver(playingObserver)
        super.onDestroyView()

        disposables.dispose()
    }

    /**
     * Saving here lets the next dialog in MainActivity reappear where this one was; reader-opened
     * dialogs do not overwrite it.
     */
    override fun onPause() {
        super.onPause()
        dialogView?.let {
            if (!isFromReader) {
                val app = requireContext().applicationContext as FreeNovelApp
                val bookmark = app.audioWindowPosition
                bookmark.x = it.x
                bookmark.y = it.y
            }
        }
    }

    /**
     * If MainActivity lacks the placeholder group, the return exits the whole method, so neither
     * the position is saved nor the fragment removed.
     */
    fun removeFromParent() {
        dialogView?.let {
            val activityRootView = requireActivity().window.decorView as ViewGroup

            if (requireActivity() is MainActivity) {
                val rv = activityRootView.findViewById<RelativeLayout>(R.id.blank_view_group)
                    ?: return
                rv.removeView(it)
            } else {
                activityRootView.removeView(it)
            }
            if (!isFromReader) {
                val app = requireContext().applicationContext as FreeNovelApp
                val bookmark = app.audioWindowPosition
                bookmark.x = it.x
                bookmark.y = it.y
            }
        }
        // commit schedules the removal transaction; it does not run synchronously.
        parentFragmentManager.let {
            it.commit {
                remove(this@AudioDialog)
            }
        }
    }

    /**
     * transportControls is captured at click time, and the position comes from the last received
     * playbackState, so before any state arrives it is EMPTY_PLAYBACK_STATE's position.
     */
    private fun playOrPausePlayer() {
        val transportControls = audioConnection?.transportControls
        bookAudioDataProvider.loadAudio(
            bookAudioDataProvider.bookId,
            bookAudioDataProvider.chapterId,
            AppPreferences.mPreferences2.getInt("player_voice", 1),
            playbackState.position.toInt(),
            PlayOrPausePlayerAction(transportControls)
        )
    }

    /**
     * A null value counts as not loading and hides the overlay.
     */
    private val chapterObserver = Observer<Boolean> { loading ->
        loadingContainer?.visibility = if (loading == true) View.VISIBLE else View.GONE
    }

    /**
     * Each new state cancels any pending tick and restarts the ticker only when playing, so at
     * most one tick chain runs; null maps to EMPTY_PLAYBACK_STATE.
     */
    private val playingObserver = Observer<PlaybackStateCompat> { state ->
        playbackState = state ?: EMPTY_PLAYBACK_STATE
        handler.removeCallbacks(progressRunnable)
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            handler.post(progressRunnable)
        }
    }

    /**
     * Only the title is kept; missing metadata or title gives an empty string.
     */
    private val progressObserver = Observer<MediaMetadataCompat> { metadata ->
        title = metadata?.description?.title?.toString() ?: ""
    }

    /**
     * Bound to the main looper so ticks update views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var isFirstPlay = true

    /**
     * Replaced on every playingObserver call and read by both the ticker and playOrPausePlayer.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /**
     * Example: position 5000, last update 2000 ms ago, speed 1.0 gives progress 7000f.
     */
    private val progressRunnable = Runnable {
        // The position comes from the last received state and is advanced by the time elapsed
        // since that state was published.
        progressView?.progress = (playbackState.position +
            (SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime) *
            playbackState.playbackSpeed).toFloat()
        // Reschedules itself every second until playingObserver or onDestroyView removes it.
        handler.postDelayed(progressRunnable, 1000)
    }

    /**
     * Only animators that are currently running are cancelled; null ones are skipped.
     */
    fun cancelAnimations() {
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }
    }
}
