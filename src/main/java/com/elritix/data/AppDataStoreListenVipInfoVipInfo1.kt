/*
 * Loads the current user's cached VIP details from the string cache and converts them to VipInfo,
 * returning null when nothing usable is stored.
 */
package com.elritix.data

import domain.VipInfo
import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter

internal class AppDataStoreListenVipInfoVipInfo1(private val appDataStore: AppDataStore) :
    () -> VipInfo? {
    override operator fun invoke(): VipInfo? {
        // The key contains userId, so each user reads a separate cache entry; when the key is
        // absent, the default given here comes back.
        val json = appDataStore.cacheHelper.getString(
            "vip_detail_info:user:${appDataStore.userId}",
            ""
        )
        val adapter: JsonAdapter<UserVipOwnerModel> =
            UserVipOwnerModelJsonAdapter(appDataStore.cacheHelper.cacheProvider.moshi())
        // A blank string skips parsing and gives null; Moshi's fromJson can also return null, and
        // toVipInfo is then skipped.
        val model = if (json.isNotBlank()) adapter.fromJson(json) else null
        return model?.toVipInfo()
    }
}
