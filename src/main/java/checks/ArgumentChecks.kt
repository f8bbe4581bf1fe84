/*
 * Throws IllegalArgumentException with the message; the Nothing return ends the caller's path.
 */
package checks

/** Failed argument checks. */
object ArgumentChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
