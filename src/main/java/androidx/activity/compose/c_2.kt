package androidx.activity.compose

import androidx.sqlite.SQLiteConnection
import app.audio.BookAudioDataProvider
import app.data.dao.ChapterDao
import app.data.dao.HistoryDao
import app.data.dao.ProgressDao
import app.data.dao.ShelfDao
import app.data.dao.StatsDao
import app.model.ChapterAudios

/**
 * The app's merged one-argument callback under its short name (no library class of this name):
 * [kind] picks the job, [first] and [second] are what that job captured.
 * 22: a failed channel-list fetch; with cached channels ([first]) the emitter ([second]) completes,
 * without them it fails. 23: the audio chapter list arrived for the provider ([first]); it
 * replaces the provider's chapter ids and goes to the callback ([second]). 25-29: Room writes of
 * the entity ([second]) through the DAO's ([first]) insert adapter on the open connection.
 */
class c_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            22 -> {
                val emitter = second as io.reactivex.Emitter<Any?>
                if (first != null) emitter.onComplete() else emitter.onError(p1 as Throwable)
            }
            23 -> {
                val provider = first as BookAudioDataProvider
                val list = (p1 as ChapterAudios).chapters.map { it as Int }
                // Replaced rather than appended so positions match the latest loaded book.
                provider.chapterIds.clear()
                provider.chapterIds.addAll(list)
                (second as Function1<Any?, Unit>).invoke(list)
            }
            25 -> (first as ChapterDao).lock.insert(p1 as SQLiteConnection, second as Any)
            26 -> (first as ProgressDao).lock.insert(p1 as SQLiteConnection, second as Any)
            27 -> (first as StatsDao).lock.insert(p1 as SQLiteConnection, second as Any)
            29 -> (first as ShelfDao).lock.insert(p1 as SQLiteConnection, second as Any)
            else -> (first as HistoryDao).lock.insert(p1 as SQLiteConnection, second as Any)
        }
        return Unit
    }
}
