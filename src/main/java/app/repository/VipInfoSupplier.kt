/*
 * Answers a session query chosen by kind: kinds 0 and 1 report whether pointsBalance is positive,
 * and any other kind returns the VIP owner cached under that value, or null.
 */
package app.repository

import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import functions.Function0

class VipInfoSupplier(val owner: SessionManager, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val manager = owner
                manager.pointsBalance > 0
            }
            1 -> {
                val manager = owner
                manager.pointsBalance > 0
            }
            else -> {
                val manager = owner
                // The key depends on pointsBalance, e.g. 42 gives vip_detail_info:user:42, so each
                // value reads its own entry.
                val cacheKey = "vip_detail_info:user:${manager.pointsBalance}"
                val cacheManager = manager.cacheStore
                val raw = cacheManager.getString(cacheKey, "")
                val adapter: JsonAdapter<UserVipOwnerModel> =
                    UserVipOwnerModelJsonAdapter(cacheManager.cache.serializer)
                // A blank entry or a null parse gives null, while malformed JSON makes the Moshi
                // adapter throw, and that is not caught here.
                val model = if (raw.isBlank()) null else adapter.fromJson(raw)
                model?.let { androidx.credentials.t_2.toUserVipOwner(it) }
            }
        }
    }
}
