package timeutil

object TimeUtils {
    /** A stored time is valid once set (0 means never). */
    @JvmStatic
    fun isValidTime(time: Long): Boolean = time > 0
}
