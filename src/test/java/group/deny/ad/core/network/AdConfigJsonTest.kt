/*
 * Checks two generated Moshi adapters: AdRewardModel's is written to JSON and read back, and
 * BiddingPoolConfigModel's reads nested ad-type tiers. The JSON keys differ from the property
 * names, and the tests pin down that mapping.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Moshi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ad reward answer and the bidding-pool settings as the backend sends them. */
class AdConfigJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun rewardAnswerIsWrittenUnderItsKeysAndReadBack() {
        val adapter = AdRewardModelJsonAdapter(moshi)
        // The constructor arguments are code, desc, reward, props_reward, msg, a flag, page and
        // showBookNum, matching what is read back below.
        val json = adapter.toJson(AdRewardModel(0, "ok", 30, 2, "done", true, "reader_rewarded_adsfree", 3))
        val o = JSONObject(json)
        assertEquals(0, o.getInt("code"))
        assertEquals(30, o.getInt("reward"))
        assertEquals(2, o.getInt("props_reward"))
        // The page property is written under the key advertis_page.
        assertEquals("reader_rewarded_adsfree", o.getString("advertis_page"))
        assertEquals(3, o.getInt("show_book_num"))

        // Reading the written JSON back must give the same values, so each key name works in both
        // directions.
        val back = adapter.fromJson(json)!!
        assertEquals(listOf(0, 30, 2, 3), listOf(back.code, back.reward, back.props_reward, back.showBookNum))
        assertEquals(listOf("ok", "done", "reader_rewarded_adsfree"), listOf(back.desc, back.msg, back.page))
    }

    @Test
    fun biddingPoolReadsItsTiersOfAdTypes() {
        val model = BiddingPoolConfigModelJsonAdapter(moshi).fromJson(
            """{"pricingTimes":2,"moreStandard":0.5,"adsPondList":[["native","interstitial"],["rewarded_video"]]}"""
        )!!
        assertEquals(2, model.biddingTime)
        assertEquals(0.5f, model.priceStandard)
        assertEquals(listOf(listOf("native", "interstitial"), listOf("rewarded_video")), model.biddingPool)
    }
}
