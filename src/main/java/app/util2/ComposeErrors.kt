package app.util2

/** The composition stack trace attached to a throwable as a suppressed exception (Compose's own is internal). */
class DiagnosticComposeException(val trace: List<*>) : RuntimeException() {
    override val message: String get() = "Composition stack when thrown:\n" + trace.joinToString("\n") { "\tat $it" }
}

/** A failure raised while dispatching a coroutine; its cause is the real error (kotlinx.coroutines' own is internal). */
class DispatchException(override val cause: Throwable) : Exception(cause)
