/*
 * Immutable pairing of a numeric status id with its display name.
 */
package app.model

data class StatusItem(val statusId: Int, val statusName: String)
