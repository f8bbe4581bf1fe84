/*
 * Builds AdEvent records from ad load results and reports ad lifecycle moments as analytics
 * events. createEvent normalizes a raw result into an AdEvent. Each track method then copies that
 * event's fields into a JSONObject under fixed ad_ keys and sends it through
 * EventTracker.sensorsApi under its own event name. trackAdRevenue also reports the revenue to
 * Adjust, and every track path returns without sending anything while the shared tracker is null.
 * The companion also holds one handoff slot: startHandoff fills it under a new key, and
 * clearHandoff empties it only for that key or for null.
 */
package ads

import app.ralsavio.AdEvent
import app.ralsavio.CachedNativeAd
import adutil.AdUtils
import app.data.dao.AppUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.xm.analytics.EventTracker
import java.util.UUID
import org.json.JSONObject

class AdEvents {

    companion object {
        /**
         * Two shared instances; startHandoff is the only instance member, and a call on either one
         * writes the same companion handoff slot.
         */
        val primary = AdEvents()
        val secondary = AdEvents()
        /**
         * Only ever checked for null here: each track method returns early while it is unset, so
         * it must be assigned before any event can be sent.
         */
        var tracker: AppUtils? = null
        /**
         * Holds at most one HandoffItem at a time; each successful startHandoff replaces whatever
         * was there.
         */
        var handoff: HandoffItem? = null

        /**
         * Main builder. On success resultCode becomes "200" and message becomes empty; on failure
         * they carry errorCode and errorMsg. Network 0 maps to "admob" and any other value to
         * "max". adType fills both adType and adPageType, and a null source or sourceId becomes an
         * empty string.
         */
        fun createEvent(
            page: String,
            adId: String,
            adType: String,
            price: Double = 0.0,
            success: Boolean,
            errorCode: String = "",
            errorMsg: String = "",
            time: Long = 0L,
            currency: String = "USD",
            precisionType: Int = -1,
            adUuid: String? = null,
            sourceId: String? = null,
            source: String? = null,
            network: Int
        ): AdEvent {
            // A supplied adUuid is kept so that the load, impression and revenue events for one ad
            // can share it; otherwise each call gets a fresh random id.
            val uuid = adUuid ?: UUID.randomUUID().toString()
            // Any page that AdUtils.isRewardsPopup accepts is reported under the single position
            // "RewardsPopup"; trackAdInventory applies the same mapping.
            val position = if (AdUtils.isRewardsPopup(page)) "RewardsPopup" else page
            return AdEvent(
                adUuid = uuid,
                page = position,
                adId = adId,
                adType = adType,
                adPageType = adType,
                resultCode = if (success) "200" else errorCode,
                mediation = if (network == 0) "admob" else "max",
                message = if (success) "" else errorMsg,
                price = price,
                source = source ?: "",
                sourceId = sourceId ?: "",
                adTime = time,
                currency = currency,
                precisionType = precisionType
            )
        }

        /**
         * The form the MAX load listeners call: placement is the ad unit id, adFormat the ad
         * type, obtainCreativeId whether the request succeeded, creativeId the event's uuid,
         * networkName its source, responseTime its ad time and adFormatType the network.
         */
        fun createEvent(
            page: String,
            placement: String,
            adFormat: String,
            obtainCreativeId: Boolean,
            revenue: Double = 0.0,
            creativeId: String? = null,
            networkName: String? = null,
            responseTime: Long = 0L,
            adFormatType: Int,
            errorCode: String = "",
            errorMessage: String = "",
        ): AdEvent = createEvent(
            page, placement, adFormat, revenue, obtainCreativeId, errorCode, errorMessage, responseTime,
            adUuid = creativeId, source = networkName, network = adFormatType,
        )

        /**
         * A null key clears whatever is held, while a non-null key clears only a matching item. A
         * caller still holding the key of an older handoff therefore cannot drop one that replaced
         * it. An empty slot returns at once.
         */
        fun clearHandoff(key: String?) {
            val current = handoff ?: return
            if (key == null || current.key == key) {
                handoff = null
            }
        }

        /**
         * Sends sk_ad_click. Like the other track methods, it does nothing for a null event or an
         * unset tracker, and nothing is sent when EventTracker.sensorsApi is null.
         */
        fun trackAdClick(event: AdEvent?) {
            if (event == null || tracker == null) return
            val uuid = event.adUuid
            val page = event.page
            val placementId = event.adId
            val adType = event.adType
            val adPageType = event.adPageType
            val resultCode = event.resultCode
            val mediation = event.mediation
            val message = event.message
            val price = event.price
            val source = event.source
            val sourceId = event.sourceId
            // Click, close, impression and reward all send these same eleven keys. Revenue adds
            // currency and precision type, while response swaps price for ad_time and leaves out
            // ad_from_type.
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_from_type", adPageType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_price", price)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            EventTracker.sensorsApi?.track("sk_ad_click", props)
        }

