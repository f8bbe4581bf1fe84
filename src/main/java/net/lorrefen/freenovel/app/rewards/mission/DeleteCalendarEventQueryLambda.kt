/*
 * Scans all calendar-provider events and deletes each one whose title is the app's reminder title,
 * then reports the results to the fragment. Provider work runs on the calling thread, which the
 * wrapper puts on IO. The callbacks are launched in the fragment's lifecycle scope.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import group.deny.free.util.CalendarUtils
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.R

internal class DeleteCalendarEventQueryLambda(private val fragment: MissionFragment) {
    suspend operator fun invoke() {
        val context = fragment.requireContext()
        val title = fragment.getString(R.string.calendar_reminder_title)
        val description = fragment.getString(R.string.calendar_reminder_tips)
        val timeStart = System.currentTimeMillis()

        // 查询事件的URI
        val eventUri = Uri.parse("content://com.android.calendar/events")

        // 查询条件
        val selection = null
        val selectionArgs = null

        // 执行查询
        val cursor: Cursor? = context.contentResolver.query(eventUri, null, selection, selectionArgs, null)

        // The cursor is closed by use even when the loop breaks early. A null cursor means nothing
        // is deleted and no callback fires.
        cursor?.use { c ->
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    // 检查事件的标题
                    val eventTitle = c.getString(c.getColumnIndex(CalendarContract.Events.TITLE))
                    // An empty reminder title matches nothing, so events without a title are never
                    // deleted.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        // 删除事件
                        val eventId = c.getInt(c.getColumnIndex(CalendarContract.Events._ID))
                        val deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), eventId.toLong())
                        val deletedRows = context.contentResolver.delete(deleteUri, null, null)
                        if (deletedRows <= 0) {
                            CalendarUtils.OnCalendarRemindListener.Status.CALENDAR_ERROR
                            fragment.lifecycleScope.launch { fragment.deleteCalendarEventFailed() }
                            // After the first failed delete, only the failure callback runs and
                            // any later matching events are left in place.
                            break
                        }
                        // This is launched once per deleted event, so two matching reminders give
                        // two success callbacks.
                        fragment.lifecycleScope.launch { DeleteCalendarEventSuccessLambda(fragment).invoke() }
                    }
                    c.moveToNext()
                }
            }
        }
    }
}
