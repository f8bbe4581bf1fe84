/*
 * Shows the audio reader's control panel and sends its user actions to the hosting AudioFragment,
 * which it reaches through fragmentHolder. Three view-binding wrappers sit over one inflated
 * layout: the main controller bar, the playback-settings panel (speed and voice) and the timer
 * panel. The settings and timer panels slide in from below over the bar. The fragment pushes state
 * back through the public setters: chapter name, progress max, voice, timer, speed index and
 * play-button state. The parallel id and value lists map radio buttons and seek-bar positions to
 * the values the fragment receives.
 */
package net.lorrefen.freenovel.app.audio.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import net.lorrefen.freenovel.app.reader.audio.widget.SpeedSeekBarThumbDrawable
import audiowidget.ThumbDrawable
import app.binding.PlaybackSettingsBinding
import app.binding.ReaderAudioControllerBinding
import app.binding.ReaderAudioPanelBinding
import app.binding.TimerSettingsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.EventTracker
import group.deny.highlight.FragmentHolder
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.audio.ui.AudioFragment
import org.json.JSONObject

class AudioControllerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val thumbDrawable by lazy {
        ThumbDrawable(context)
    }

    private val speedThumbDrawable by lazy {
        SpeedSeekBarThumbDrawable("")
    }

    /**
     * Spins the loading icon while buffering; each entry into the buffering state replaces it, and
     * any other state cancels it.
     */
    var rotationAnimator: ObjectAnimator? = null

    /**
     * These sub-bindings read binding, so they must not be touched before binding below is set;
     * being lazy, they are first read in onFinishInflate, after construction.
     */
    private val controllerBinding by lazy {
        ReaderAudioControllerBinding.bind(binding.audioControllerRoot.root)
    }

    private val playerSettingBinding by lazy {
        PlaybackSettingsBinding.bind(binding.audioSettingRoot.root)
    }

    private val playerTimingBinding by lazy {
        TimerSettingsBinding.bind(binding.audioTimingRoot.root)
    }

    var fragmentHolder: FragmentHolder? = null

    private val binding = ReaderAudioPanelBinding.bind(LayoutInflater.from(context).inflate(R.layout.reader_audio_controller_layout, this, true))

    /**
     * Voice radio ids in order; position + 1 is the voice number sent to updateVoice and read back
     * by setVoice.
     */
    val voicesList: List<Int> by lazy {
        listOf(
            R.id.voice_index1,
            R.id.voice_index2,
            R.id.voice_index3,
            R.id.voice_index4,
            R.id.voice_index5
        )
    }

    /**
     * Timer radio ids, matched by position with timerValueList: the first id maps to 0,
     * timing_min_five to 300000 and timing_cur_chapter to -2020.
     */
    private val timerList: List<Int> by lazy {
        listOf(
            R.id.timing_cur_never,
            R.id.timing_min_five,
            R.id.timing_min_fifteen,
            R.id.timing_min_thirty,
            R.id.timing_min_sixty,
            R.id.timing_cur_chapter
        )
    }

    private val timerValueList: List<Long> by lazy {
        listOf(
            0L,
            300000L,
            900000L,
            1800000L,
            3600000L,
            -2020L
        )
    }

    /**
     * Seek-bar progress is used as an index here, so progress 0 sends speed 1 and progress 11
     * sends 100.
     */
    private val speedList: List<Int> by lazy {
        listOf(
            1,
            6,
            11,
            21,
            31,
            41,
            51,
            61,
            71,
            81,
            91,
            100,
            110,
            120,
            130,
            140,
            150,
            160,
            170,
            180
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        thumbDrawable.setShape(0)
        controllerBinding.audioProgressBar.thumb = thumbDrawable
        playerSettingBinding.sbPlaybackSpeedProgress.thumb = speedThumbDrawable
        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching views behind the panel.
        controllerBinding.navigationLayout.setOnClickListener { }
        controllerBinding.closeButton.setOnClickListener {
            playerTimingBinding.root.visibility = View.GONE
            playerSettingBinding.root.visibility = View.GONE
            visibility = View.GONE
        }
        controllerBinding.audioSettingButton.setOnClickListener {
            setPanelVisibility(true, false)
        }
        controllerBinding.audioRewindButton.setOnClickListener {
            (fragmentHolder?.fragment as? AudioFragment)?.retreatClick()
        }
        controllerBinding.audioPlayButton.setOnClickListener {
            (fragmentHolder?.fragment as? AudioFragment)?.playPauseToggle()
        }
        controllerBinding.audioForwardButton.setOnClickListener {
            (fragmentHolder?.fragment as? AudioFragment)?.advanceClick()
        }
        controllerBinding.audioTimingButton.setOnClickListener {
            setPanelVisibility(false, true)
        }
        // Same as the empty listener on the bar: keeps taps on the settings panel from falling
        // through.
        playerSettingBinding.root.setOnClickListener { }
        playerSettingBinding.sbPlaybackSpeedProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Speed is sent only when the drag ends, not on every progress change; a null seek bar
            // falls back to index 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                (fragmentHolder?.fragment as? AudioFragment)?.updateSpeed(
                    speedList[seekBar?.progress ?: 0]
                )
            }
        })
        // The 1-based voice number is sent first, then the settings panel slides away and the
        // click is reported to analytics.
        playerSettingBinding.rgVoice.setOnCheckedChangeListener { group, checkedId ->
            (fragmentHolder?.fragment as? AudioFragment)?.updateVoice(
                voicesList.indexOf(
                    checkedId
                ) + 1
            )
            hideSettingPanel()
            SensorsDataAutoTrackHelper.trackViewOnClick(group)
        }
        playerTimingBinding.root.setOnClickListener { }
        playerTimingBinding.rgTimer.setOnCheckedChangeListener { group, checkedId ->
            onTimerSelected(group, checkedId)
        }
    }

    /**
     * check() fires rgTimer's listener when the selection changes, so this goes through
     * onTimerSelected like a user tap.
     */
    fun resetTimerSelection() {
        playerTimingBinding.rgTimer.check(R.id.timing_cur_never)
    }

    private fun showSettingPanel() {
        playerSettingBinding.root.let {
            // Slides the panel up from one panel-height below its resting place; cancelling the
            // slide hides the panel.
            ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, it.height.toFloat(), 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        it.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    private fun showTimingpPanel() {
        playerTimingBinding.root.let {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, it.height.toFloat(), 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        it.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    fun hideSettingPanel() {
        playerSettingBinding.root.let {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, 0f, it.height.toFloat()).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        it.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    /**
     * Handles a timer choice. The player is told, the fragment's timer is updated and an analytics
     * event is recorded only when the value differs from fragment.timer. In every case with a
     * holder, the whole controller view is then hidden on the fragment's side.
     */
    private fun onTimerSelected(group: RadioGroup, checkedId: Int) {
        val index = timerList.indexOf(checkedId)
        fragmentHolder?.let { holder ->
            val timerValue = timerValueList[index]
            val fragment = holder.fragment as AudioFragment
            if (timerValue != fragment.timer) {
                val viewModel = fragment.audioViewModel
                // With no playback state the custom action is not sent, but the fragment's timer
                // is still updated below.
                if (viewModel.playbackState.value != PlaybackState.STATE_NONE) {
                    val bundle = Bundle(0)
                    bundle.putLong("EXTRA_TIMER_VALUE", timerValue)
                    viewModel.session.browser.sendCustomAction("ACTION_PLAYER_TIMER", bundle, null)
                }
                fragment.timer = timerValue
                val bookId = fragment.book?.let { it.audioDetail.bookId.toString() } ?: "0"
                // Example: 900000 gives timer_type "15"; 0 and any unlisted value give "0".
                val timerType = when (timerValue) {
                    300000L -> "5"
                    900000L -> "15"
                    1800000L -> "30"
                    3600000L -> "60"
                    -2020L -> "1"
                    else -> "0"
                }
                val properties = JSONObject().apply {
                    put("book_id", bookId)
                    put("timer_type", timerType)
                }
                EventTracker.sensorsApi?.track("audio_timer", properties)
            }
            fragment.binding.readerAudioControllerView.visibility = View.GONE
        }
        hideTimerPanel()
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    private fun hideTimerPanel() {
        playerTimingBinding.root.let {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, 0f, it.height.toFloat()).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        it.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    /**
     * Shown panels are made visible before they slide in. If both flags are true, only the
     * settings panel slides.
     */
    fun setPanelVisibility(
        isPlayerSettingVisible: Boolean, isPlayerTimingVisible: Boolean
    ) {
        playerSettingBinding.root.visibility =
            if (isPlayerSettingVisible) View.VISIBLE else View.GONE
        playerTimingBinding.root.visibility =
            if (isPlayerTimingVisible) View.VISIBLE else View.GONE
        if (isPlayerSettingVisible) {
            showSettingPanel()
            return
        }
        if (isPlayerTimingVisible) {
            showTimingpPanel()
        }
    }

    fun setCurChapterName(chapterName: String) {
        controllerBinding.chapterNameText.text = chapterName
    }

    fun setPlayerProgressMax(max: Int) {
        controllerBinding.audioProgressBar.max = max
    }

    /**
     * An index from 1 to the list size selects that voice; every other value selects the
     * first. This mirrors the 1-based index sent in updateVoice.
     */
    fun setVoice(index: Int) {
        if (index in 1..voicesList.size) {
            playerSettingBinding.rgVoice.setChecked(voicesList[index - 1])
        } else {
            playerSettingBinding.rgVoice.setChecked(voicesList[DEFAULT])
        }
    }

    /**
     * The inverse of timerValueList: 1800000 checks timing_min_thirty, and any unlisted value
     * checks timing_cur_never. check() goes through onTimerSelected, which stays silent when the
     * value equals fragment.timer.
     */
    fun setTimerState(timer: Long) {
        val checkId = when (timer) {
            -2020L -> {
                R.id.timing_cur_chapter
            }
            3600000L -> {
                R.id.timing_min_sixty
            }
            1800000L -> {
                R.id.timing_min_thirty
            }
            900000L -> {
                R.id.timing_min_fifteen
            }
            300000L -> {
                R.id.timing_min_five
            }
            else -> {
                R.id.timing_cur_never
            }
        }
        playerTimingBinding.rgTimer.check(checkId)
    }

    fun setPlayerSpeedIndex(index: Int) {
        playerSettingBinding.sbPlaybackSpeedProgress.progress = index
    }

    fun setPlayerBtnRes(@DrawableRes res: Int) {
        controllerBinding.audioPlayButton.setImageResource(res)
    }

    /**
     * While buffering, the play button turns INVISIBLE, so it keeps its layout space, and the
     * loading icon spins in its place.
     */
    fun setPlayerBtnState(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.STATE_BUFFERING -> {
                rotationAnimator?.apply {
                    if (isRunning) {
                        cancel()
                    }
                }
                // Starting from the current angle lets a restarted spin go on without a jump back
                // to zero.
                val currentRotation = controllerBinding.audioLoadingButton.rotation
                controllerBinding.audioLoadingButton.let { loading ->
                    rotationAnimator = ObjectAnimator.ofFloat(
                        loading, View.ROTATION, currentRotation, currentRotation + 360
                    ).apply {
                        // One full turn every 1200 ms at even speed, repeated until it is
                        // cancelled.
                        duration = 1200
                        interpolator = LinearInterpolator()
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                }
                controllerBinding.audioPlayButton.visibility = View.INVISIBLE
                controllerBinding.audioLoadingButton.visibility = View.VISIBLE
            }
            else -> {
                controllerBinding.audioPlayButton.visibility = View.VISIBLE
                controllerBinding.audioLoadingButton.visibility = View.GONE
                rotationAnimator?.apply {
                    if (isRunning) {
                        cancel()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Index into voicesList used by setVoice for out-of-range voice numbers, meaning the first
         * voice.
         */
        const val DEFAULT = 0
    }
}
