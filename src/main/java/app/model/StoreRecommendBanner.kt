/*
 * Describes one store banner; every field, ids and group included, is kept as a String.
 */
package app.model

data class StoreRecommendBanner (
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)
