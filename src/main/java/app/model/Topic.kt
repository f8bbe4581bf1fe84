/*
 * Immutable topic record of five strings, including a string id.
 */
package app.model

data class Topic(
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
)
