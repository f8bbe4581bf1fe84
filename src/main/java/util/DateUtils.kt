package util

import java.util.Calendar

/** Dates from millisecond timestamps, in the default time zone. */
object DateUtils {
    @JvmStatic fun formatTime(millis: Long): String = DimenUtils.formatTime(millis)

    @JvmStatic fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = millis1 }
        val b = Calendar.getInstance().apply { timeInMillis = millis2 }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic fun isToday(millis: Long): Boolean = isSameDay(millis, System.currentTimeMillis())
}
