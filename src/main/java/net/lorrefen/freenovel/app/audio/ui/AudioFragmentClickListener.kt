/*
 * Handles the audio page's two buttons. kind 0 shows the loading view, reselects the view model's
 * current chapter and starts playback; any other kind finishes the activity with its exit
 * transition. Both cases report the click to the SensorsData auto-track helper.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AudioFragmentClickListener(val fragment: AudioFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Retry: reload the current book and start playback again
            0 -> {
                with(fragment) {
                    mStateHelper.showLoading()
                    audioViewModel.run {
                        selectChapter(currentChapterId)
                        play()
                    }
                }
            }
            else -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
