/*
 * Shows a check-in reminder dialog whose text and confirm label depend on two boolean arguments.
 * Both arguments are read lazily with defaults. The binding is inflated in onCreateView and filled
 * in onViewCreated, and onStart sizes the window. Confirming dismisses the dialog and runs the
 * caller's dismissCallback, while closing only dismisses it.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment

import databinding.CheckReminderDialogBinding

import net.lorrefen.freenovel.R

class CheckReminderDialog : DialogFragment() {
    /**
     * If the key or the arguments are missing, this defaults to true, so the reminder-on branch is
     * shown.
     */
    private val openReminder by lazy { arguments?.getBoolean("open", true) ?: true }
    /**
     * This is consulted only when openReminder is true.
     */
    private val clickedCalendar by lazy { arguments?.getBoolean("clicked", false) ?: false }
    /**
     * The host sets this. It runs only from the confirm button.
     */
    var dismissCallback: (() -> Unit)? = null
    private lateinit var mBinding: CheckReminderDialogBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return Dialog(
            requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {

            // Tapping outside cancels the dialog without running dismissCallback.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = CheckReminderDialogBinding.bind(
            inflater.inflate(
                R.layout.checkin_reminder_dialog_frag, container, false
            )
        )
        return mBinding.rootView
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // The dialog is 75% of screen width. For example, 720 px gives 540 px.
        dialog?.window?.setLayout((metrics.widthPixels * 0.75).toInt(), WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three cases are: open and clicked shows the no-rewards tip with "agree", open and
        // not clicked shows the normal tip with "agree", and not open shows tips2 with "yes".
        if (openReminder) {
            if (clickedCalendar) {
                val content = getString(R.string.check_in_reminder_tips_no_rewards)
                mBinding.tipsText.text = content
            } else {
                val content = getString(R.string.check_in_reminder_tips)
                mBinding.tipsText.text = content
            }
            mBinding.confirmButton.text = getString(R.string.agree)
        } else {
            val content = getString(R.string.check_in_reminder_tips2)
            mBinding.tipsText.text = content
            mBinding.confirmButton.text = getString(R.string.yes)
        }
        mBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
            // Unlike CheckInSuccessDialog, confirming always runs the callback.
            dismissCallback?.invoke()
        }
        // Closing dismisses the dialog without notifying the host.
        mBinding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
