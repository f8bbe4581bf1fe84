/*
 * Builds RankName values from network rank name models, one per element in order, copying id,
 * name, icon and description.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import model.RankName

internal object RankingTypeMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>) = it.map {
        RankName(
            id = it.id,
            name = it.name,
            icon = it.icon,
            description = it.description
        )
    }
}
