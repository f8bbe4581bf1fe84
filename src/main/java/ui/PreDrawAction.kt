package ui

import android.view.View
import net.lorrefen.freenovel.app.reader.end.EndActivity

/**
 * Runs once [view] is about to be drawn, one job per [kind]. Kind 1: the end page's list is laid out
 * again after a resume, so its visibility tracker checks which items show now.
 */
class PreDrawAction(val view: View, val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as EndActivity).visibilityTracker.requestVisibilityCheck()
            else -> throw IllegalArgumentException("PreDrawAction kind $kind")
        }
    }
}
