/*
 * Holds one user's account record; identity fields are val, while profile, balance, check-in,
 * VIP-state and session fields are var, so they can change in place.
 */
package app.book.entity

/**
 * Only the last six parameters before userIdentity have defaults: token and lastLoginTime default
 * to null, and expireTime and deadline to -1L. userIdentity has no default, so it must always be
 * passed.
 */
data class UserEntity(
    val uid: Int,
    var nick: String,
    var avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiredTime: Long,
//    vip到期时间
    var coin: Int,
    var premium: Int,
    var premiumNew: Int,
    var userPoints: Int,
//    积分
    var dedicatedPremium: Int,
//    专属赠币
    var checkedIn: Boolean,
//    当日是否已签到
    var vipState: Boolean,
//    vip状态是否正常
    var lastLoginType: Int = 0,
    var token: String? = null,
    var lastLoginTime: Int? = null,
    var expireTime: Long = -1L,
    var deadline: Long = -1L,
    val lang: String = "",
    val userIdentity: Int
)
