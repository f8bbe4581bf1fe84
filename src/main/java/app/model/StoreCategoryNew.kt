/*
 * A store category group keyed by an Int groupId, with cover and app link.
 */
package app.model

data class StoreCategoryNew(
    val groupId: Int,
    val name: String,
    val cover: String,
    val appLink: String
)
