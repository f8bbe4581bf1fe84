package net.lorrefen.freenovel.app.reader.dialog

import android.view.View
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderClickListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew

/**
 * A tap on the unlock sheet of the reader that shows it: [kind] 0 (the unlock button) and 1 (the
 * price) buy the chapter with coins, 2 (the link) opens the rewards, where coins are earned.
 */
class UnlockClickListener(private val dialog: UnlockDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val reader = dialog.requireParentFragment() as ReaderFragmentNew
        if (kind == 2) ReaderClickListener(reader, 1).onClick(v) else reader.viewModel().unlockChapter(dialog.requireArguments().getInt("chapter_id"))
        dialog.dismiss()
    }
}
