/*
 * Titled list whose items are untyped Any values held in a mutable ArrayList.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: ArrayList<Any>
)
