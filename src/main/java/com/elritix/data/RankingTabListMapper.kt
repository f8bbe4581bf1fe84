/*
 * Converts the network ranking tab list into a RankingTabList. Each tab and each of its select
 * options is rebuilt field by field, and list order is kept.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import model.RankingTabList

internal object RankingTabListMapper : (RankingTabListModel) -> RankingTabList {
    /**
     * Only the listed fields carry over. An empty tabs list gives an empty RankingTabList. Each
     * tab's selects are mapped inside that tab, so the nesting stays the same and a tab with no
     * selects maps to one with an empty list.
     */
    override fun invoke(it: RankingTabListModel) = RankingTabList(
        tabs = it.tabs.map { tab ->
            RankingTab(
                id = tab.id,
                title = tab.title,
                selects = tab.selects.map { select ->
                    RankingSelect(
                        id = select.id,
                        name = select.name,
                        icon = select.icon,
                        description = select.description,
                        sort = select.sort,
                        status = select.status
                    )
                },
                type = tab.type,
                desc = tab.desc,
                position = tab.position,
                url = tab.url
            )
        }
    )
}
