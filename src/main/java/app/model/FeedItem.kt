package app.model

/**
 * Plain class: feedTypeContent is a constructor parameter only, never stored.
 */
class FeedItem(
    val id: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    val feedPubtime: String,
    val feedTime: Long,
    val feedType: Int,
    feedTypeContent: String,
    val feedImages: List<*>,
    val feedCount: Int,
    val isPraised: Boolean
)
