package com.elritix.data

import com.elritix.data.database.entity.AdConfigEntity
import com.elritix.domain.entity.AdConfig

/**
 * Maps one stored ad config row to its domain config through d_2.Q.
 */
object AdsDataRepositoryGetAdConfigByPageFlow1 : (AdConfigEntity) -> AdConfig {
    override fun invoke(entity: AdConfigEntity): AdConfig {
        // Converts the stored entity to the domain config
        return com.bumptech.glide.d_2.Q(entity)
    }
}
