package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Facebook's crash shield (CrashShieldHandler) under the name and argument order the merged code uses. */
object CrashGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, o)
}
