package net.lorrefen.freenovel.app.reader

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.view.isVisible
import app.core.base.BaseFragment
import app.core.base.ads.AdsLoadListener
import app.core.base.ui.reader.AudioPanelAnimatorListener
import app.core.base.ui.reader.GuideAnimatorListener
import app.core.base.ui.reader.ReportReadingTimeRequest
import group.deny.reader.config.OptionConfig
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.schedule
import net.lorrefen.freenovel.R
import z1.g.b.e.a.z.k

class ReaderFragment : BaseFragment(), OptionConfig.OptionListener, AdsLoadListener {

    var lastReportTime = 0L

    var adController: k? = null

    fun showGuideTips(readingMode: Boolean) {
        val guideTips = if (readingMode) {
            getString(R.string.reader_guide_tips_reading_mode)
        } else {
            getString(R.string.reader_guide_tips_proofreading_mode)
        }
        binding.guideLayout.setGuideTips(guideTips)
        binding.guideLayout.visibility = View.VISIBLE
        with(binding.guideLayout) {
            // The finger grows from 0 to full size, slides from fingerOffset back to its place,
            // and fades in from 0.2 alpha.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.finger,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fingerOffset, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fingerOffset, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f)
            )
            animator.duration = 600
            animator.addListener(GuideAnimatorListener(this, binding.finger))
            animator.start()
            // Here this is guideLayout, so the animator is stored on the layout, not on the
            // fragment.
            this.animator = animator
        }
    }

    fun setLoadingVisible(loading: Boolean) {
        binding.readerLoadingIndicator.apply {
            isVisible = loading
        }
    }

    var autoHideTimer: Timer? = null

    // Reports the reading time once a minute after the given delay.
    fun startReadingTimer(delay: Long) {
        // A second start while the timer runs is ignored and keeps the current baseline.
        if (autoHideTimer != null) return
        // The first report also counts the start delay, since the baseline is set here.
        lastReportTime = System.currentTimeMillis()
        autoHideTimer = Timer("report")
        autoHideTimer?.schedule(delay, TimeUnit.MINUTES.toMillis(1)) {
            val readingTime =
                ((System.currentTimeMillis() - lastReportTime) / 1000).toInt()
            // Resetting the baseline makes each report cover only the time since the previous one.
            lastReportTime = System.currentTimeMillis()
            e2.a.a.h(ReportReadingTimeRequest(bookModel, readingTime, true))
                .l(e2.a.g0.a.c).j()
        }
    }

    fun stopReadingTimer() {
        // With no running timer, stopping sends no report.
        autoHideTimer?.run {
            val readingTime =
                ((System.currentTimeMillis() - lastReportTime) / 1000).toInt() + 1
            e2.a.a.h(ReportReadingTimeRequest(bookModel, readingTime, false))
                .l(e2.a.g0.a.c).j()
            cancel()
            // Clearing the field lets startReadingTimer run again past its guard.
            autoHideTimer = null
        }
    }

    fun toggleControlPanels(isTop: Boolean, isAudioSetting: Boolean, isAudioTiming: Boolean) {
        if (isTop) {
            if (binding.readerAudioPanel.isShown) {
                if (isAudioSetting || isAudioTiming) {
                    binding.audioController.setPanelState(isAudioSetting, isAudioTiming)
                } else {
                    val c = binding.audioController
                    var isPanelHide = false
                    if (c.isSettingVisible) {
                        c.isSettingVisible = false
                        c.isTimingVisible = false
                        c.hidePlayerSetting()
                        isPanelHide = true
                    } else if (c.isTimingVisible) {
                        c.isSettingVisible = false
                        c.isTimingVisible = false
                        c.hidePlayerTiming()
                        isPanelHide = true
                    }
                    // Only one open sub-panel closes per call, setting before timing; the panels
                    // hide only when none was open.
                    if (!isPanelHide) {
                        hidePanels()
                    }
                }
            } else {
                binding.readerBottomPanel.animate()
                    .translationY(binding.readerBottomPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(0, this))
                binding.audioController.hideController()
                // The audio panel is reset to its resting position before it is shown.
                binding.readerAudioPanel.translationY = 0f
                binding.readerAudioPanel.isVisible = true
            }
        } else {
            if (binding.topPanel.isShown) {
                z1.g.d.t.e.g1(requireView())

                binding.topPanel.animate()
                    .translationY(-binding.topPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(1, this))

                binding.readerBottomPanel.animate()
                    .translationY(binding.readerBottomPanel.height.toFloat())
                    .withEndAction(PanelToggleTask(2, this))

                // The add-library button moves right by its own width, only when it is visible.
                if (binding.btnAddLibrary.isVisible) {
                    binding.btnAddLibrary.animate()
                        .translationX(binding.btnAddLibrary.width.toFloat())
                }
            } else {
                requireView().apply {
                    // Adds the stable and fullscreen layout flags and clears the fullscreen and
                    // hide-navigation flags, so the system bars return while content stays laid
                    // out behind them.
                    systemUiVisibility = (systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
                }

                binding.topPanel.animate()
                    .translationY(0f)
                    .withStartAction(PanelToggleTask(3, this))
                binding.readerSettingView.apply settingView@{
                    settingPanel.isVisible = false
                    with(settingContent) {
                        ObjectAnimator.ofFloat(
                            this,
                            View.TRANSLATION_Y,
                            height.toFloat(),
                            0f
                        ).apply {
                            addListener(AudioPanelAnimatorListener(this@settingView))
                        }.start()
                    }
                }

                // The bottom panel snaps back without animation.
                binding.readerBottomPanel.translationY = 0f
                binding.readerBottomPanel.isVisible = true

                if (binding.btnAddLibrary.isVisible) {
                    binding.btnAddLibrary.animate()
                        .translationX(0f)
                }
            }
        }
    }
}
