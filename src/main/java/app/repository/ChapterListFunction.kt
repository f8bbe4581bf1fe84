/*
 * Converts the outcome of a chapter-list call by mode. Mode 0 handles an error, and any other mode
 * builds a success Resource from the stored items and chapter id.
 */
package app.repository

import androidx.credentials.t_2
import com.elritix.data.network.model.SimpleChapterModel
import functions.Function1
import app.model.MessageInfo
import io.reactivex.Single
import resource.LoadSuccess
import resource.Resource

class ChapterListFunction(val items: List<SimpleChapterModel>,
                          val chapterId: Int,
                          val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        when (this.mode) {
            0 -> {
                // The cast throws if mode 0 receives anything that is not a Throwable.
                val error = p as Throwable
                // Falls back to the given chapters when there are any, otherwise passes the error on
                return if (items.isNotEmpty())
                    Single.just(
                        items.map { t_2.toSimpleChapter(it, chapterId) }
                    )
                else Single.error(error)
            }
            else -> {
                // The MessageInfo is only cast, never read, so every message gives the same
                // result: for example, 3 items and chapterId 7 give a LoadSuccess resource holding
                // that pair.
                return (p as MessageInfo).let {
                    Resource(LoadSuccess, Pair(items, chapterId))
                }
            }
        }
    }
}
