package util

object DateUtils {
    /** Whether [timeMillis] falls on today's date in the device's zone. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = timeMillis.isTheSameDay(System.currentTimeMillis())

    /** Whether both times (epoch milliseconds) fall on the same date in the device's zone. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = first.isTheSameDay(second)

    /** [timeMillis] as the lists show a moment: DimenUtils.formatTime. */
    @JvmStatic
    fun formatTime(timeMillis: Long): String = DimenUtils.formatTime(timeMillis)
}
