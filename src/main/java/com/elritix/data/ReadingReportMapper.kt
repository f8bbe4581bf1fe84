/*
 * Copies the user id and the totals for seconds, words and chapters from the network report into a
 * domain ReadingReport.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import domain.ReadingReport

object ReadingReportMapper : (ReadingReportModel) -> ReadingReport {
    override fun invoke(it: ReadingReportModel): ReadingReport {
        return ReadingReport(
            userId = it.userId,
            seconds = it.seconds,
            words = it.words,
            chapters = it.chapters
        )
    }
}
