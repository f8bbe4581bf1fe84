package net.lorrefen.freenovel.app.featured

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.lorrefen.freenovel.R

/** The floating rewards the main page was given (MainViewModel.rewardSubject), shown as a list. */
class FloatRewardDialogFragment : DialogFragment() {

    private var rewards: List<*> = emptyList<Any>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(rewards.map { it.toString() }.toTypedArray(), null)
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        @JvmStatic
        fun with(rewards: Any?): FloatRewardDialogFragment =
            FloatRewardDialogFragment().also { it.rewards = rewards as? List<*> ?: emptyList<Any>() }
    }
}
