/*
 * Runs as a block on a Room connection: invoke casts its input to the SQLite connection and writes
 * each ad configuration with its own prepared insert-or-replace statement, then returns Unit.
 */
package storage

import androidx.sqlite.SQLiteConnection
import app.ads.AdsConfigEntity
import dao.AdConfigDao

/**
 * A write through a DAO, run by Room on the connection it hands over; kind 10 inserts the ad
 * configurations into ads_config (a row with the same page and user is replaced).
 */
class DaoTask(val kind: Int, val dao: AdConfigDao, val items: List<AdsConfigEntity>) : (Any?) -> Any? {
    /**
     * An empty items list runs no statement; an input that is not a SQLiteConnection fails the
     * cast.
     */
    override fun invoke(input: Any?): Any? {
        val db = input as SQLiteConnection
        for (e in items) {
            // use closes each statement after its single step, also when a bind throws.
            db.prepare(
                "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`,`timeReward`,`ids`,`ruleId`,`adLoadRule`,`mixAdIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            ).use { st ->
                st.bindText(1, e.id); st.bindLong(2, e.userId.toLong())
                // Bind indexes start at 1 and follow the column order in the statement; Int fields
                // are widened to Long for the integer binds.
                st.bindText(3, e.platform); st.bindText(4, e.page)
                st.bindText(5, e.pageTitle); st.bindText(6, e.desc)
                st.bindLong(7, e.reward.toLong()); st.bindLong(8, e.showNum.toLong())
                st.bindLong(9, e.interval.toLong()); st.bindLong(10, e.lastShowTime)
                st.bindLong(11, e.totalNum.toLong()); st.bindLong(12, e.versionId.toLong())
                st.bindLong(13, e.pageId.toLong()); st.bindLong(14, e.advertisType.toLong())
                st.bindLong(15, e.nextAdIntervalTime.toLong()); st.bindText(16, e.loopUnit)
                st.bindLong(17, e.loopNum.toLong()); st.bindLong(18, e.timeReward.toLong())
                st.bindText(19, e.ids); st.bindLong(20, e.ruleId.toLong())
                st.bindLong(21, e.adLoadRule.toLong()); st.bindText(22, e.mixAdIds)
                // One step executes the insert; it yields no rows to read.
                st.step()
            }
        }
        // Unit is the block's result, since the write produces no value.
        return Unit
    }
}
