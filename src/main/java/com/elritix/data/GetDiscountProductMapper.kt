/*
 * Converts a discount product model into DiscountProductInfo, copying scalar fields directly and
 * rebuilding each rank and privilege into its domain type while keeping list order.
 */
package com.elritix.data

import domain.DiscountProductInfo
import domain.DiscountRankInfo
import domain.PrivilegeInfo
import com.elritix.data.network.model.DiscountProductModel

internal object GetDiscountProductMapper : (DiscountProductModel) -> DiscountProductInfo {
    /**
     * Empty ranks or privileges lists produce empty lists; tags is passed through unchanged.
     */
    override fun invoke(it: DiscountProductModel): DiscountProductInfo = DiscountProductInfo(
        it.id,
        it.title,
        it.subtitle,
        it.type,
        it.image,
        it.desc,
        it.ranks.map { rank ->
            DiscountRankInfo(rank.level, rank.discount, rank.title, rank.coin, rank.premium, rank.productId)
        },
        it.rule,
        it.privileges.map { privilege ->
            PrivilegeInfo(privilege.icon, privilege.title, privilege.desc)
        },
        it.tags
    )
}
