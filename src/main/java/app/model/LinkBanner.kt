/*
 * Immutable banner value of three strings: url, image and floatImage.
 */
package app.model

data class LinkBanner(
    val url: String,
    val image: String,
    val floatImage: String,
)
