package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property money The reward money
 */
@JsonClass(generateAdapter = true)
data class InvitationAwardModel(
    @Json(name = "cash") val money: Int = 0
)
