/*
 * Immutable sort option that pairs a numeric id with a code and a display name.
 */
package app.model

data class SortItem(val id: Int, val code: String, val name: String)
