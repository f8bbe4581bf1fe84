/*
 * Shows the audio playback controls for the reader: a transport bar, a settings panel for voice
 * and speed, and a timer panel, all inflated from one layout and bound by hand in init.
 * onFinishInflate then sets the seek bar thumbs and hooks every control. Button taps go out
 * through controlListener, while the speed bar and both radio groups report to listener objects
 * that are handed this view. The host pushes state back through the setters: progress, thumb text,
 * chapter name, play or buffering state, speed index and voice index. Panels slide in and out by
 * animating translationY, and a spinning loading icon replaces the play button while buffering;
 * that spin is stopped on detach and started again on attach.
 */
package net.lorrefen.freenovel.app.reader.audio.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

import app.base.ui.databinding.AudioControllerBinding
import app.base.ui.databinding.ControllerBinding
import app.base.ui.databinding.PlayerSettingBinding
import app.base.ui.databinding.PlayerTimingBinding
import app.base.ui.feature.reader.audio.widget.ControllerSlideOutListener
import app.base.ui.feature.reader.audio.widget.DurationThumbDrawable
import app.base.ui.feature.reader.audio.widget.SpeedSeekListener
import app.base.ui.feature.reader.audio.widget.TimerCheckListener
import app.base.ui.feature.reader.audio.widget.VoiceCheckListener

import common.util.ext.time.milliToSec

import group.deny.free.reader.InsetsNavigationLayout

import java.util.concurrent.TimeUnit

import kotlin.math.max

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.audio.model.PlaybackState

import elritix.io.component.widget.RadioGroupConstraintLayout

/**
 * The listeners and seek bar thumbs are set only in onFinishInflate, which the framework calls
 * when this view is inflated from XML, so a view built only with the constructor has its children
 * but none of that wiring.
 */
