/*
 * Maps the network ads configuration into the domain AdsConfigs, keeping the same map keys and
 * building one AdConfig per entry from that entry's fields.
 */
package com.elritix.data

import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.domain.entity.AdConfig
import com.elritix.domain.entity.AdsConfigs

object AdsDataRepositoryFetchAdsConfig1 : (AdsConfigsModel) -> AdsConfigs {
    override fun invoke(it: AdsConfigsModel): AdsConfigs {
        return AdsConfigs(it.configs.mapValues { entry ->
            with(entry.value) {
                // Arguments are passed by position, so reordering the AdConfig constructor would
                // silently swap values; the ninth argument is always 0L rather than a model field.
                AdConfig(
                    id,
                    show,
                    showNum,
                    interval,
                    reward,
                    page,
                    pageTitle,
                    desc,
                    0L,
                    rewardTime,
                    loopCompany,
                    loopChapter,
                    versionId,
                    pageId,
                    eachChapterAdNum,
                    nextAdIntervalTime,
                    advertisType
                )
            }
        })
    }
}
