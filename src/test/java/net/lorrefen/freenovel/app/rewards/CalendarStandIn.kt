/*
 * Keeps calendar rows in memory per table, with the table named by the URI's first path segment.
 * insert appends a copy of the values with a 1-based _id. query returns a table's rows; for
 * instances, it filters events by dtstart within the range given in the third and fourth path
 * segments. delete removes events by the URI's id, and update changes nothing. Tests read rows
 * directly to count what was written.
 */
package net.lorrefen.freenovel.app.rewards

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in of the device calendar (authority com.android.calendar) for the tests: calendars,
 * events, their instances by start time and reminders, kept in memory.
 */
class CalendarStandIn : ContentProvider() {
    val rows = mutableMapOf<String, MutableList<ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = rows.getOrPut(uri.pathSegments[0]) { mutableListOf() }
        // _id is the table's size plus one before the add, so ids run 1, 2, 3 in insert order, and
        // the returned URI ends in the same number.
        val row = ContentValues(values).apply { put("_id", table.size + 1L) }
        table += row
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + uri.pathSegments[0]), table.size.toLong())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val path = uri.pathSegments
        val events = rows[if (path[0] == "instances") "events" else path[0]].orEmpty()
            .filter { path[0] != "instances" || it.getAsLong("dtstart") in path[2].toLong()..path[3].toLong() }
        val columns = arrayOf("_id", "event_id", "title", "description", "calendar_id", "dtstart")
        // event_id is filled from the row's own _id, so instance rows carry the id of their event.
        return MatrixCursor(columns).apply { events.forEach { e -> addRow(columns.map { if (it == "event_id") e.get("_id") else e.get(it) }) } }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        if (rows["events"]?.removeIf { it.getAsLong("_id") == ContentUris.parseId(uri) } == true) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
