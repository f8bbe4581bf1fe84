/*
 * Shows a notice about free chapters whose tip text is formatted with freeChapterCount. The caller
 * must set the count before the view is created, because onViewCreated reads it once to build the
 * text; left unset it stays 0. onStart sizes the window to 60% of the screen width with content
 * height, and the title is painted with a vertical gradient. The single button only dismisses.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AdDialogBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R

class AdFreeTipsDialog : BaseDialogFragment<AdDialogBinding>() {

    var freeChapterCount: Int = 0

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Example: on a 1080-pixel-wide screen the window is 1080 * 0.6 = 648 pixels wide.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.6).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gradient spans from y 0 to one line height, and CLAMP extends the end color beyond
        // that, so any wrapped title lines below the first are drawn in the second color.
        binding!!.title.paint.shader = LinearGradient(
            0.0F, 0.0F, 0.0F, binding!!.title.lineHeight.toFloat(),
            Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFD440"), Shader.TileMode.CLAMP
        )
        binding!!.tip1.text = getString(R.string.reader_ad_free_tip_desc1, freeChapterCount)
    }

    override fun setupViews() {
        binding!!.confirm.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        return AdDialogBinding.bind(inflater.inflate(R.layout.dialog_ad_free_tips_layout, container, false))
    }

}
