package app.model

/** A tag that matches a search keyword. */
data class SearchTagItem(@JvmField val tagName: String)
