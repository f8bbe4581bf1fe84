/*
 * One store navigation entry with title, icon and links.
 */
package app.model

data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int = 1,
    val action: String
)
