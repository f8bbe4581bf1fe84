/*
 * Flattens a ScoreModel into a ScoreResult, copying isScored, score and total and rebuilding the
 * nested info as a ScoreInfo with its rank, count and average.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import domain.ScoreInfo
import domain.ScoreResult

object ScoreResultMapper : (ScoreModel) -> ScoreResult {
    override fun invoke(it: ScoreModel): ScoreResult {
        return ScoreResult(
            isScored = it.isScored,
            score = it.score,
            total = it.total,
            info = ScoreInfo(
                rank = it.info.rank,
                count = it.info.count,
                average = it.info.average
            )

        )
    }
}
