/*
 * Describes one recommendation section of a store page: its books, banners, top tags, rank titles
 * and layout fields. Several of its lists have an unchecked element type.
 */
package app.model

import com.elritix.domain.model.State

data class StoreRecommend(
    val name: String,
    val subtitle: String,
    val books: List<Book>,
    val topics: List<*>,
    val type: Int,
    val limitTime: Int,
    val posId: Int,
    val banners: List<StoreRecommendBanner>,
    val category: List<*>,
    val categoryNew: List<*>,
    val actionName: String,
    val action: String,
    val discountTime: Int,
    val nextId: Int,
    val channels: List<*>,
    val topTags: List<TopTag>,
    val navigations: List<*>,
    val showType: String,
    val showNum: Int,
    val totalNum: Int,
    val posName: String,
    val rankTitleList: List<RankTitle>,
    val displayName: Boolean
){
    /**
     * Declared in the class body, so it stays out of equals, hashCode, toString and copy; it
     * starts as State.SUCCESS and can be changed later.
     */
    var state: State = State.SUCCESS
    /**
     * Also outside the constructor, so copy() gives the new object an empty label.
     */
    var label: String = ""
}
