package net.lorrefen.freenovel.app.featured

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.lorrefen.freenovel.R

/** The floating rewards the main page was given (MainViewModel.rewardSubject), shown as a list. */
class FloatRewardDialogFragment : DialogFragment() {

    // Kept in the arguments (their shown text), so a dialog recreated after rotation or restore still lists them.
    private val rewards: List<*> get() = arguments?.getStringArrayList("rewards") ?: emptyList<Any>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(rewards.map { it.toString() }.toTypedArray(), null)
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        @JvmStatic
        fun with(rewards: Any?): FloatRewardDialogFragment =
            FloatRewardDialogFragment().also {
                it.arguments = Bundle().apply { putStringArrayList("rewards", ArrayList((rewards as? List<*> ?: emptyList<Any>()).map { reward -> reward.toString() })) }
            }
    }
}
