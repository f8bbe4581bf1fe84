package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * The reader page's battery and minute-tick receiver: the page info bar shows the battery level
 * and the time, so it is redrawn on each of the two broadcasts.
 */
class ReaderBatteryReceiver(private val fragment: ReaderFragmentNew) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.isViewDestroyed()) {
            return
        }
        val view = fragment.binding.timeBatteryView
        if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
            // A missing level extra shows as 0.
            view.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        }
        view.invalidate()
    }
}
