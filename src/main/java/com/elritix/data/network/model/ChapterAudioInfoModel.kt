/*
 * Response shape holding one required audio detail, read from the audio_detail key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAudioInfoModel(
    @Json(name = "audio_detail")
    val audioDetail: AudioDetailModel,
)
