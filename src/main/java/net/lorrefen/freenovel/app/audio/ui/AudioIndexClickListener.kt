/*
 * Handles the chapter index screen's buttons by kind. kind 0 refreshes the view model's cached
 * voices, and kind 1 closes the activity with its exit transition. kind 2 and every other kind
 * reverse the list order and swap which sort pointer is visible. Each click is reported to the
 * SensorsData auto-track helper.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.view.View
import androidx.core.app.ActivityCompat
import app.binding.ChapterIndexBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.player.VoicePlayerViewModel

class AudioIndexClickListener(val fragment: AudioIndexFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment.viewModel as VoicePlayerViewModel).updateCachedVoices()
            1 -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
            2 -> {
                (fragment.binding!! as ChapterIndexBinding).catalogPointerBottom.visibility = View.GONE
                (fragment.binding!! as ChapterIndexBinding).catalogPointerTop.visibility = View.VISIBLE
                // reversed() builds a new list, which setItems needs because it clears the
                // adapter's own list before copying.
                fragment.adapter.setItems(fragment.adapter.items.reversed())
            }
            else -> {
                (fragment.binding!! as ChapterIndexBinding).catalogPointerTop.visibility = View.GONE
                (fragment.binding!! as ChapterIndexBinding).catalogPointerBottom.visibility = View.VISIBLE
                fragment.adapter.setItems(fragment.adapter.items.reversed())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
