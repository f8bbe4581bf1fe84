/*
 * Holds a channel's numeric id, name, image string and app link string.
 */
package app.model

data class Channel (
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
)