@SuppressLint("ViewConstructor")
class AudioControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned exactly once, at the end of init, from bindings built by hand over the inflated
     * layout.
     */
    private val binding: AudioControllerBinding

    /**
     * Created the first time onFinishInflate touches it; setThumbDuration later replaces its text
     * and re-measures it.
     */
    private val thumbDrawable by lazy {
        DurationThumbDrawable(context.getString(R.string.duration_default))
    }
    /**
     * Starts with the 1.0x label as its text, before any speed index is set.
     */
    private val speedThumbDrawable by lazy {
        SpeedSeekBarThumbDrawable(
            context.getString(R.string.speed_1_0x)
        )
    }

    /**
     * Maps a voice index to a radio button id for setVoice: index 0 is the man button and index 1
     * is the women button.
     */
    private val voicesList by lazy {
        listOf(
            R.id.btn_playback_voice_man,
            R.id.btn_playback_voice_women
        )
    }

    private val timerList by lazy {
        listOf(
            R.id.timing_min_five,
            R.id.timing_min_fifteen,
            R.id.timing_min_thirty,
            R.id.timing_min_sixty,
            R.id.timing_cur_chapter,
            R.id.timing_cur_never
        )
    }

    // Timer durations in milliseconds, in the order of timerList; the last two are the
    // special values for the current chapter and for no timer.
    private val timerValueList by lazy {
        listOf(
            TimeUnit.MINUTES.toMillis(5),
            TimeUnit.MINUTES.toMillis(15),
            TimeUnit.MINUTES.toMillis(30),
            TimeUnit.MINUTES.toMillis(60),
            -2020L,
            -1L
        )
    }

    private val speedList by lazy {
        listOf(
            R.string.speed_0_5x,
            R.string.speed_0_75x,
            R.string.speed_1_0x,
            R.string.speed_1_25x,
            R.string.speed_1_5x,
            R.string.speed_2_0x
        )
    }
    /**
     * These three lazy properties are aliases to the sections of binding, so reading them before
     * init has assigned binding is not possible.
     */
    private val controllerBinding by lazy { binding.readerAudioControllerRoot }
    private val playerSettingBinding by lazy { binding.audioSettingRoot }
    private val playerTimingBinding by lazy { binding.audioTimingRoot }
    private var settingVisible = false
    private var timingVisible = false
    /**
     * Holds the current spinner animation; each buffering state replaces it with a new one, and
     * attach and detach restart or cancel whichever is stored here.
     */
    private var loadingAnimator: ObjectAnimator? = null

    var settingListener: PlaybackSettingListener? = null
    /**
     * Receives the six button taps wired in onFinishInflate; while it is null, those taps do
     * nothing.
     */
    var controlListener: PlayerControlListener? = null

    /**
     * Passing this view as the parent with attachToRoot false lets the layout's own layout_*
     * attributes become FrameLayout params; addView then attaches the root with those params.
     */
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.reader_audio_controller_layout, this, false
        )
        addView(view)
        // Binds the included layouts by hand; a missing view fails with its resource name.
        val binding1 = view.let {
            // Each lookup below fails at once with the resource name of the missing id, so a
            // layout change that drops a view shows up at construction time rather than as a later
            // null.
            val bindingInclude0 = view.findViewById<View>(R.id.audio_setting_root) ?: run {
                val missingId = view.resources.getResourceName(R.id.audio_setting_root)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val bTmp0 =
                bindingInclude0.findViewById<RadioButton>(R.id.btn_playback_voice_man) ?: run {
                    val missingId =
                        bindingInclude0.resources.getResourceName(R.id.btn_playback_voice_man)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val bTmp1 =
                bindingInclude0.findViewById<RadioButton>(R.id.btn_playback_voice_women) ?: run {
                    val missingId =
                        bindingInclude0.resources.getResourceName(R.id.btn_playback_voice_women)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            // The root of each included section must be an InsetsNavigationLayout; any other root
            // type fails here with a ClassCastException.
            val tmp0 = bindingInclude0 as InsetsNavigationLayout
            val rTmp0 =
                bindingInclude0.findViewById<RadioGroupConstraintLayout>(R.id.rg_voice) ?: run {
                    val missingId = bindingInclude0.resources.getResourceName(R.id.rg_voice)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val sTmp0 =
                bindingInclude0.findViewById<AppCompatSeekBar>(R.id.sb_playback_speed_progress)
                    ?: run {
                        val missingId =
                            bindingInclude0.resources.getResourceName(R.id.sb_playback_speed_progress)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
            val tvTmp0 =
                bindingInclude0.findViewById<AppCompatTextView>(R.id.tv_audio_playback_speed)
                    ?: run {
                        val missingId =
                            bindingInclude0.resources.getResourceName(R.id.tv_audio_playback_speed)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
            val tvTmp1 =
                bindingInclude0.findViewById<AppCompatTextView>(R.id.tv_audio_playback_voice)
                    ?: run {
                        val missingId =
                            bindingInclude0.resources.getResourceName(R.id.tv_audio_playback_voice)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
            val tvTmp2 = bindingInclude0.findViewById<AppCompatTextView>(R.id.tv_setting_title)
                ?: run {
                    val missingId =
                        bindingInclude0.resources.getResourceName(R.id.tv_setting_title)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            // The include's root fills two constructor positions, so one view serves both as the
            // binding root and as the panel root that the rest of the class animates.
            val b0 = PlayerSettingBinding(
                tmp0, bTmp0, bTmp1, tmp0, rTmp0, sTmp0, tvTmp0, tvTmp1, tvTmp2
            )

            val bindingInclude1 = view.findViewById<View>(R.id.audio_timing_root) ?: run {
                val missingId = view.resources.getResourceName(R.id.audio_timing_root)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tmp1 = bindingInclude1 as InsetsNavigationLayout
            val rTmp1 = bindingInclude1.findViewById<RadioGroup>(R.id.rg_timer) ?: run {
                val missingId = bindingInclude1.resources.getResourceName(R.id.rg_timer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val rbTmp0 =
                bindingInclude1.findViewById<RadioButton>(R.id.timing_cur_chapter) ?: run {
                    val missingId =
                        bindingInclude1.resources.getResourceName(R.id.timing_cur_chapter)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val rbTmp1 = bindingInclude1.findViewById<RadioButton>(R.id.timing_cur_never) ?: run {
                val missingId =
                    bindingInclude1.resources.getResourceName(R.id.timing_cur_never)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val rbTmp2 = bindingInclude1.findViewById<RadioButton>(R.id.timing_min_fifteen) ?: run {
                val missingId =
                    bindingInclude1.resources.getResourceName(R.id.timing_min_fifteen)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val rbTmp3 = bindingInclude1.findViewById<RadioButton>(R.id.timing_min_five) ?: run {
                val missingId = bindingInclude1.resources.getResourceName(R.id.timing_min_five)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val rbTmp4 = bindingInclude1.findViewById<RadioButton>(R.id.timing_min_sixty) ?: run {
                val missingId =
                    bindingInclude1.resources.getResourceName(R.id.timing_min_sixty)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val rbTmp5 = bindingInclude1.findViewById<RadioButton>(R.id.timing_min_thirty) ?: run {
                val missingId =
                    bindingInclude1.resources.getResourceName(R.id.timing_min_thirty)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The radio buttons go in by alphabetical id order, not by duration; a change to this
            // binding's fields must keep this argument order in step with its constructor.
            val b1 = PlayerTimingBinding(
                tmp1, tmp1, rTmp1, rbTmp0, rbTmp1, rbTmp2, rbTmp3, rbTmp4, rbTmp5
            )

            val bindingInclude2 = view.findViewById<View>(R.id.reader_audio_controller_root) ?: run {
                val missingId = view.resources.getResourceName(R.id.reader_audio_controller_root)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val ibTmp0 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_forward)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_forward)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp1 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_loading)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_loading)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp2 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_play)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_play)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp3 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_rewind)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_rewind)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp4 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_setting)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_setting)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp5 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_audio_timing)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.ib_audio_timing)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val ibTmp6 = bindingInclude2.findViewById<AppCompatImageButton>(R.id.ib_close) ?: run {
                val missingId = bindingInclude2.resources.getResourceName(R.id.ib_close)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tmp2 = bindingInclude2 as InsetsNavigationLayout
            val sTmp1 = bindingInclude2.findViewById<AppCompatSeekBar>(R.id.sb_audio_progress)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.sb_audio_progress)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            val tvTmp3 = bindingInclude2.findViewById<AppCompatTextView>(R.id.tv_chapter_name)
                ?: run {
                    val missingId =
                        bindingInclude2.resources.getResourceName(R.id.tv_chapter_name)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            // As with the other sections, the root view appears twice and the buttons follow
            // alphabetical id order, with ib_close after the ib_audio_ ids.
            val b2 = ControllerBinding(
                tmp2, ibTmp0, ibTmp1, ibTmp2, ibTmp3, ibTmp4, ibTmp5, ibTmp6, tmp2, sTmp1, tvTmp3
            )

            // The inflated layout root must itself be a FrameLayout, or this cast throws.
            AudioControllerBinding(view as FrameLayout, b0, b1, b2)
        }
        binding = binding1
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        thumbDrawable.shape = 0
        controllerBinding.sbAudioProgress.apply {
            setThumb(thumbDrawable)
        }
        playerSettingBinding.sbPlaybackSpeedProgress.apply {
            setThumb(speedThumbDrawable)
        }
        // An empty click listener makes the panel root clickable, so taps on its blank areas are
        // consumed here instead of reaching whatever lies underneath; the same holds for the two
        // panel roots below.
        controllerBinding.readerAudioControllerRoot.setOnClickListener { }
        controllerBinding.ibClose.setOnClickListener {
            controlListener?.onCloseClick()
        }
        controllerBinding.ibAudioSetting.setOnClickListener {
            controlListener?.onSettingClick()
        }
        controllerBinding.ibAudioRewind.setOnClickListener {
            controlListener?.onRewindClick()
        }
        controllerBinding.ibAudioPlay.setOnClickListener {
            controlListener?.onPlayClick()
        }
        controllerBinding.ibAudioForward.setOnClickListener {
            controlListener?.onForwardClick()
        }
        controllerBinding.ibAudioTiming.setOnClickListener {
            controlListener?.onTimingClick()
        }
        playerSettingBinding.readerAudioSettingRoot.setOnClickListener { }
        // The speed bar and both radio groups are handled by separate listener objects built with
        // this view, not by controlListener.
        playerSettingBinding.sbPlaybackSpeedProgress.setOnSeekBarChangeListener(SpeedSeekListener(this))
        playerSettingBinding.rgVoice.setOnCheckedChangeListener(VoiceCheckListener(this))
        playerTimingBinding.readerAudioTimingRoot.setOnClickListener { }
        playerTimingBinding.rgTimer.setOnCheckedChangeListener(TimerCheckListener(this))
    }

    /**
     * Restarts the spinner only when the loading icon is still visible and the animator is not
     * already started, which pairs with the cancel in onDetachedFromWindow. A restarted
     * ObjectAnimator replays from the rotation values it captured when it was created.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (controllerBinding.ibAudioLoading.visibility == View.VISIBLE) {
            loadingAnimator?.takeIf { !it.isStarted }?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so that no infinite animation keeps running on a detached view.
        loadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The host owns the progress bar's change events; this view only forwards the listener it is
     * given.
     */
    fun setAudioSeekListener(listener: SeekBar.OnSeekBarChangeListener) {
        controllerBinding.sbAudioProgress.setOnSeekBarChangeListener(listener)
    }

    /**
     * SeekBar clamps progress to max, so set max first: with max still 0, calling
     * setPlayerProgress(5000) leaves progress at 0.
     */
    fun setPlayerProgressMax(duration: Int) {
        controllerBinding.sbAudioProgress.max = duration
    }

    fun setPlayerProgress(progress: Int) {
        controllerBinding.sbAudioProgress.progress = progress
    }

    /**
     * Clamped to the same max as the main progress.
     */
    fun setPlayerSecondaryProgress(progress: Int) {
        controllerBinding.sbAudioProgress.secondaryProgress = progress

    }

    /**
     * Formats duration first and position second into duration_format_total, each passed through
     * milliToSec. It then measures the new text into textBounds so the drawable can lay the label
     * out, and invalidateSelf redraws the thumb without invalidating the whole view.
     */
    fun setThumbDuration(duration: Int, position: Int) {
        context.milliToSec(duration)
        context.milliToSec(position)
        thumbDrawable.apply {
            text = String.format(
                context.getString(R.string.duration_format_total),
                context.milliToSec(duration),
                context.milliToSec(position)
            )
            thumbTextPaint.getTextBounds(text, 0, this.text.length, textBounds)
            invalidateSelf()
        }
    }

    fun setCurChapterName(chapterName: String) {
        controllerBinding.tvChapterName.text = chapterName
    }

    /**
     * Changes only the icon; whether the play button or the loading icon is shown is decided
     * separately by setPlayerBtnState.
     */
    fun setPlayerBtnRes(@DrawableRes id: Int) {
        controllerBinding.ibAudioPlay.setImageResource(id)
    }

    /**
     * Any buffering state first cancels a running spinner, then builds a new one that starts from
     * the icon's current rotation. A rotation of 90 animates from 90 to 450, so the icon does not
     * jump back to 0. The play button becomes INVISIBLE, which keeps its layout space, while the
     * loading icon becomes VISIBLE. Every other state reverses this: the loading icon becomes GONE
     * and a running spinner is cancelled.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun setPlayerBtnState(playbackState: PlaybackState) {
        if (playbackState == PlaybackState.STATE_BUFFERING) {
            loadingAnimator?.takeIf { it.isRunning }?.cancel()
            loadingAnimator = ObjectAnimator.ofFloat(
                controllerBinding.ibAudioLoading,
                View.ROTATION,
                controllerBinding.ibAudioLoading.rotation,
                controllerBinding.ibAudioLoading.rotation + 360f
            ).apply {
                // One full turn every 1200 ms, and the linear interpolator keeps the speed
                // constant across repeats, with no easing at each restart.
                duration = 1200
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                // Runs until a non-buffering state or detaching from the window cancels it; it
                // starts again when the view is attached while still loading.
                repeatCount = ValueAnimator.INFINITE
                start()
            }
            controllerBinding.ibAudioPlay.visibility = View.INVISIBLE
            controllerBinding.ibAudioLoading.visibility = View.VISIBLE
        } else {
            controllerBinding.ibAudioPlay.visibility = View.VISIBLE
            controllerBinding.ibAudioLoading.visibility = View.GONE
            loadingAnimator?.takeIf { it.isRunning }?.cancel()
        }
    }

    /**
     * Always slides from 0 down by the panel's current height, whatever its translation is now.
     * Android calls onAnimationEnd after a cancel as well, so the panel ends up GONE even if the
     * slide is cut short.
     */
    fun hidePlayerSetting() {
        playerSettingBinding.readerAudioSettingRoot.apply {
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0F, height.toFloat()).run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

    }

    /**
     * Works the same way as hidePlayerSetting, applied to the timer panel.
     */
    fun hidePlayerTiming() {
        playerTimingBinding.readerAudioTimingRoot.apply {
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0F, height.toFloat()).run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

    }

    /**
     * Unlike the two panel hides, no visibility change happens here.
     */
    fun hideController() {
        controllerBinding.readerAudioControllerRoot.apply {
            // Runs from zero down to the view height, the same direction used for hiding the
            // panels; what happens at the end is left to ControllerSlideOutListener.
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0F, height.toFloat()).run {
                addListener(ControllerSlideOutListener(this@apply))
                start()
            }
        }

    }

    /**
     * When both flags are true only the settings panel slides in; when both are false nothing
     * animates, and closing a panel is left to the hide methods. The panel slides from its own
     * height up to 0. If it has never been laid out, its height is 0 and it simply appears with no
     * slide.
     */
    fun setPanelState(setting: Boolean, timing: Boolean) {
        settingVisible = setting
        timingVisible = timing
        if (setting) {
            playerSettingBinding.readerAudioSettingRoot.apply {
                ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat(), 0F).run {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Moving the panel down to the starting offset before making it
                            // visible keeps the first frame from being drawn at its old position.
                            this@apply.translationY = height.toFloat()
                            this@apply.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }
        } else if (timing) {
            playerTimingBinding.readerAudioTimingRoot.apply {
                // Building the animator with apply and calling start afterward has the same effect
                // as the run block in the settings branch.
                ObjectAnimator.ofFloat(
                    this, View.TRANSLATION_Y, height.toFloat(), 0F
                ).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            this@apply.translationY = height.toFloat()
                            this@apply.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.start()
            }
        }
    }

    /**
     * RadioGroup.check notifies its listener only when the checked id actually changes, so the
     * TimerCheckListener sees this reset unless "never" is already checked.
     */
    fun resetTimerChecked() {
        playerTimingBinding.rgTimer.check(R.id.timing_cur_never)
    }

    /**
     * The progress value is the speed index itself, clamped to the bar's max. Changing it from
     * code also reports through the bar's change listener, with fromUser set to false.
     */
    fun setPlayerSpeedIndex(speedIndex: Int) {
        playerSettingBinding.sbPlaybackSpeedProgress.progress = speedIndex
    }

    /**
     * Out-of-range indexes are clamped to the nearest button: 5 selects the last entry (women),
     * and -3 selects index 0 (man).
     */
    fun setVoice(voiceIndex: Int) {
        if (voiceIndex >= voicesList.size) {
            playerSettingBinding.rgVoice.setChecked(voicesList[voicesList.size - 1])
        } else {
            playerSettingBinding.rgVoice.setChecked(voicesList[max(0, voiceIndex)])
        }
    }

    interface PlaybackSettingListener {
        fun onTimerValueSelected(value: Long)

        fun onSpeedSelected(speedIndex: Int)

        fun onVoiceSelected(voiceIndex: Int)
    }

    /**
     * Each method is called from the tap handler of one button set in onFinishInflate. The setting
     * and timing taps only notify this listener; opening a panel is left to the implementation,
     * through setPanelState.
     */
    interface PlayerControlListener {
        fun onForwardClick()

        fun onRewindClick()

        fun onPlayClick()

        fun onSettingClick()

        fun onTimingClick()

        fun onCloseClick()
    }

    companion object
}
