package group.deny.free.util

/** The calendar reminder's outcomes, as the mission screen names them. */
object CalendarUtils {
    interface OnCalendarRemindListener {
        enum class Status { CALENDAR_ERROR }
    }
}
