/*
 * A ranking's id, name and deep link.
 */
package app.model

data class RankTitle(
    val rankId: Int,
    val rankName: String,
    val deepLink: String
) {
    /**
     * Body property, so changing selection leaves equals and hashCode unchanged.
     */
    var selected: Boolean = false
}
