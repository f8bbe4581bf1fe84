/*
 * Pairs an integer class id with its name as an immutable value.
 */
package app.model

data class ClassItem(
    val classId: Int,
    val className: String
)
