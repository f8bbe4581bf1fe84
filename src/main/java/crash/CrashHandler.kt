/*
 * Uncaught-exception handler that saves a crash report when any throwable in the cause chain has a
 * stack frame accepted by InstrumentUtility.isFromFbOrMeta, then hands the exception to the
 * handler it wraps.
 */
package crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import app.data.dao.AppUtils

class CrashHandler(
    @JvmField val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain (stopping on a self-referencing cause) and report once
        // as soon as any frame matches.
        var previous: Throwable? = null
        var cause: Throwable? = e
        while (cause != null && cause !== previous) {
            if (cause.stackTrace.any { InstrumentUtility.isFromFbOrMeta(it) }) {
                // The analyzer and the saved report both receive the top-level e, not the cause
                // that matched.
                ExceptionAnalyzer.execute(e)
                InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
                break
            }
            previous = cause
            cause = cause.cause
        }
        // Runs whether or not a report was saved; with a null defaultHandler, handling ends here.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null

        @JvmField
        val lock = AppUtils()
    }
}
