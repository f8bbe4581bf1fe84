/*
 * Describes one ranking tab: its icons, type id and title, a serializable list of RankingSelect
 * entries, and group fields that may be left out.
 */
package com.elritix.domain.model

import java.io.Serializable

/**榜单的一级标签 */
data class RankingTab(
        val iconUrl: String,
        val iconUrlActive: String,
        val rankingSelectList: List<RankingSelect>,
        val rankTypeId: Int,
        val rankTypeTitle: String,
        val rankGroupId: Int, // 缺省
        val rankGroupTitle: String // 缺省
) : Serializable {
    /**
     * Builds a tab without group data by setting the group id to 0 and the group title to an empty
     * string.
     */
    constructor(iconUrl: String,
                iconUrlActive: String,
                rankingSelectList: List<RankingSelect>,
                rankTypeId: Int,
                rankTypeTitle: String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
