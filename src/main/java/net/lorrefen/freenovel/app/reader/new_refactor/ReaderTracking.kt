package net.lorrefen.freenovel.app.reader.new_refactor

import com.xm.analytics.EventTracker
import org.json.JSONObject

/** The reader's listen button was tapped for [bookId], from [sourcePosition]. */
fun EventTracker.trackAudioBookClick(bookId: String, sourcePosition: String) {
    sensorsApi?.track("audio_book_click", JSONObject().put("book_id", bookId).put("source_position", sourcePosition))
}
