package net.lorrefen.freenovel.app.reader.new_refactor

import android.os.Handler
import android.os.Looper
import app.loading.LoadingDialog
import java.util.TimerTask

/**
 * Closes a loading dialog when its timer runs out (kind 2: the ad delegate's 5-second wait), on the
 * main thread, telling its callback that no ad was shown.
 */
class DialogDismissTask(private val dialog: LoadingDialog, private val kind: Int) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post { dialog.dismiss(false) }
    }
}
