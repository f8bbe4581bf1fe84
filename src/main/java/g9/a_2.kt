package g9

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Facebook's crash shield (CrashShieldHandler) under the short name the merged SDK code uses:
 * [b] tells whether an object (or class) is marked as crashing, [a] reports a throwable for it.
 */
object a_2 {
    @JvmStatic
    fun b(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun a(o: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, o)
}
