/*
 * Gives Room the UPDATE text and parameter binding for popup, reading-statistic or user rows.
 * createQuery and bind branch on the same kind, so the placeholder count and order match. Each
 * statement sets every column and then repeats its key columns for WHERE, which means key values
 * are bound twice. With UPDATE OR ABORT, SQLite stops the statement and undoes its changes on a
 * constraint conflict.
 */
package app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.book.entity.PopupActEntity
import app.book.entity.ChapterEntity
import app.book.entity.UserEntity

/** Room update adapter for one of three tables, chosen by [kind]. */
class EntityUpdateAdapter(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    public override fun createQuery(): String = when (kind) {
        // Thirteen placeholders: twelve SET columns and the id for WHERE.
        0 -> "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?"
        // Rows are matched on both date and userId together.
        1 -> "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?"
        else -> "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`premium_new` = ?,`user_points` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`expire_time` = ?,`deadline` = ?,`lang` = ?,`user_identity` = ? WHERE `uid` = ?"
    }

    /**
     * The value must be the entity type for this kind, or the cast throws ClassCastException
     * before anything is bound. Indexes are 1-based, as in SQLite.
     */
    public override fun bind(statement: SQLiteStatement, value: Any) {
        when (kind) {
            0 -> { val entity = value as PopupActEntity
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.popPosition.toLong())
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.desc)
                statement.bindText(5, entity.image)
                statement.bindText(6, entity.url)
                statement.bindLong(7, entity.startTime)
                statement.bindLong(8, entity.endTime)
                statement.bindText(9, entity.icon)
                statement.bindText(10, entity.cancelRectF)
                statement.bindText(11, entity.confirmRectF)
                statement.bindLong(12, entity.displayTime.toLong())
                // The same id fills SET and WHERE, so the id column keeps its value.
                statement.bindLong(13, entity.id)
            }
            // Reading statistics come from a ChapterEntity. Every field is widened to Long, and
            // positions 5 and 6 repeat date and userId for the WHERE key.
            1 -> { val entity = value as ChapterEntity
                statement.bindLong(1, entity.date.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindLong(3, entity.totalTimeSeconds.toLong())
                statement.bindLong(4, entity.pendingTimeSeconds.toLong())
                statement.bindLong(5, entity.date.toLong())
                statement.bindLong(6, entity.userId.toLong())
            }
            else -> { val entity = value as UserEntity
                statement.bindLong(1, entity.uid.toLong())
                statement.bindText(2, entity.nick)
                statement.bindText(3, entity.avatar)
                statement.bindText(4, entity.mobile)
                statement.bindText(5, entity.email)
                statement.bindLong(6, entity.emailVerify.toLong())
                statement.bindLong(7, entity.regTime.toLong())
                statement.bindLong(8, entity.vipLevel.toLong())
                statement.bindLong(9, entity.vipTime.toLong())
                statement.bindLong(10, entity.vipExpiredTime)
                statement.bindLong(11, entity.coin.toLong())
                statement.bindLong(12, entity.premium.toLong())
                statement.bindLong(13, entity.premiumNew.toLong())
                statement.bindLong(14, entity.userPoints.toLong())
                statement.bindLong(15, entity.dedicatedPremium.toLong())
                // Booleans are stored as 1 or 0, since SQLite has no boolean type.
                statement.bindLong(16, if (entity.checkedIn) 1L else 0L)
                statement.bindLong(17, if (entity.vipState) 1L else 0L)
                statement.bindLong(18, entity.lastLoginType.toLong())
                val a19 = entity.token
                // token and lastLoginTime may be null, and then they bind SQL NULL.
                if (a19 == null) statement.bindNull(19) else statement.bindText(19, a19)
                val a20 = entity.lastLoginTime
                if (a20 == null) statement.bindNull(20) else statement.bindLong(20, a20.toLong())
                statement.bindLong(21, entity.expireTime.toLong())
                statement.bindLong(22, entity.deadline.toLong())
                statement.bindText(23, entity.lang)
                statement.bindLong(24, entity.userIdentity.toLong())
                // Parameter 25 repeats uid for WHERE, making 25 placeholders in all.
                statement.bindLong(25, entity.uid.toLong())
            }
        }
    }
}
