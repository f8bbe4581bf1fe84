package vl

import android.content.DialogInterface
import java.util.Timer

/** Stops the dialog's timeout timer once the dialog is closed, whichever way it closed. */
class TimerDismissListener(private val timer: Timer, private val dialog: DialogInterface) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        timer.cancel()
    }
}
