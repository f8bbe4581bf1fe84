package com.elritix.domain.model

import java.io.Serializable

/**榜单中的最小榜单实体 */
data class RankingSelect(
        val dataType: Int,
        val rankId: Int,
        val rankTitle: String,
        val iconUrl: String,
        val iconUrlActive: String,
        val rankType: String) : Serializable
