/*
 * Pairs a selected status item with a selected sort item, and either of them may be null.
 */
package app.model

data class FilterResult(val selectedStatus: StatusItem?, val selectedSort: SortItem?)
