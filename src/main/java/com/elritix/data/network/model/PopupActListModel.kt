/*
 * Holds a list of PopupActModel and a total; missing keys take the defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActListModel(
    val list: List<PopupActModel> = emptyList(),
    val total: Int = 0
)
