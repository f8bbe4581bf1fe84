/*
 * Pairs a title with an ArrayList whose element type is left unchecked.
 */
package app.model

data class RankingBookList (
    val list: ArrayList<*>,
    val title:String
)
