/*
 * Adapts one class to four interfaces and switches on kind to choose what each method does. With
 * kind 0, filterSegment reads a JSON object into a MemoryMapping; with any other kind it hands the
 * reader to JsonParsers. apply with kind 4 lists transport contexts from SQLite; otherwise it
 * reports whether a cursor has rows. regExp walks text in chunks, and current builds request
 * headers.
 */
package app.transport

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import com.applovin.impl.adview.w_2
import com.google.android.gms.internal.ads.b_2
import constants.AppConstants
import events.EventFactory
import http.RequestConfig
import http.RequestConfigProvider
import http.ResultMapper
import logging.ChunkedLogger
import priority.PriorityConverter
import report.MemoryMapping
import report.ReportEncoding

class TransportAdapter(@JvmField val kind: Int) : JsonObjectParser, RequestConfigProvider, ResultMapper, ChunkedLogger {

override fun filterSegment(reader: JsonReader): Any? {
    if (kind != 0)
        return JsonParsers.parse(reader)

    // The reader must be positioned at an object. Unknown keys are skipped, so field order does
    // not matter.
    reader.beginObject()
    var baseAddress: String? = null
    var emitEvents: String? = null
    var baseSize = 0L
    var size = 0L
    // bit 0x1: "baseAddress" was read, bit 0x2: "size" was read
    var flag = 0
    while (reader.hasNext()) {
        when (reader.nextName()) {
            "name" -> baseAddress = reader.nextString() ?: throw NullPointerException("Null name")
            "baseAddress" -> {
                baseSize = reader.nextLong()
                flag = flag or 0x1
            }
            "size" -> {
                size = reader.nextLong()
                flag = flag or 0x2
            }
            "uuid" -> emitEvents = String(Base64.decode(reader.nextString(), 2), ReportEncoding.CHARSET)
            else -> reader.skipValue()
        }
    }
    reader.endObject()
    // A value of 3 means both numeric fields were seen. The mapping is returned only if "name" was
    // also present.
    if (flag == 3)
        baseAddress?.let { return MemoryMapping(it, emitEvents, baseSize, size) }
    // Collects the names of the absent fields. For example, an object with name and baseAddress
    // but no size has flag 1 and yields " size".
    val sb = StringBuilder()
    if (flag and 0x1 == 0)
        sb.append(" baseAddress")
    if (flag and 0x2 == 0)
        sb.append(" size")
    if (baseAddress == null)
        sb.append(" name")
    throw IllegalStateException(b_2.k("Missing required properties:", sb))
}


override fun apply(o: Any?): Any? = when (kind) {
    // DISTINCT lists each context that has at least one event only once. Column 0 is selected but
    // never read; columns 1 to 3 feed the object from EventFactory.create.
    4 -> (o as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOfNulls<String>(0)).run {
        try {
            val arrayList = ArrayList<Any?>()
            while (moveToNext()) {
                val result = EventFactory.create()
                result.D(getString(1))
                result.d = PriorityConverter.fromInt(getInt(2))
                result.c = getString(3)?.let {
                    // Extras use Base64 DEFAULT decoding; a null column stays null.
                    Base64.decode(it, 0)
                }
                arrayList.add(result.x())
            }
            arrayList
        } finally {
            // Closes the cursor even when reading a row throws.
            close()
        }
    }
    else -> (o as Cursor).count > 0
}

override fun regExp(output: String) {
    var output = output
    // Walks the text in chunks of 1984 characters; the chunks themselves are not used.
    while (true) {
        // Text of 1984 characters or fewer returns at once. For 4000 characters, two passes leave
        // 2016 and then 32.
        if (output.length > 1984) {
            output.substring(0, 1984)
            output = output.substring(1984)
        } else {
            return
        }
    }
}

override fun current(): RequestConfig {
    // Builds a new mutable map on each call, so callers can change the headers without affecting
    // later configs.
    val header = mutableMapOf(
        "Accept" to   "application/vnd.api.v1.0+json; charset: utf-8",
        "User-Agent"  to  AppConstants.UA,
        "X-App-Version" to AppConstants.APP_VERSION,
        "X-App-Fc" to     AppConstants.fc,
        "X-App-MediaSource" to  AppConstants.mediaSource,
        "X-App-BuildChannel" to    AppConstants.buildChannel,
        "Authorization" to  "",
                "Device-Uuid" to  AppConstants.DEVICE_ID,
                "Accept-Language" to    AppConstants.LANG,
                "X-TIMEZONE" to  AppConstants.TIMEZONE,
        "X-OPERATOR" to AppConstants.OPERATOR_INFO
    )
    // The result, built from the same language value sent in Accept-Language, is passed to
    // RequestConfig alongside the headers.
    val param = w_2.n("lang", AppConstants.LANG)

    return RequestConfig(header, param)
}
}
