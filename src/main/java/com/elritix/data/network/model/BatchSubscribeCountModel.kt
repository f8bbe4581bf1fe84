/*
 * Pairs an untyped item list with a total, defaulting to empty and zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    val data: List<*> = emptyList<Any>(),
    val total: Int = 0
)
