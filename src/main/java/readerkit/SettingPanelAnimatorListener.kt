package readerkit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import net.lorrefen.freenovel.app.reader.ReaderSettingView

/**
 * Listens to the slide of the reader setting view's menu panel: kind 1 (sliding in, the one the
 * reader uses) shows the panel as the slide starts.
 */
class SettingPanelAnimatorListener(
    private val settingView: ReaderSettingView,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) {
            settingView.currentView.visibility = View.VISIBLE
        }
    }
}
