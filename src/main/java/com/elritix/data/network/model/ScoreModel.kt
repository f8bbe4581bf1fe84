/*
 * Holds a score flag, a target, a Long time and a nested ScoreInfoModel, read from is_score,
 * score_target, score_time and score. These default to false, zeros and an all-zero
 * ScoreInfoModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreModel(
    @Json(name = "is_score") val isScore: Boolean = false,
    @Json(name = "score_target") val target: Int = 0,
    @Json(name = "score_time") val time: Long = 0,
    @Json(name = "score") val scoreInfo: ScoreInfoModel = ScoreInfoModel()
)
