/*
 * Response wrapper whose single required data field holds an NdlDataModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataRespModel(
    val data: NdlDataModel
)
