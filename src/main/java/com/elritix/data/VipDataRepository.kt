/*
 * Fetches VIP data from the user API service and converts each reply into a domain model wrapped
 * as an RxSingle.
 */
package com.elritix.data

import nb.EntityMapper
import pc.RxSingle
import qb.UserVipInfoDetail
import qb.VipDailyRewards
import rb.VipRepository

class VipDataRepository(@JvmField val networkProvider: DataContainer) : VipRepository {
    /**
     * The arguments "googleplay" and "1" are fixed, so every call sends the same two values.
     */
    override fun getUserVipProducts(): RxSingle<UserVipInfoDetail> =
        networkProvider.apiProvider.retrofit.userApiService()
            .getUserVipProducts("googleplay", "1")
            .map(EntityMapper::userVipInfoDetail)
            .toRxSingle()

    override fun getVIPDailyRewards(): RxSingle<VipDailyRewards> =
        networkProvider.apiProvider.retrofit.userApiService()
            .getVIPDailyRewards()
            .map { VipDailyRewards(it.title, it.subtitle, it.isReceived, it.iconUrl) }
            .toRxSingle()
}
