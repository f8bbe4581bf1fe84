/*
 * Turns each callback from the audio book detail screen into UI updates or playback commands,
 * choosing the branch by the type number fixed when the handler is built. Types 0 to 10 and 21 are
 * user actions such as play, pause, seek jumps, chapter change and navigation. Types 11 to 20
 * react to data pushed from the view model: book details, readiness, playback state, position,
 * buffering, current chapter, errors, recommendations and the play button image. All branches read
 * and write state on the same AudioFragment and its audioViewModel. isPlayPending is set when a
 * timer-driven stop happens and cleared by play, previous and next, and while it is set, position
 * updates are ignored.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import com.moloco.sdk.internal.publisher.v_2
import app.binding.BookDetailAudioBinding
import functions.Function1
import image.sizeOptions
import media.AudioChapter
import app.model.ChapterAudioInfo
import model.RecommendBooks
import navigation.BookNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import app.player.PositionUpdater
import playlist.toPlaylist
import resource.ApiError
import resource.LoadEmpty
import resource.LoadSuccess
import resource.LoadingState
import resource.Resource
import rx.AppSchedulers
import transition.DrawableFadeOptions

/**
 * One instance serves one action, picked by type, so the meaning of p1 depends on type. For
 * example, type 14 expects a Long and type 11 a Resource. A type outside 0 to 21 falls to the else
 * branch, which casts p1 to Boolean.
 */
