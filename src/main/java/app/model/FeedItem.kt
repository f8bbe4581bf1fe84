/*
 * Holds one feed post's author, content, images and praise flag.
 */
package app.model

/**
 * feedPubtime and feedTypeContent lack val, so they are not stored as properties.
 */
class FeedItem(
    val id: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    feedPubtime: String,
    val feedTime: Long,
    val feedType: Int,
    feedTypeContent: String,
    val feedImages: List<String>,
    val feedCount: Int,
    val isPraised: Boolean
)
