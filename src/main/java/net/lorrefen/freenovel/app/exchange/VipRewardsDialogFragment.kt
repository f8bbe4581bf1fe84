/*
 * Shows the VIP rewards text in a dialog with one button that closes it. onCreateView binds the
 * layout, onStart sizes the window, and onViewCreated fills the text and wires the button.
 */
package net.lorrefen.freenovel.app.exchange

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.lorrefen.freenovel.R
import app.binding.RewardDialogBinding2

class VipRewardsDialogFragment(
    private val rewards: String,
    desc: String,
) : DialogFragment() {
    /**
     * The framework recreates fragments through a no-argument constructor; the blank rewards it
     * leaves make onViewCreated dismiss the dialog.
     */
    constructor() : this(rewards = "", desc = "")

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: RewardDialogBinding2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RewardDialogBinding2.bind(inflater.inflate(R.layout.vip_rewards_dialog, container, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // The result is truncated, so a 1080 px wide screen gives 723 px (from 723.6), and the
        // height follows the content.
        val dialogWidth = (screenWidth * 0.67f).toInt()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The window draws no background of its own behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing does not return early, so the text and click listener below are still set on
        // the dismissed view.
        if (rewards.isBlank()) {
            dismissAllowingStateLoss()
        }

        mBinding.rewardsText.setText(getString(R.string.prime_dialog_value, rewards))
        mBinding.getItButton.setOnClickListener {
            dismiss()
        }
    }
}
