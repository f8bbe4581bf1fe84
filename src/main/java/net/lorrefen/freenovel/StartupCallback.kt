/*
 * Dispatches a startup callback by the type given at construction. Type 0 passes the string
 * payload to SensorsInitListener.setDistinctId and returns its result, type 1 takes a Boolean and
 * does nothing, and type 2 records a non-null Throwable in Crashlytics. Any other type stores the
 * Int? payload as the ad control value and sets the Crashlytics user id from AppConfig.userId().
 */
package net.lorrefen.freenovel

import account.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StartupCallback(private val type: Int) : (Any?) -> Any? {
    override fun invoke(payload: Any?): Any? {
        when (type) {
            0 -> {
                val sensorsAnonId = payload as String
                return SensorsInitListener.setDistinctId(sensorsAnonId)
            }
            1 -> {
                // The cast still throws if the payload is not a Boolean, even though the value is
                // unused.
                payload as Boolean
                return Unit
            }
            2 -> {
                val throwable = payload as Throwable?
                val crashlytics = FirebaseCrashlytics.getInstance()
                if (throwable != null) {
                    crashlytics.recordException(throwable)
                }
                return Unit
            }
            else -> {
                val adControlBean = payload as Int?
                AppConfig.adsStore.adControl = adControlBean

                FirebaseCrashlytics.getInstance()
                    .setUserId(AppConfig.userId().toString())
                return Unit
            }
        }
    }
}
