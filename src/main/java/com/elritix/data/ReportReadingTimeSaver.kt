/*
 * Works as a callback on a ReadingReportModel. It ignores the model and clears the locally stored
 * reading time for the date it was built with.
 */
package com.elritix.data

import com.elritix.data.database.LocalDataSource
import com.elritix.data.network.model.ReadingReportModel

class ReportReadingTimeSaver(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int,
) : (ReadingReportModel) -> Unit {
    override fun invoke(model: ReadingReportModel) {
        val store = repository.sources.localStore
        val uid = userId
        val date = this.date
        val dao = (store.dataSource as LocalDataSource).database.readingTimeDao()
        // Clears the rows stored under user id 0 and then those stored under the bound user, both
        // for the same date.
        dao.clear(0, date)
        dao.clear(uid, date)
    }
}
