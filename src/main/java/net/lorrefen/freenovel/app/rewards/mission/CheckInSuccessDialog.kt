/*
 * Shows a full-screen-themed dialog announcing a check-in reward and offering a confirm and a
 * close button. Its settings come lazily from the fragment arguments, and the caller supplies
 * dismissCallback. onCreateView inflates the binding, onViewCreated fills in the reward text and
 * button label, and onStart sizes the window. Only the confirm button can run the callback, and
 * only when no ad is ready.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment

import databinding.CheckinSuccessFragBinding

import net.lorrefen.freenovel.R

class CheckInSuccessDialog : DialogFragment() {
    /**
     * A missing "PREMIUM" key already yields 0 from getInt, so DEFAULT_VALUE is used only when
     * arguments is null.
     */
    private val premium by lazy { arguments?.getInt("PREMIUM") ?: DEFAULT_VALUE }

    private val btnTips by lazy {
        arguments?.getString(
            "btn_tips"
        )
    }
    /**
     * This flag decides both the confirm label and whether confirming runs dismissCallback.
     */
    private val adReady by lazy {
        arguments?.getBoolean(
            "missionAdReady", false
        ) ?: false
    }

    /**
     * The host sets this after construction. It is not stored in arguments.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * This is assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var mBinding: CheckinSuccessFragBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return Dialog(
            requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
            .apply {
                // Tapping outside cancels the dialog without running dismissCallback.
                setCanceledOnTouchOutside(true)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = CheckinSuccessFragBinding.bind(
            inflater.inflate(
                R.layout.checkin_success_frag, container, false
            )
        )
        return mBinding.rootView
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // The width is set here because the window exists by onStart. A 1080 px wide screen gives
        // 810 px.
        dialog?.window?.setLayout((metrics.widthPixels * 0.75).toInt(), WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanBuilder =
            SpannableStringBuilder("+$premium ${getString(R.string.config_voucher_name)}")
        mBinding.rewardText.setText(spanBuilder)
        // If an ad is ready but btnTips is null, the label keeps its layout value.
        if (!adReady) {
            val text = getString(R.string.ok)
            mBinding.confirmButton.text = text
        } else {
            btnTips?.let {
                mBinding.confirmButton.text = it
            }
        }



        mBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
            // The dialog dismisses first in either case.
            if (!adReady) {
                dismissCallback?.invoke()
            }
        }
        mBinding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
