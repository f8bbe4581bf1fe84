/*
 * Extension functions mapping network models to the domain and result types.
 */
package networkmapper

import cc.EmailCodeResult
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.SimpleChapterModel
import domain.Chapter

/** Network models to domain models. */
fun MessageModel.toMessageResult(): EmailCodeResult = EmailCodeResult(code, desc)

/**
 * price is passed by name, so it binds wherever Chapter declares it.
 */
fun SimpleChapterModel.toChapter(bookId: Int): Chapter = Chapter(id, bookId, title, vip, price = price)
