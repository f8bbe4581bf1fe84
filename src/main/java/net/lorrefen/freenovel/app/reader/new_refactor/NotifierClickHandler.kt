package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import app.util.SdkUtils

/**
 * A tap on a reader notifier: [kind] 0 (the auto-unlock notice) opens the reader menu, where auto
 * unlock is switched; 1 (the reading-task reward notice) opens the reward exchange.
 */
class NotifierClickHandler(private val fragment: ReaderFragmentNew, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.toggleMenu()
            1 -> SdkUtils.openExchangeActivity(fragment.requireContext())
        }
    }
}
