/*
 * Dialog fragment that inflates reader_long_press_guide_dialog into a ContinueReadingBinding,
 * using the same dialog theme as EndRateDialog. It sizes its window to 76.8% of the screen width.
 * createBinding supplies the binding that setupViews reads with a non-null assertion, so
 * setupViews must not run before the binding exists.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ContinueReadingBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.profile.ProfileClickListener

class ReaderLongPressGuideDialog : BaseDialogFragment<ContinueReadingBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives 829 px, and the height wraps the content.
        dialog?.window?.setLayout((metrics.widthPixels * 0.768).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {

        binding!!.tvContinueReading.setOnClickListener(ProfileClickListener(this, 2))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ContinueReadingBinding.bind(inflater.inflate(R.layout.reader_long_press_guide_dialog, container, false))
}
