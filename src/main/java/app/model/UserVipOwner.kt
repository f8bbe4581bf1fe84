/*
 * Holds the user's VIP ownership, including opening and renewal state, a Long expiry time,
 * purchase fields, H5 strings and display text, with vipType held as an Int.
 */
package app.model

data class UserVipOwner(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String,
)
