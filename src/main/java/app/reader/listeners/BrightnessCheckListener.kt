/*
 * Handles a compound button's checked change in one of two ways, chosen by kind. Kind 0 relays the
 * event to the listener held by a Chip. Any other kind treats the target as a ReaderSettingView:
 * checking hands window brightness back to the system and disables the seek bar, while unchecking
 * applies the seek bar value.
 */
package app.reader.listeners

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentListener

class BrightnessCheckListener(
    private val target: View,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Forwards the change to the listener installed on the chip.
                (target as Chip).i?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                // The cast throws if a non-zero kind is paired with any other view.
                val binding = target as ReaderSettingView
                val isBright = isChecked

                binding.brightnessSeekBar.isEnabled = !isBright
                // The progress is divided by 255, so 255 gives full brightness and 128 about 0.50;
                // a negative progress falls back to -1.
                val color = binding.brightnessSeekBar.progress

                // With no setting listener the window is left as it is, but the click is still
                // tracked.
                val settingListener = binding.settingListener
                if (settingListener != null) {
                    val setScreenBrightness: (Float) -> Unit = {
                        val window = (settingListener as ReaderCommentListener).host.requireActivity().window
                        window.attributes = window.attributes.apply { screenBrightness = it }
                    }
                    // -1 hands brightness control back to the system setting.
                    when (isBright) {
                        true -> setScreenBrightness(-1f)
                        else -> setScreenBrightness(color.takeIf { it >= 0 }?.let { it / 255f } ?: -1f)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }
    }

}
