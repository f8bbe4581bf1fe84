package util

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /** Whether [timeMillis] falls on today's date in the device's zone. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = timeMillis.isTheSameDay(System.currentTimeMillis())

    /** Whether both times (epoch milliseconds) fall on the same date in the device's zone. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = first.isTheSameDay(second)

    /** [timeMillis] as the app shows a date and time, e.g. "05 Mar, 2024 14:30", in the app's locale. */
    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("dd MMM, yyyy HH:mm", config.AppConfig.getCurrentLocale()).format(Date(timeMillis))
}