        /**
         * Same null guards and properties as trackAdClick, sent under the event name sk_ad_close.
         */
        fun trackAdClose(event: AdEvent?) {
            if (event == null) return
            val adType = event.adType
            val page = event.page
            if (tracker == null) return
            val uuid = event.adUuid
            val placementId = event.adId
            val adPageType = event.adPageType
            val resultCode = event.resultCode
            val mediation = event.mediation
            val message = event.message
            val price = event.price
            val source = event.source
            val sourceId = event.sourceId
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_from_type", adPageType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_price", price)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            EventTracker.sensorsApi?.track("sk_ad_close", props)
        }

        /**
         * Same guards and properties as trackAdClick, sent as sk_ad_impression.
         */
        fun trackAdImpression(event: AdEvent?) {
            if (event == null || tracker == null) return
            val uuid = event.adUuid
            val page = event.page
            val placementId = event.adId
            val adType = event.adType
            val adPageType = event.adPageType
            val resultCode = event.resultCode
            val mediation = event.mediation
            val message = event.message
            val price = event.price
            val source = event.source
            val sourceId = event.sourceId
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_from_type", adPageType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_price", price)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            EventTracker.sensorsApi?.track("sk_ad_impression", props)
        }

        /**
         * Reports what a show request at the page found: "200" when an ad was shown, otherwise
         * the reason code (402: none cached, 1404: page not configured, ...). kind is the
         * caller's ad format.
         */
        fun reportShowStatus(kind: Int, page: String, resultCode: String) {
            // Forwards with no mediation, so trackAdInventory takes ad_type from
            // AdUtils.adTypeOf(page).
            trackAdInventory(page, resultCode)
        }

        /**
         * Needs no AdEvent, unlike the other track methods. It builds its own small property set
         * for sk_ad_inventory, with an empty ad_message and no placement, price or source.
         */
        fun trackAdInventory(page: String, resultCode: String, mediation: String? = null) {
            // Any non-null mediation, whatever its text, becomes the fixed ad type "merc"; a null
            // mediation falls back to the page's type from AdUtils.adTypeOf.
            val mediationType = mediation?.let { "merc" }
            if (tracker == null) return
            val position = if (AdUtils.isRewardsPopup(page)) "RewardsPopup" else page
            val placement = mediationType ?: AdUtils.adTypeOf(page)
            val props = JSONObject()
            // A fresh uuid is made on every call, so inventory events are not linked to any load
            // or impression uuid.
            props.put("ad_uuid", UUID.randomUUID().toString())
            props.put("ad_position", position)
            props.put("ad_type", placement)
            props.put("ad_result_code", resultCode)
            props.put("ad_message", "")
            EventTracker.sensorsApi?.track("sk_ad_inventory", props)
        }

        /**
         * Reports the load result as sk_ad_response. It carries ad_time, which is the time or
         * responseTime passed to createEvent, in place of price.
         */
        fun trackAdResponse(event: AdEvent?) {
            if (event == null || tracker == null) return
            val uuid = event.adUuid
            val page = event.page
            val placementId = event.adId
            val adType = event.adType
            val resultCode = event.resultCode
            val mediation = event.mediation
            val message = event.message
            val adTime = event.adTime
            val source = event.source
            val sourceId = event.sourceId
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_time", adTime)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            EventTracker.sensorsApi?.track("sk_ad_response", props)
        }

        /**
         * Sends revenue twice: first to Adjust, then as sk_ad_revenue with the full property set
         * plus currency and precision type.
         */
        fun trackAdRevenue(event: AdEvent?) {
            if (event == null || tracker == null) return
            val page = event.page
            val placementId = event.adId
            val source = event.source
            val currency = event.currency
            val price = event.price
            val mediation = event.mediation
            // The Adjust source follows the mediation set in createEvent: "admob" (network 0)
            // gives "admob_sdk", and anything else gives "applovin_max_sdk".
            val adRevenue = AdjustAdRevenue(if (mediation == "admob") "admob_sdk" else "applovin_max_sdk")
            // Adjust receives price divided by one million, while sk_ad_revenue below keeps the
            // raw price. For example, price 2500000.0 with currency USD reaches Adjust as 2.5 USD.
            adRevenue.setRevenue(price / 1000000.0, currency)
            adRevenue.setAdRevenueNetwork(source)
            adRevenue.setAdRevenueUnit(placementId)
            adRevenue.setAdRevenuePlacement(page)
            Adjust.trackAdRevenue(adRevenue)
            val uuid = event.adUuid
            val adType = event.adType
            val adPageType = event.adPageType
            val resultCode = event.resultCode
            val message = event.message
            val sourceId = event.sourceId
            // Stays -1 unless createEvent was given a precisionType.
            val precisionType = event.precisionType
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_from_type", adPageType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_price", price)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            props.put("ad_currency", currency)
            props.put("ad_precisionType", precisionType)
            EventTracker.sensorsApi?.track("sk_ad_revenue", props)
        }

        /**
         * Same guards and properties as trackAdClick, sent as sk_ad_reward.
         */
        fun trackAdReward(event: AdEvent?) {
            if (event == null || tracker == null) return
            val uuid = event.adUuid
            val page = event.page
            val placementId = event.adId
            val adType = event.adType
            val adPageType = event.adPageType
            val resultCode = event.resultCode
            val mediation = event.mediation
            val message = event.message
            val price = event.price
            val source = event.source
            val sourceId = event.sourceId
            val props = JSONObject()
            props.put("ad_uuid", uuid)
            props.put("ad_position", page)
            props.put("ad_placement_id", placementId)
            props.put("ad_type", adType)
            props.put("ad_from_type", adPageType)
            props.put("ad_result_code", resultCode)
            props.put("ad_mediation", mediation)
            props.put("ad_message", message)
            props.put("ad_price", price)
            props.put("ad_source", source)
            props.put("ad_source_id", sourceId)
            EventTracker.sensorsApi?.track("sk_ad_reward", props)
        }
    }

    /**
     * Synchronized on the instance it is called on. It returns null without touching the slot when
     * the ad reports it is not available. Otherwise it stores a new item under a random key and
     * returns that key, which the caller later passes to clearHandoff.
     */
    @Synchronized
    fun startHandoff(ad: CachedNativeAd, page: String, sourceAdType: String): String? {
        if (!ad.isAvailable()) return null
        val key = UUID.randomUUID().toString()
        // Passing null drops any earlier handoff, regardless of its key, before the new one is
        // stored.
        clearHandoff(null)
        handoff = HandoffItem(key, ad, page, sourceAdType)
        return key
    }
}
