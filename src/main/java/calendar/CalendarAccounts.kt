package calendar

import android.content.Context
import android.provider.CalendarContract

/** The device calendar accounts the check-in reminder writes its events into. */
object CalendarAccounts {
    /** The id of the first calendar account on the device, or -1 when there is none. */
    @JvmStatic
    fun getCalendarAccountId(context: Context): Int {
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(0)
        }
        return -1
    }
}
