/*
 * Schedules a reminder at 20:00 in the device calendar for today and each of the next six days.
 * For each day it finds a calendar account, creating a local one if none exists. It then looks for
 * a matching event in the 30-second window starting at 20:00, inserts an event only if none
 * matches, and adds a reminder to it. All provider work runs on the IO dispatcher. Failures launch
 * addCalendarEventFailed on lifecycleScope and skip to the next day, while successes update the
 * view model and controller on the main dispatcher.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import calendar.CalendarAccounts
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorrefen.freenovel.R
import toast.showToast
import task.onReward

suspend fun MissionFragment.addCalendarEvent() {
    withContext(Dispatchers.IO) {
        for (days in 0..6) {
            val instance = Calendar.getInstance()
            // Calendar.getInstance() is lenient, so a day past the end of the year rolls over: Dec
            // 30 plus 3 days becomes Jan 2 of the next year.
            instance.set(Calendar.DAY_OF_YEAR, instance[Calendar.DAY_OF_YEAR] + days)
            instance[Calendar.HOUR_OF_DAY] = 20
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            val startTime = instance.timeInMillis
            // The event lasts 30 seconds, and the same start/end pair is the range queried below
            // for an existing event.
            val endTime = startTime + 30000L
            val context = requireContext().applicationContext
            val title = getString(R.string.calendar_reminder_title)
            val tips = getString(R.string.calendar_reminder_tips)
            // A negative id means no account was found, which is why every check below uses >= 0.
            var calId = CalendarAccounts.getCalendarAccountId(context)
            var updated = calId >= 0

            // No calendar account yet: create a local one and look it up again
            if (!updated) {
                val timeZone = TimeZone.getDefault()
                val newValues = ContentValues()
                newValues.put(CalendarContract.Calendars.NAME, "XXXX")
                newValues.put(CalendarContract.Calendars.ACCOUNT_NAME, "XXXX")
                newValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, "XXXXX")
                newValues.put(
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "XXXXX"
                )
                newValues.put(CalendarContract.Calendars.VISIBLE, 1)
                newValues.put(CalendarContract.Calendars.CALENDAR_COLOR, -16776961)
                newValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
                newValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
                newValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
                newValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, "XXXX")
                newValues.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

                var calendarUri = CalendarContract.Calendars.CONTENT_URI
                // The calendars provider only accepts inserts from a sync adapter, so the URI sets
                // CALLER_IS_SYNCADAPTER and repeats the account name and type put in the values.
                calendarUri = calendarUri.buildUpon()
                        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "XXXX")
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "XXXXX")
                        .build()

                val uri = context.contentResolver.insert(calendarUri, newValues)
                // parseId reads the numeric last path segment of the returned URI; a null URI is
                // treated as a failed insert.
                val insertId = if (null == uri) -1L else ContentUris.parseId(uri)

                if (insertId >= 0L) {
                    // The id is looked up again rather than taken from insertId, so both paths get
                    // calId from the same lookup.
                    calId = CalendarAccounts.getCalendarAccountId(context)
                    updated = calId >= 0L
                }
            }

            if (updated) {
                var uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()
                // The Instances URI takes begin and end millis as path segments and returns the
                // event instances that overlap that range.
                ContentUris.appendId(uriBuilder, startTime)
                ContentUris.appendId(uriBuilder, endTime)

                val cursor = context.contentResolver.query(uriBuilder.build(), null, null, null, null)!!

                // Reuse an existing event with the same title, text, calendar and start time
                var eventId = ""
                if (cursor.moveToFirst()) {
                    do {
                        val eventTitle = cursor.getString(cursor.getColumnIndex("title"))
                        val des = cursor.getString(cursor.getColumnIndex("description"))
                        val calIdNew = cursor.getLong(cursor.getColumnIndex("calendar_id"))
                        val startTimeLong = cursor.getLong(cursor.getColumnIndex("dtstart"))
                        if (TextUtils.equals(title, eventTitle) &&
                            TextUtils.equals(tips, des) &&
                            calId.toLong() == calIdNew &&
                            startTimeLong == startTime
                        ) {
                            eventId = cursor.getString(cursor.getColumnIndex("event_id"))
                            break
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()

                // A matching event is reused, so running this again does not add a second event at
                // the same start time.
                if (TextUtils.isEmpty(eventId)) {
                    val eventValues = ContentValues()
                    eventValues.put("title", title)
                    eventValues.put("description", tips)
                    eventValues.put("calendar_id", calId.toLong())
                    eventValues.put("dtstart", startTime)
                    eventValues.put("dtend", endTime)
                    eventValues.put("hasAlarm", 1)
                    eventValues.put("eventTimezone", TimeZone.getDefault().id)
                    val url = context.contentResolver.insert(Uri.parse("content://com.android.calendar/events"), eventValues)
                    if (url == null) {
                        this@addCalendarEvent.lifecycleScope.launch {
                            addCalendarEventFailed()
                        }
                        // continue skips the reminder and the success update for this day only;
                        // the remaining days are still tried.
                        continue
                    }
                    eventId = "" + ContentUris.parseId(url)
                }

                val reminderValues = ContentValues()
                reminderValues.put("event_id", eventId)
                // Zero minutes makes the alert fire at the event's start time.
                reminderValues.put("minutes", 0)
                reminderValues.put("method", 1)
                val result2 = context.contentResolver.insert(Uri.parse("content://com.android.calendar/reminders"), reminderValues)
                if (null == result2) {
                    this@addCalendarEvent.lifecycleScope.launch {
                        addCalendarEventFailed()
                    }
                    continue
                }

                // Every day that succeeds sets the reminder state and opened flag to true. Only
                // day 0 shows the toast and calls onReward, so if today fails, later successes
                // grant nothing.
                this@addCalendarEvent.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        viewModel.updateReminderState(true)
                        controller.markOpened(true)
                        if (days == 0) {
                            requireContext().showToast(getString(R.string.successfully_open_reminder))
                            onReward(69)
                        }
                    }
                }
            } else {
                // Reached when no account existed and creating one, or looking it up again, did
                // not yield an id.
                this@addCalendarEvent.lifecycleScope.launch {
                    addCalendarEventFailed()
                }
            }
        }
    }
}
