/*
 * Shows a confirm dialog whose title, message and two button labels come from the fragment's
 * arguments. Optional arguments can also set the left button's background and text colour. The
 * left button runs the onConfirm callback and the right button dismisses the dialog. The window is
 * sized in onStart to a fixed share of the screen width.
 */
package net.lorrefen.freenovel.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.R as CommonR
import dialog.DialogBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R

@SensorsDataIgnoreTrackAppViewScreen
class ConfirmDialogFragment : BaseDialogFragment<DialogBinding>() {

    /**
     * Each value is read from the arguments on first use and is null if there are no arguments or
     * the key is absent.
     */
    private val titleText by lazy { arguments?.getString("title") }
    private val messageText by lazy { arguments?.getString("message") }
    private val adidasText by lazy { arguments?.getString("confirmText") }
    private val nikiText by lazy { arguments?.getString("cancelText") }

    private val confirmBgRes by lazy { arguments?.getInt("confirmBackground") }
    private val confirmTextColor by lazy { arguments?.getInt("confirmTextColor") }

    /**
     * This callback lives only in memory and is not in the arguments, so it must be set again on
     * any new instance.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        // The view is inflated with attach set to false because the dialog fragment adds it to its
        // window itself.
        return DialogBinding.bind(inflater.inflate(CommonR.layout.dialog_common_two_layout, container, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        // The width is 83% of the screen width, truncated: a 1080 px screen gives 896 px. The
        // height follows the content.
        dialog?.window?.setLayout(
            (dm.widthPixels * 0.83f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun setupViews() {
        binding.dialogTitle.text = titleText
        binding.dialogContent.text = messageText
        binding.dialogLeftBtn.text = adidasText
        binding.dialogRightBtn.text = nikiText

        // Zero means no background was given, so the layout's own background is kept.
        if (confirmBgRes != 0) confirmBgRes?.let { binding.dialogLeftBtn.setBackgroundResource(it) }
        if (confirmTextColor != 0) confirmTextColor?.let { binding.dialogLeftBtn.setTextColor(it) }

        // The left button only invokes the callback and does not dismiss the dialog itself.
        binding.dialogLeftBtn.setOnClickListener { onConfirm?.invoke() }
        binding.dialogRightBtn.setOnClickListener { dismiss() }
    }
}
