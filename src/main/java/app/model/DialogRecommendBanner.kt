/*
 * Holds a recommendation banner's link, title and image location as immutable strings.
 */
package app.model

data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String
)
