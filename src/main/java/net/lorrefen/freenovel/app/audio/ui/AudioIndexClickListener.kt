package net.lorrefen.freenovel.app.audio.ui

import android.view.View
import androidx.core.app.ActivityCompat
import app.binding.ChapterIndexBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.player.VoicePlayerViewModel

class AudioIndexClickListener(val fragment: AudioIndexFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment.viewModel.value as VoicePlayerViewModel).loadVoiceSettings()
            1 -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
            2 -> {
                (fragment.binding!! as ChapterIndexBinding).catalogPointerBottom.visibility = View.GONE
                (fragment.binding!! as ChapterIndexBinding).catalogPointerTop.visibility = View.VISIBLE
                // Replaces the list through setItems, flipping the pointer between top and bottom
                // to show the current order.
                fragment.getAdapter().setItems(kotlin.collections.p_2.I0(fragment.getAdapter().items))
            }
            else -> {
                (fragment.binding!! as ChapterIndexBinding).catalogPointerTop.visibility = View.GONE
                (fragment.binding!! as ChapterIndexBinding).catalogPointerBottom.visibility = View.VISIBLE
                fragment.getAdapter().setItems(kotlin.collections.p_2.I0(fragment.getAdapter().items))
            }
        }
        // Every branch is reported to analytics, including the one that closes the page.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
