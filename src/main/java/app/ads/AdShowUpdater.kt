/*
 * Updates the ads_config row matching a page and user after an ad is shown, as a function object
 * the caller invokes with an open SQLiteConnection. Mode 0 also lowers showNum; any other mode
 * only stamps lastShowTime. Each branch prepares one statement, binds its three parameters, runs
 * it with a single step, then closes it.
 */
package app.ads

import androidx.sqlite.SQLiteConnection

class AdShowUpdater(
    val userId: Int,
    val mode: Int,
    val lastShowTime: Long,
    val page: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (mode) {

            // Decrements the remaining show count (down to -1) and records the show time
            0 -> {
                // For example, showNum 2 becomes 1, and 0 or any negative value becomes -1.
                val statement = _connection.prepare("update ads_config set showNum = case when showNum > 0 then showNum - 1 else -1 end, lastShowTime=?  where page=? and userId=?")
                try {
                    statement.bindLong(1, lastShowTime)
                    statement.bindText(2, page)
                    // userId is widened to Long because binding goes through bindLong.
                    statement.bindLong(3, userId.toLong())
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or step throws.
                    statement.close()
                }
            }

            else -> {
                // Any mode other than 0 leaves showNum unchanged.
                val statement = _connection.prepare("update ads_config set lastShowTime=?  where page=? and userId=?")
                try {
                    statement.bindLong(1, lastShowTime)
                    statement.bindText(2, page)
                    statement.bindLong(3, userId.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
