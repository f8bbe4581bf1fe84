/*
 * Watches sensor readings for shakes. Each reading's three axis values are converted to multiples
 * of standard gravity, and when the length of that vector exceeds 2.3 the listener's j is called.
 * Both callbacks return at once while CrashGuard has flagged this instance, and they pass any
 * throwable to it.
 */
package app.indexing

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.work.f0_2
import crashguard.CrashGuard

class ShakeDetector : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val callback: f0_2? = listener
            if (callback == null) {
                return
            } else {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // For example, readings of 20, 15 and 5 m/s² become about 2.04, 1.53 and 0.51 g, a
                // magnitude of about 2.60, which counts as a shake.
                val gravity = SensorManager.GRAVITY_EARTH.toDouble()
                val gX = x / gravity.toFloat()
                val gY = y / gravity.toFloat()
                val gZ = z / gravity.toFloat()
                // a total acceleration above 2.3 g counts as a shake
                if (Math.sqrt(gZ.toDouble() * gZ.toDouble() + (gX.toDouble() * gX.toDouble() + gY.toDouble() * gY.toDouble())) > 2.3) {
                    callback.j()
                }
                return
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            return
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return
        }
    }

    @JvmField
    var listener: f0_2? = null
}
