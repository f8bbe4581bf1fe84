/*
 * Converts a list of stored ad config entities to domain AdConfig objects one by one, keeping
 * their order.
 */
package com.elritix.data

import com.elritix.data.database.entity.AdConfigEntity
import com.elritix.domain.entity.AdConfig

object AdsDataRepositoryGetAllConfigFlow1 : (List<AdConfigEntity>) -> List<AdConfig> {
    override fun invoke(data: List<AdConfigEntity>): List<AdConfig> {
        return data.map {
            com.bumptech.glide.d_2.Q(it)
        }
    }
}
