package app.loadmore

import app.welfare.WelfareManager

/**
 * Success step of a reward claim by ids; [kind] 25 is WelfareManager's reading rewards: the
 * claimed records of [owner] become claimable ("receive"), under the manager's lock so a chapter
 * read never sees the list half rewritten.
 */
class IndexedConsumer(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val ids: List<Int>,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val manager = owner as WelfareManager
        synchronized(manager) {
            manager.receivedRecords.forEachIndexed { index, record ->
                if (ids.contains(record.benefitId)) {
                    manager.receivedRecords[index] = record.copy(statusCode = "receive")
                }
            }
        }
    }
}
