/*
 * Shows one PopupAct image in a dialog 75.2% of the screen wide, which closes on an outside tap or
 * on either of the act's two tap areas. mPopupAct must be set before the view is created; when it
 * is not, the dialog dismisses itself without loading anything.
 */
package net.lorrefen.freenovel.app.featured

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PopupBinding
import app.model.PopupAct
import callbacks.AreaClickListener
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R

class PopupActDialog : BaseDialogFragment<PopupBinding>() {
    lateinit var mPopupAct: PopupAct

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val width = requireContext().resources.displayMetrics.widthPixels
        // Example: a 1080-pixel-wide screen gives 812 pixels, since 812.16 is truncated.
        dialog?.window?.setLayout((width * 0.752).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PopupBinding {
        val binding = PopupBinding.bind(inflater.inflate(R.layout.dialog_popup_act, parent, false))
        return binding
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the framework after a restore has no mPopupAct, since only the
        // field assignment sets it.
        if (this::mPopupAct.isInitialized) {
            binding.dialogPopupActCover.setAreas(object : AreaClickListener {
                override fun onCancel() = dismiss()
                override fun onConfirm() = dismiss()
            }, mPopupAct.cancelRectF, mPopupAct.confirmRectF)
        } else {
            dismiss()
            return
        }
        // The placeholder shows until the act's image loads.
        com.bumptech.glide.Glide
            .with(requireContext())
            .load(mPopupAct.image)
            .placeholder(R.drawable.place_holder_cover)
            .into(binding.dialogPopupActCover)
    }
}
