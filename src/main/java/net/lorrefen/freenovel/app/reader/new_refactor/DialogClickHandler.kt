package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.DialogInterface
import android.content.Intent
import net.lorrefen.freenovel.app.login.LoginActivity

/**
 * The buttons of the reader's load-error dialogs: [kind] 0 leaves the reader (the chapter does not
 * exist), 1 loads the book again, 2 opens sign-in.
 */
class DialogClickHandler(private val fragment: ReaderFragmentNew, private val kind: Int) :
    DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.activity?.finish()
            1 -> fragment.viewModel().refresh()
            2 -> fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
    }
}
