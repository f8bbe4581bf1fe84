/*
 * Groups a mutable list of SearchBook entries under a position id and a title.
 */
package app.model

data class SearchHotBook(val posId: Int, val title: String, val books: ArrayList<SearchBook>)
