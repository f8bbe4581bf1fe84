package stacktrace

/** Stand-in for Crashlytics' stack-trace trimming (no Crashlytics jar is served): shortens a trace before it is stored. */
interface StackTraceTrimmingStrategy {
    fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