class AudioFragmentHandler(val fragment: AudioFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // play or pause
                fragment.run {
                    // The run lambda is inline, so this return leaves invoke entirely. When the
                    // tip is shown, nothing below runs, and that includes resetting isPlayPending.
                    if (showAdRemoveTipsIfNeeded()) return
                    with(audioViewModel) {
                        val c = itemCache
                        val id = chapterId
                        val tc = session.transportControls2
                        val playbackState = session.playbackState
                        // The state is read from session.playbackState each time rather than
                        // cached. A null state, or one outside buffering, playing and paused,
                        // sends control to the load path below.
                        val state = playbackState.d() as PlaybackStateCompat?
                        // the player is prepared, toggle between playing and paused
                        if (state != null && (state.a == PlaybackStateCompat.STATE_BUFFERING || state.a == PlaybackStateCompat.STATE_PLAYING || state.a == PlaybackStateCompat.STATE_PAUSED)) {
                            val current = playbackState.d() as PlaybackStateCompat?
                            if (current != null) {
                                // At this point the state is paused, because the outer check
                                // allows only buffering, playing or paused.
                                if (current.a != PlaybackStateCompat.STATE_BUFFERING && current.a != PlaybackStateCompat.STATE_PLAYING) {
                                    val actions = current.e
                                    // trigger resume play if true
                                    if ((actions and PlaybackStateCompat.ACTION_PLAY) != 0L || (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && current.a == PlaybackStateCompat.STATE_PAUSED) {
                                        tc.a.play()
                                    }
                                } else {
                                    // pause while playing or buffering
                                    tc.b()
                                }
                            }
                        } else {
                            // STATE_BUFFERING is sent before the chapter is fetched, so it is set
                            // even when the cache already holds the item.
                            stateSubject.i(PlaybackState.STATE_BUFFERING)
                            // take the chapter from the local cache, load it otherwise
                            val key = "$id:${bookId}"
                            if (c[key] != null) {
                                // update playlist only
                                c[key]?.let { updatePlaylist(it.toPlaylist(bookId)) }
                            } else {
                                // The chapter audio is fetched with audioType, the chapter id and
                                // bookId, and then passed through .e with AppSchedulers.get().
                                val resource = repository.getChapterAudio(audioType, id, bookId)
                                    .e(AppSchedulers.get())
                                    .doOnSuccess {
                                        // The result is stored under the same key that was checked
                                        // above. A second play of this chapter then takes the
                                        // cache branch and skips the request.
                                        itemCache.put(key, it)
                                        updatePlaylist(it.toPlaylist(bookId))
                                    }
                                    .doOnError {
                                        // A null error message becomes an empty string before it
                                        // is sent to errorSubject. After that, STATE_STOPPED is
                                        // passed to stateSubject.
                                        errorSubject.onNext(it.message ?: "")
                                        stateSubject.i(PlaybackState.STATE_STOPPED)
                                    }
                                // Both subscribe callbacks are empty because the success and error
                                // work happens in doOnSuccess and doOnError. The subscription is
                                // handed to disposables.
                                disposables.b(resource.subscribe({ }, { }))
                            }
                        }
                    }
                    // Clearing this lets type 14 move the seek bar again after a timer-driven
                    // stop.
                    isPlayPending = false
                }
            }
            1 -> {
                fragment.run {
                    // Types 1 and 2 differ only in the two flags passed to setPanelVisibility:
                    // (true, false) here and (false, true) in type 2. Both make the controller
                    // visible first.
                    if (showAdRemoveTipsIfNeeded()) return
                    (binding as BookDetailAudioBinding).audioController.setVisibility(View.VISIBLE)
                    (binding as BookDetailAudioBinding).audioController.setPanelVisibility(true, false)
                }
            }
            2 -> {
                fragment.run {
                    if (showAdRemoveTipsIfNeeded()) return
                    (binding as BookDetailAudioBinding).audioController.setVisibility(View.VISIBLE)
                    (binding as BookDetailAudioBinding).audioController.setPanelVisibility(false, true)
                }
            }
            3 -> {
                fragment.run {
                    // The intent goes through permissionLauncher. If no book is loaded, book_id
                    // falls back to "0" and book_name falls back to "".
                    permissionLauncher.launch(
                        Intent(
                            requireContext(), AudioIndexActivity::class.java
                        ).apply {
                            putExtra("book_id",
                                book?.audioDetail?.bookId?.toString() ?: "0")
                            putExtra("book_name",
                                book?.audioDetail?.bookName ?: "")
                        })
                }
            }
            4 -> {
                // The book id is passed as a string, with "0" when book or its audioDetail is
                // null. The null and 12 are passed to openBookDetail unchanged.
                BookNavigator.openBookDetail(fragment.requireContext(),
                    fragment.book?.audioDetail?.bookId?.toString() ?: "0", null, 12)
            }
            5 -> {
                (fragment.binding as BookDetailAudioBinding).audioController.setVisibility(View.GONE)
            }
            6 -> {
                // Hides nothing and reads no state; it only asks the view model to refresh.
                fragment.audioViewModel.refresh()
            }
            7 -> { // rewind
                fragment.run {
                    if (showAdRemoveTipsIfNeeded()) return
                    with(audioViewModel) {
                        // The position refresh is posted only while not paused, 100 ms after the
                        // rewind command. The PositionUpdater gets the view model and 0 here, and
                        // 1 in the fast-forward branch.
                        session.transportControls2.a.rewind()
                        if (!isPaused) {
                            handler.postDelayed(PositionUpdater(this, 0), 100L)
                        }
                    }
                }
            }
            8 -> { // fast forward
                fragment.run {
                    if (showAdRemoveTipsIfNeeded()) return
                    with(audioViewModel) {
                        session.transportControls2.a.fastForward()
                        if (!isPaused) {
                            handler.postDelayed(PositionUpdater(this, 1), 100L)
                        }
                    }
                }
            }
            9 -> { // playing previous
                fragment.run {
                    with(audioViewModel) {
                        if (hasPrevious) {
                            // The chapter is found by comparing each id's Int value with
                            // chapterId. With chapterIds [3, 5, 8] and chapterId 5, idx is 1, so
                            // previous plays 3 and next plays 8.
                            val idx = chapterIds.indexOfFirst { it.toInt() == chapterId }
                            playChapter(chapterIds[idx - 1].toInt(), audioType)
                        } else {
                            // Tapping previous at the first chapter sends this text through
                            // errorSubject instead of changing chapter. Type 17 shows errors as a
                            // toast.
                            errorSubject.onNext("Player illegal state")
                        }
                    }
                    // Set after either outcome, so a failed previous or next still lifts the
                    // position-update hold.
                    isPlayPending = false
                }
            }
            10 -> { // playing next
                fragment.run {
                    with(audioViewModel) {
                        if (hasNext) {
                            val idx = chapterIds.indexOfFirst { it.toInt() == chapterId }
                            playChapter(chapterIds[idx + 1].toInt(), audioType)
                        } else {
                            errorSubject.onNext("Player illegal state")
                        }
                    }
                    isPlayPending = false
                }
            }
            // ----------------------------------------INIT DATA----------------------------------------
            11 -> {
                fragment.run {
                    // LoadSuccess with null data does nothing, because the body runs only inside
                    // let.
                    when (val state = (p1 as Resource<*>).state) {
                        LoadSuccess -> {
                            ((p1 as Resource<*>).data as ChapterAudioInfo?)?.let {
                                val name = it.audioDetail.bookName
                                val rate = it.audioDetail.ageClass
                                // Storing book here lets the later loading, error and empty cases
                                // tell a first load (book is null) from a reload (book is set).
                                book = it
                                (binding as BookDetailAudioBinding).bookCover.setVisibility(View.VISIBLE)
                                (binding as BookDetailAudioBinding).toolbarLayout.title = name
                                (binding as BookDetailAudioBinding).chapterTitle.text =
                                    "$name ${it.audioDetail.chapterName}"
                                (binding as BookDetailAudioBinding).bookCategory.text =
                                    it.audioDetail.subclassName
                                Glide.with(this)
                                    .load(it.audioDetail.bookCover?.vert)
                                    .transition(DrawableFadeOptions().apply { crossFade() })
                                    .apply(
                                        sizeOptions(R.drawable.place_holder_cover)
                                            .g(R.drawable.default_cover)
                                    ).into((binding as BookDetailAudioBinding).bookCover)
                                // An empty rating hides both age views. Any non-empty rating not
                                // in the list, such as "16+", uses the 18 icon. The text always
                                // shows the raw rating through the book_detail_age format.
                                if (rate.isNotEmpty()) {
                                    (binding as BookDetailAudioBinding).ageClassIcon.setVisibility(View.VISIBLE)
                                    (binding as BookDetailAudioBinding).ageClassText.setVisibility(View.VISIBLE)
                                    (binding as BookDetailAudioBinding).ageClassIcon.setImageResource(
                                        when (rate) {
                                            "10+" -> R.drawable.ic_age_class_10
                                            "13+" -> R.drawable.ic_age_class_13
                                            "17+" -> R.drawable.ic_age_class_17
                                            "18+" -> R.drawable.ic_age_class_18
                                            else -> R.drawable.ic_age_class_18
                                        })
                                    (binding as BookDetailAudioBinding).ageClassText.text =
                                        getString(R.string.book_detail_age)
                                            .format(
                                                rate)
                                } else {
                                    (binding as BookDetailAudioBinding).ageClassIcon.setVisibility(View.GONE)
                                    (binding as BookDetailAudioBinding).ageClassText.setVisibility(View.GONE)
                                }
                                // previous/next buttons follow the playlist position
                                (binding as BookDetailAudioBinding).playPrevious.alpha =
                                    if (audioViewModel.hasPrevious) 1f else 0.3f
                                (binding as BookDetailAudioBinding).playNext.alpha =
                                    if (audioViewModel.hasNext) 1f else 0.3f
                                (binding as BookDetailAudioBinding).playPrevious.isEnabled =
                                    audioViewModel.hasPrevious
                                (binding as BookDetailAudioBinding).playNext.isEnabled =
                                    audioViewModel.hasNext
                                // The content is shown before playback is requested, and
                                // playCurrentChapter is also called from types 12 and 19.
                                mStateHelper.showContent()
                                playCurrentChapter()
                            }
                        }
                        LoadingState -> {
                            // With a book already shown, a reload keeps the current screen. Only
                            // the first load hides the cover and shows the loading state.
                            book?.let {
                            } ?: kotlin.run {
                                (binding as BookDetailAudioBinding).bookCover.setVisibility(View.GONE)
                                mStateHelper.showLoading()
                            }
                        }
                        is ApiError -> {
                            // The text is built by k.errorText from the error code and message. It
                            // is used both for the toast and for the full error screen.
                            val errMsg = k.errorText(requireContext(), state.code, state.message)
                            book?.let { c_2.showToast(requireContext(), errMsg) } ?: kotlin.run {
                                (binding as BookDetailAudioBinding).bookCover.setVisibility(View.GONE)
                                mStateHelper.setErrorMessage(errMsg)
                                mStateHelper.showError()
                            }
                        }
                        // When a book is already shown, an empty result is reported as a toast
                        // only. When no book is shown, the cover is hidden and the empty state is
                        // shown.
                        LoadEmpty -> book?.let {
                            c_2.showToast(requireContext(), "The audio list is empty")
                        } ?: kotlin.run {
                            (binding as BookDetailAudioBinding).bookCover.setVisibility(View.GONE)
                            mStateHelper.showEmpty()
                        }
                        else -> {
                        }
                    }
                }
            }
            12 -> {
                // check if data is ready for player to play
                val isDataReady = p1 as Boolean
                fragment.run {
                    // The flag is stored whether true or false. The seek bar, controller listener
                    // and timer state are wired only when it is true.
                    this.isDataReady = isDataReady
                    if (isDataReady) {
                        (binding as BookDetailAudioBinding).seekBar.setOnSeekBarChangeListener(
                            seekListener)
                        (binding as BookDetailAudioBinding).audioController.setListener(playerListener)
                        (binding as BookDetailAudioBinding).audioController.setTimerState(decorationLazy.value.timerState)
                    }
                    // Runs for both values, so the not-ready case also reaches playCurrentChapter.
                    playCurrentChapter()
                }
            }
            13 -> {
                fragment.run {
                    val state = p1 as PlaybackState
                    if (state == PlaybackState.STATE_BUFFERING) {
                        // Any running spin is cancelled first, so two animators never rotate the
                        // view at once.
                        if (animator?.isRunning == true) {
                            animator?.cancel()
                        }
                        // The spin runs from the view's current angle to that angle plus 360, so
                        // it continues without a jump. From 90° it goes to 450° every 1200 ms,
                        // with a linear rate and repeating without end.
                        animator = ObjectAnimator.ofFloat((binding as BookDetailAudioBinding).loadingView,
                            View.ROTATION,
                            (binding as BookDetailAudioBinding).loadingView.rotation,
                            360f + (binding as BookDetailAudioBinding).loadingView.rotation).apply {
                            duration = 1200
                            interpolator = LinearInterpolator()
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                        }.also { it.start() }
                        (binding as BookDetailAudioBinding).playButton.setVisibility(View.INVISIBLE)
                        (binding as BookDetailAudioBinding).loadingView.setVisibility(View.VISIBLE)
                    } else {
                        (binding as BookDetailAudioBinding).playButton.setVisibility(View.VISIBLE)
                        (binding as BookDetailAudioBinding).loadingView.setVisibility(View.GONE)
                        // Every state other than buffering restores the play button and stops the
                        // spin.
                        if (animator?.isRunning == true) animator?.cancel()
                        if (state == PlaybackState.STATE_STOPPED) {
                            // A timer value of -1 skips the reset. Any other value resets the
                            // timer choice, zeroes the seek bar and sets isPlayPending, which
                            // blocks type 14 until play, previous or next clears it.
                            if (decorationLazy.value.timerState != -1L) {
                                (binding as BookDetailAudioBinding).audioController.resetTimerSelection()
                                isPlayPending = true
                                (binding as BookDetailAudioBinding).seekBar.progress = 0
                            }
                        }
                    }
                }
            }
            14 -> {
                // update the playback position unless the user is seeking or playback is pending
                p1 as Long
                fragment.run {
                    // This return@run exits only the run block; it is the only statement, so the
                    // whole update is skipped.
                    if (isTrackingTouch || isPlayPending) return@run
                    with((binding as BookDetailAudioBinding).seekBar) {
                        // The Long position is narrowed to the Int progress by v_2.toProgressInt.
                        progress = v_2.toProgressInt(p1)
                    }
                }
            }
            // The buffered amount is shown as the seek bar's secondary progress, narrowed with the
            // same v_2.toProgressInt call as the playback position.
            15 -> {
                // update buffering position
                (fragment.binding as BookDetailAudioBinding).seekBar.secondaryProgress = v_2.toProgressInt(
                    p1 as Long)
            }
            16 -> {
                // The cast makes p1 usable as an AudioChapter below without further casts.
                p1 as AudioChapter
                // content title name
                fragment.run {
                    p1.id.toInt()
                    // When the chapter id equals the last one handled, the title, seek bar maximum
                    // and buttons are left as they are. The id is recorded at the end of the
                    // branch.
                    if (lastPosition == p1.id.toInt()) return
                    (binding as BookDetailAudioBinding).chapterTitle.text = "${
                        book?.audioDetail?.bookName
                            ?: ""
                    } ${p1.title ?: ""}"
                    (binding as BookDetailAudioBinding).seekBar.max = p1.duration
                    // previous/next buttons follow the playlist position
                    (binding as BookDetailAudioBinding).playPrevious.alpha =
                        if (audioViewModel.hasPrevious) 1f else 0.3f
                    (binding as BookDetailAudioBinding).playNext.alpha =
                        if (audioViewModel.hasNext) 1f else 0.3f
                    (binding as BookDetailAudioBinding).playPrevious.isEnabled = audioViewModel.hasPrevious
                    (binding as BookDetailAudioBinding).playNext.isEnabled = audioViewModel.hasNext
                    lastPosition = p1.id.toInt()
                }
            }
            17 -> {
                // observe player error and show error message
                fragment.run { c_2.showToast(requireContext(), p1 as String?) }
            }
            18 -> {
                // recommend books
                fragment.run {
                    (p1 as Resource<*>).data
                    when (val state = p1.state) {
                        LoadSuccess -> {
                            // The adapter gets a null list when data is null. Group visibility
                            // changes only when data is present and is hidden for an empty book
                            // list.
                            recommendAdapter.value.setNewData((p1.data as RecommendBooks?)?.books)
                            (p1.data as RecommendBooks?)?.let { data ->
                                (binding as BookDetailAudioBinding).recommendGroup
                                    .setVisibility(if (data.books.isNotEmpty()) View.VISIBLE else View.GONE)
                            }
                        }
                        is ApiError -> {
                            (binding as BookDetailAudioBinding).recommendGroup.setVisibility(View.GONE)
                            // A failed recommendation load hides the group and shows the raw
                            // state.message, not the text built by k.errorText in type 11.
                            c_2.showToast(requireContext(), state.message)
                        }
                        else -> {
                        }
                    }
                }
            }
            19 -> {
                fragment.run {
                    // The ad flag is stored and the view marked ready before playCurrentChapter
                    // runs, so that call sees both values.
                    isAdRemoved = p1 as Boolean
                    isViewReady = true
                    playCurrentChapter()
                }
            }
            // p1 is used directly as the drawable resource id for the play button.
            20 -> (fragment.binding as BookDetailAudioBinding).playButton.setImageResource(p1 as Int)
            21 -> {
                fragment.run {
                    if (p1 as Boolean) {
                        // Unlike type 0, the result of showAdRemoveTipsIfNeeded is ignored here,
                        // so the pause below is reached either way.
                        showAdRemoveTipsIfNeeded()
                        val tc = audioViewModel.session.transportControls2
                        val playbackState = audioViewModel.session.playbackState
                        val state = playbackState.d() as PlaybackStateCompat?
                        if (state != null && (state.a == PlaybackStateCompat.STATE_BUFFERING || state.a == PlaybackStateCompat.STATE_PLAYING || state.a == PlaybackStateCompat.STATE_PAUSED)) {
                            // The state is read a second time, and only buffering or playing leads
                            // to tc.b(). A paused state is left untouched.
                            val current = playbackState.d() as PlaybackStateCompat?
                            // pause while playing or buffering
                            if (current != null && (current.a == PlaybackStateCompat.STATE_BUFFERING || current.a == PlaybackStateCompat.STATE_PLAYING)) {
                                tc.b()
                            }
                        }
                    }
                }
            }
            else -> {
                // A false value leaves the timer selection unchanged.
                val p = p1 as Boolean
                fragment.run {
                    if (p) {
                        (binding as BookDetailAudioBinding).audioController.resetTimerSelection()
                    }
                }
            }
        }
    }
}
