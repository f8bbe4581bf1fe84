/*
 * Room insert adapter whose integer tag selects one table: createQuery gives that table's INSERT
 * OR REPLACE statement, and bind fills the statement's placeholders from one entity cast to the
 * tag's type. Room prepares the statement from createQuery and then calls bind for each entity, so
 * the two `when` blocks must agree for every tag. Each placeholder's 1-based index is the position
 * of its column in the query's column list. An unknown tag throws IllegalArgumentException from
 * both methods.
 */
package androidx.work.impl.model

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookmarkEntity
import app.book.entity.ChapterEntity
import app.book.entity.HistoryEntity
import app.book.entity.PaymentOrderEntity
import app.book.entity.PopupActEntity
import app.book.entity.SubscribeEntity
import app.book.entity.UserEntity

/**
 * The DAOs' Room insert adapter; [tag] is the DAO's tag and picks the table (7 book, 8 library,
 * 11 payment_order, 12 PopupActEntity, 13 reading_statistic, 15 history_op, 17 bookmark, 18 user). A row with the same key is
 * replaced.
 */
class b_2(val tag: Int) : EntityInsertAdapter<Any>() {

    /**
     * With OR REPLACE, a row that clashes on the table's key is deleted and the new row is
     * inserted in its place. To add or move a column, change the column list, the count of ? marks
     * and the bind indexes together. If they disagree, values land in the wrong columns, or
     * binding fails on an index with no placeholder.
     */
    override fun createQuery(): String = when (tag) {
        // Thirty-four columns and thirty-four placeholders. The last column, vert, is filled from
        // the book's nested cover object rather than from a field of the book itself.
        7 -> "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`isTts`,`totalPv`,`existAiTag`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        13 -> "INSERT OR REPLACE INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)"
        // Tag 14 has its own statement here and a matching branch in bind, so subscribe rows go
        // through this adapter as well.
        14 -> "INSERT OR REPLACE INTO `subscribe` (`bookId`,`userId`,`chapterId`,`entire`) VALUES (?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)"
        17 -> "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`) VALUES (?,?,?,?,?,?,?,?)"
        18 -> "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`premium_new`,`user_points`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`expire_time`,`deadline`,`lang`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalArgumentException("No table for tag $tag")
    }

    /**
     * Each branch casts entity to its tag's type, so a mismatched entity throws ClassCastException
     * before anything is bound. Int fields are widened with toLong because integer binding takes a
     * Long. Boolean fields go through bindBoolean, which binds them as 1 or 0.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (tag) {
            // Indexes follow the book column list. For example, index 20 is entireSubscribe and
            // index 25 is score.
            7 -> { val e = entity as BookEntity
                statement.bindLong(1, e.bookId.toLong()); statement.bindText(2, e.name)
                statement.bindLong(3, e.chapterCount.toLong()); statement.bindText(4, e.authorName)
                statement.bindLong(5, e.authorId.toLong()); statement.bindText(6, e.caption)
                statement.bindText(7, e.shortCaption); statement.bindText(8, e.category)
                statement.bindText(9, e.subcategory); statement.bindLong(10, e.lastChapterId.toLong())
                statement.bindText(11, e.lastChapterTitle); statement.bindLong(12, e.chapterUpdateTime)
                statement.bindLong(13, e.voteNumber.toLong()); statement.bindLong(14, e.readNumber.toLong())
                statement.bindLong(15, e.status.toLong()); statement.bindText(16, e.label)
                statement.bindText(17, e.tags); statement.bindLong(18, e.wordCount.toLong())
                statement.bindLong(19, e.sectionId.toLong()); statement.bindBoolean(20, e.entireSubscribe)
                statement.bindLong(21, e.bookUpdateTime); statement.bindLong(22, e.chapterLatestUpdate)
                statement.bindText(23, e.evaluation); statement.bindBoolean(24, e.bookUpdateState)
                statement.bindDouble(25, e.score.toDouble()); statement.bindText(26, e.bookTag)
                statement.bindLong(27, e.createTime); statement.bindText(28, e.copyright)
                statement.bindLong(29, e.isOriginal.toLong()); statement.bindText(30, e.ageClass)
                statement.bindBoolean(31, e.isTts); statement.bindText(32, e.totalPv)
                statement.bindBoolean(33, e.existAiTag)
                // The embedded cover: no cover leaves its column null.
                val cover = e.cover
                if (cover == null) statement.bindNull(34) else statement.bindText(34, cover.vert)
            }
            // Thirteen values, with the two booleans at 7 (favorite) and 8 (autoSubscribe).
            // badgeText and badgeColor end the list at 12 and 13.
            8 -> { val e = entity as BookLibraryEntity
                statement.bindLong(1, e.bookId.toLong()); statement.bindLong(2, e.chapterId.toLong())
                statement.bindLong(3, e.chapterPosition.toLong()); statement.bindLong(4, e.indexPosition.toLong())
                statement.bindText(5, e.chapterTitle); statement.bindLong(6, e.readTime)
                statement.bindBoolean(7, e.favorite); statement.bindBoolean(8, e.autoSubscribe)
                statement.bindLong(9, e.favTime); statement.bindLong(10, e.isGive.toLong())
                statement.bindLong(11, e.uid.toLong()); statement.bindText(12, e.badgeText)
                statement.bindText(13, e.badgeColor)
            }
            // skuId comes first and id second, because that is the query's column order for
            // payment_order. price is bound as a Double.
            11 -> { val e = entity as PaymentOrderEntity
                statement.bindText(1, e.skuId); statement.bindText(2, e.id); statement.bindLong(3, e.coin.toLong())
                statement.bindLong(4, e.premium.toLong()); statement.bindDouble(5, e.price); statement.bindLong(6, e.createTime)
                statement.bindLong(7, e.status.toLong()); statement.bindText(8, e.statusDesc); statement.bindLong(9, e.expiryTime)
                statement.bindText(10, e.channel); statement.bindLong(11, e.orderType.toLong()); statement.bindText(12, e.purchaseToken) }
            // id and the three time fields are bound as Long without widening. The two RectF
            // fields are stored as text.
            12 -> { val e = entity as PopupActEntity
                statement.bindLong(1, e.id); statement.bindLong(2, e.popPosition.toLong())
                statement.bindText(3, e.title); statement.bindText(4, e.desc)
                statement.bindText(5, e.image); statement.bindText(6, e.url)
                statement.bindLong(7, e.startTime); statement.bindLong(8, e.endTime)
                statement.bindText(9, e.icon); statement.bindText(10, e.cancelRectF)
                statement.bindText(11, e.confirmRectF); statement.bindLong(12, e.displayTime)
            }
            // Four integer values, in the order date, userId, totalTimeSeconds and
            // pendingTimeSeconds, matching the reading_statistic column list.
            13 -> { val e = entity as ChapterEntity
                statement.bindLong(1, e.date.toLong()); statement.bindLong(2, e.userId.toLong())
                statement.bindLong(3, e.totalTimeSeconds.toLong()); statement.bindLong(4, e.pendingTimeSeconds.toLong())
            }
            // The last of the four subscribe values, entire, is a boolean stored as 1 or 0.
            14 -> { val e = entity as SubscribeEntity
                statement.bindLong(1, e.bookId.toLong()); statement.bindLong(2, e.userId.toLong())
                statement.bindLong(3, e.chapterId.toLong()); statement.bindBoolean(4, e.entire) }
            15 -> { val e = entity as HistoryEntity
                // A null id lets SQLite assign the next one.
                val id = e.id
                if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
                // After the id, the remaining four history values are Int fields widened to Long,
                // in the query's order.
                statement.bindLong(2, e.uid.toLong()); statement.bindLong(3, e.bookId.toLong())
                statement.bindLong(4, e.chapterId.toLong()); statement.bindLong(5, e.readTime.toLong())
            }
            // Eight bookmark values. The two text fields are at 5 and 6, and userId is last, at 8.
            17 -> { val e = entity as BookmarkEntity
                statement.bindLong(1, e.bookId.toLong()); statement.bindLong(2, e.chapterId.toLong())
                statement.bindLong(3, e.chapterPosition.toLong()); statement.bindLong(4, e.indexPosition.toLong())
                statement.bindText(5, e.chapterTitle); statement.bindText(6, e.markDesc)
                statement.bindLong(7, e.createTime); statement.bindLong(8, e.userId.toLong())
            }
            // Twenty-four user values. The only nullable ones are token and lastLoginTime, which
            // are handled below.
            18 -> { val e = entity as UserEntity
                statement.bindLong(1, e.uid.toLong()); statement.bindText(2, e.nick)
                statement.bindText(3, e.avatar); statement.bindText(4, e.mobile)
                statement.bindText(5, e.email); statement.bindLong(6, e.emailVerify.toLong())
                statement.bindLong(7, e.regTime); statement.bindLong(8, e.vipLevel.toLong())
                statement.bindLong(9, e.vipTime); statement.bindLong(10, e.vipExpiredTime)
                statement.bindLong(11, e.coin.toLong()); statement.bindLong(12, e.premium.toLong())
                statement.bindLong(13, e.premiumNew.toLong()); statement.bindLong(14, e.userPoints.toLong())
                statement.bindLong(15, e.dedicatedPremium.toLong()); statement.bindBoolean(16, e.checkedIn)
                statement.bindBoolean(17, e.vipState); statement.bindLong(18, e.lastLoginType.toLong())
                val token = e.token
                // A null token is stored as SQL NULL, not as an empty string.
                if (token == null) statement.bindNull(19) else statement.bindText(19, token)
                val lastLoginTime = e.lastLoginTime
                // lastLoginTime is widened only after the null check. A null value binds NULL at
                // index 20.
                if (lastLoginTime == null) statement.bindNull(20) else statement.bindLong(20, lastLoginTime.toLong())
                statement.bindLong(21, e.expireTime); statement.bindLong(22, e.deadline)
                // lang at 23 and userIdentity at 24 close the list, matching the last two columns
                // of the user query.
                statement.bindText(23, e.lang); statement.bindLong(24, e.userIdentity.toLong())
            }
            else -> throw IllegalArgumentException("No table for tag $tag")
        }
    }
}
