/*
 * Holds one reward response decoded from JSON; every property has a default (code -1, numbers 0,
 * strings empty, flag false) that applies when its key is absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdRewardModel(
    @Json(name = "code")
    val code: Int = -1,

    //  描述
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    // 奖励道具
    @Json(name = "props_reward")
    val props_reward: Int = 0,

    // 消息
    @Json(name = "msg")
    val msg: String = "",

    @Json(name = "is_update_version")
    val isUpdate: Boolean = false,

    @Json(name = "advertis_page")
    val page: String = "",
    @Json(name = "show_book_num")
    val showBookNum: Int = 0
)
