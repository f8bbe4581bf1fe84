/*
 * Holds timeline points, read from the timeLines key, and is empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTimelineModel(
    val timeLines: IntArray = intArrayOf()
)
