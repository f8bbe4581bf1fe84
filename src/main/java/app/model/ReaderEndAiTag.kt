/*
 * Immutable tag made of a name plus a boolean same flag.
 */
package app.model

data class ReaderEndAiTag(
    val name: String,
    val same: Boolean
)
