/*
 * A dialog that shows the reward just earned as "+adsValue" under a gradient-painted title. Both
 * the close button and the throttled confirm button dismiss it. Touching outside does not cancel
 * it.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import databinding.DialogRewardReceiveBinding

import io.reactivex.internal.functions.Functions

import java.util.concurrent.TimeUnit

import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher

class RewardReceiveDialog : BaseDialogFragment<DialogRewardReceiveBinding>() {
    var rewardDialog: ActionDispatcher? = null
    /**
     * Callers set this before the views are set up, because setupViews reads it only once.
     */
    var adsValue = 0

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
        // Back returns false, so the system still handles it. Every other key returns true and is
        // consumed.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener false
            }
            true
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardReceiveBinding {
        return DialogRewardReceiveBinding.bind(inflater.inflate(R.layout.dialog_reward_receive, null, false))
    }

    override fun setupViews() {
        val text = getString(R.string.welfare_watch_ad_title)
        binding!!.rewardTv.text = "+$adsValue"
        binding!!.titleTv.text = text
        // Posting defers the gradient until after layout. Before layout the title's height is
        // still 0, and the runnable would skip painting.
        binding!!.titleTv.post(GradientRunnable(this))
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
        // Confirm taps are throttled to one per 300 ms, and the subscription joins the dialog's
        // disposables.
        com.facebook.appevents.cloudbridge.c_2.clicks(binding!!.confirmButton).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe({
            dismiss()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).let(disposables::add)
    }
}
