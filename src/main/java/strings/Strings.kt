/*
 * Joins the values' string forms with no separator; nulls become "null".
 */
package strings

/** String joining. */
object Strings {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
