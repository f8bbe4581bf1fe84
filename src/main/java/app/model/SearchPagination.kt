package app.model

/** A page of search results (v1/search.book_name) with the tags and classes that match the keyword. */
data class SearchPagination(
    @JvmField val searchResults: List<SearchBook>,
    @JvmField val total: Int,
    @JvmField val next: Int?,
    @JvmField val allTotal: Int?,
    @JvmField val nextToken: String?,
    @JvmField val tagList: ArrayList<SearchTagItem>,
    @JvmField val classList: ArrayList<ClassItem>
)
