/*
 * Maps rank name models to RankName values, copying id, name, icon and description and keeping the
 * list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import model.RankName

internal object RankingTypeCacheMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>) = it.map {
        RankName(
            id = it.id,
            name = it.name,
            icon = it.icon,
            description = it.description
        )
    }
}
