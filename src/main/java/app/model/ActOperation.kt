/*
 * Immutable record whose equality and copy cover all fourteen fields.
 */
package app.model

/**
 * Both rect lists are star-projected, so their elements read as Any?.
 */
data class ActOperation(
    val id: Int,
    val title: String,
    val desc: String,
    val url: String,
    val groupId: Int,
    val startTime: Int,
    val endTime: Int,
    val updateTime: Float,
    val popPosition: Int,
    val popType: Int,
    val popRelationId: Int,
    val image: String,
    val cancelRect: List<*>,
    val confirmRect: List<*>
)
