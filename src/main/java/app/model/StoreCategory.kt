/*
 * One store category: name, string id, cover and an Int type.
 */
package app.model

data class StoreCategory(
    val name: String,
    val id: String,
    val cover: String,
    val type: Int
)
