package app.repository

/** Kind 0: once the cloud history has taken the ids, the list of ids sent is emptied. */
class HistoryIdsMapper(val bookIds: ArrayList<String>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        bookIds.clear()
        return Unit
    }
}
