/*
 * Runs a blocking query on the work-tag database for workSpecId, appends the strings it returns to
 * the caller's ids list, then returns the matching work spec.
 */
package androidx.work.impl

import androidx.room.util.DBUtil
import app.dispatch.PagePredicate
import java.util.concurrent.Callable

class WorkDeletionCallable(
    val owner: DetailViewModel,
    val ids: ArrayList<String>,
    val workSpecId: String,
) : Callable<Any?> {

    override fun call(): Any? {
        val database = owner.database
        val workTagDao = database.workTagDao()
        val workSpecId = workSpecId
        val descendants =
            DBUtil.performBlocking(
                workTagDao.database,
                true,
                false,
                PagePredicate(workSpecId, 18),
            ) as List<String>
        // ids is changed in place, so the caller sees the added entries.
        ids.addAll(descendants)
        return database.workSpecDao().getWorkSpec(workSpecId)
    }

}
