package util

object TimeUtils {
    /** Whether [timeMillis] falls on today's date in the device's zone. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = timeMillis.isTheSameDay(System.currentTimeMillis())
}
