package adapi

import group.deny.ad.core.network.AdsConfigsModel
import group.deny.ad.core.network.RalsaVioConfigModel
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The ad side of the backend: the ad pools (high, middle, bottom) and their common settings, and the
 * ad pages' configs.
 */
interface AdApiService {
    @GET("v1/ads.pool_config")
    fun getPoolConfig(): Single<RalsaVioConfigModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigsModel>
}
