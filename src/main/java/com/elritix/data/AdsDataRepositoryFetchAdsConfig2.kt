/*
 * Saves a fetched ads configuration for the current user. It stamps the fetch time under a
 * per-user key and turns each config into a database row. It then copies lastShowTime from any
 * stored row with the same page, and replaces the user's rows. The stored rows are read before the
 * delete so those times survive.
 */
package com.elritix.data

import com.elritix.data.database.entity.AdConfigEntity
import com.elritix.domain.entity.AdsConfigs
import kotlin.Unit

class AdsDataRepositoryFetchAdsConfig2(private val repository: AdsDataRepository) : (AdsConfigs) -> Unit {
    override fun invoke(configs: AdsConfigs) {
        // 更新 配置获取时间
        repository.userSession.cacheHelper.putTime(System.currentTimeMillis(), "ads_config_update_time:${repository.userSession.userId()}")

        // 从已存储的同一页面配置中读取上次展示时间，存于新配置中
        val userIdFlag = repository.userSession.userId()
        val adConfigDao = repository.userSession.databaseHolder.provider.database.adConfigDao()
        val hasSaved = adConfigDao.query(userIdFlag)
        val newAdsConfigs = configs.configs.values.map { AdConfigEntity(it.id, userIdFlag, it.show, it.showNum, it.interval, it.reward, it.page, it.pageTitle, it.desc, 0L,it.rewardTime,it.loopCompany,it.loopChapter,it.versionId,it.pageId,it.eachChapterAdNum,it.nextAdIntervalTime,it.advertisType) }
        // Pages with no stored match keep 0L; if several stored rows share a page, find takes the
        // first.
        newAdsConfigs.forEach { new ->
            hasSaved.find { it.page == new.page }?.let {
                new.lastShowTime = it.lastShowTime
            }
        }

        // 先清空本地旧配置
        adConfigDao.deleteByUserId(userIdFlag)

        // 保存新的配置至本地
        adConfigDao.insertList(newAdsConfigs)
    }
}
