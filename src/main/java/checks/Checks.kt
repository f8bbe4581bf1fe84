/*
 * Throws IllegalArgumentException with the message; the Nothing return ends the caller's path.
 */
package checks

/** Failed preconditions. */
object Checks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
