/*
 * A dialog fragment asking the user about a check-in reminder. onCreateDialog builds a themed
 * dialog that closes on an outside touch, and onCreateView inflates the layout into mBinding.
 * onViewCreated chooses the tip and button texts from the showRewardTips and noRewards arguments,
 * and onStart narrows the window. Both buttons go to MissionDialogDismissListener with codes 0 and
 * 1. Most lifecycle overrides also report to the Sensors FragmentTrackHelper.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.ReminderBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.R

public class CheckInReminderDialog : DialogFragment() {
    /**
     * Assigned in onCreateView. onViewCreated reads it, so touching it before the view is inflated
     * throws.
     */
    lateinit var mBinding: ReminderBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ReminderBinding.bind(inflater.inflate(R.layout.checkin_reminder_dialog_frag, container, false))
        return mBinding.rootView
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        // This runs in onStart, once the dialog window exists. A 1080-pixel-wide screen gives an
        // 810-pixel window, and the height wraps the content.
        dialog?.window?.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags fall back to true when the arguments or keys are absent, so a dialog created
        // without arguments shows the no-rewards tip with the agree label.
        if (showRewardTips) {
            if (noRewards) {
                mBinding.reminderTipsText.text = getString(R.string.check_in_reminder_tips_no_rewards)
            } else {
                mBinding.reminderTipsText.text = getString(R.string.check_in_reminder_tips)
            }
            mBinding.reminderButton.text = getString(R.string.agree)
        } else {
            mBinding.reminderTipsText.text = getString(R.string.check_in_reminder_tips2)
            mBinding.reminderButton.text = getString(R.string.yes)
        }
        mBinding.reminderButton.setOnClickListener(MissionDialogDismissListener(this, 0))
        mBinding.closeButton.setOnClickListener(MissionDialogDismissListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @JvmField internal var checkInData: MissionFragmentAction? = null

    /**
     * Lazy, so the argument is read once on first access. Later changes to the arguments are not
     * seen.
     */
    private val showRewardTips: Boolean by lazy {
        arguments?.getBoolean("showRewardTips", true) ?: true
    }
    private val noRewards: Boolean by lazy {
        arguments?.getBoolean("noRewards", true) ?: true
    }

}
