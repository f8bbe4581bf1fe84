package app.model

// mobile and lang are checked but not kept
class UserProfile(
    val id: Int,
    val nick: String,
    val avatar: String,
    mobile: String,
    val email: String,
    val isBound: Boolean,
    val expireTime: Long,
    val level: Int,
    val score: Int,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val status: Int,
    val registerTime: Long,
    lang: String,
    val langId: Int
)
