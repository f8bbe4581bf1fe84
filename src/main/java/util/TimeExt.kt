package util

import java.util.Calendar

/** Whether both times (epoch milliseconds) fall on the same calendar day in the device's zone. */
fun Long.isTheSameDay(other: Long): Boolean {
    val a = Calendar.getInstance().apply { timeInMillis = this@isTheSameDay }
    val b = Calendar.getInstance().apply { timeInMillis = other }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
