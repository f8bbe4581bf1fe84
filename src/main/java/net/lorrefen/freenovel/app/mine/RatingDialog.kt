/*
 * Shows a centred rating prompt with three buttons: rate, suggest and close. Each button gets a
 * RatingDialogClickListener with its own code. The dialog uses a custom theme, closes on an
 * outside tap, and is resized to three quarters of the screen width whenever the fragment starts.
 */
package net.lorrefen.freenovel.app.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RatingDialogBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseDialogFragment

class RatingDialog : BaseDialogFragment<RatingDialogBinding>() {
    /**
     * The layout is inflated without attaching to the container, and the binding is built from it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RatingDialogBinding =
        RatingDialogBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))

    override fun setupViews() {
        // Assumes binding is already set when setupViews runs; otherwise the !! throws. The codes
        // 0, 1 and 2 must match the branches in RatingDialogClickListener.
        binding!!.apply {
            toRate.setOnClickListener(RatingDialogClickListener(this@RatingDialog, 0))
            suggesting.setOnClickListener(RatingDialogClickListener(this@RatingDialog, 1))
            close.setOnClickListener(RatingDialogClickListener(this@RatingDialog, 2))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            this.setCanceledOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val dm = resources.displayMetrics
            val displayWidth = dm.widthPixels
            // Width is 75% of the screen width in pixels, for example 1080 → 810, and height wraps
            // the content.
            window?.setLayout((displayWidth * 0.75f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }
}
