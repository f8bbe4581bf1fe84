/*
 * Describes one recommendation section of the store as parsed from JSON. It holds nested lists of
 * books, topics, banners, categories, channels, tags, navigations and rank titles, alongside
 * display counters and labels. Every property has a default (an empty string, zero, false or an
 * empty list), so a payload missing a key still builds a model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some property names differ from their keys: subtitle reads title, category reads bookclass,
 * categoryNew reads bookclass_new and rankTitleList reads book_rank_title_list, so match the
 * payload by key rather than by property name.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "title")
    val subtitle: String = "",

    @Json(name = "books")
    val books: List<BookModel> = emptyList(),

    @Json(name = "topics")
    val topics: List<TopicModel> = emptyList(),

    @Json(name = "banners")
    val banners: List<StoreRecommendBannerModel> = emptyList(),

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "limit_time")
    val limitTime: Int = 0,

    @Json(name = "pos_id")
    val posId: Int = 0,

    @Json(name = "bookclass")
    val category: List<StoreCategoryModel> = emptyList(),

    @Json(name = "bookclass_new")
    val categoryNew: List<StoreCategoryNewModel> = emptyList(),

    @Json(name = "action_name")
    val actionName: String = "",

    @Json(name = "action")
    val action: String = "",

    @Json(name = "discount_time")
    val discountTime: Int = 0,

    @Json(name = "next_id")
    val nextId: Int = 0,

    @Json(name = "channels")
    val channels: List<ChannelModel> = emptyList(),

    @Json(name = "top_tags")
    val topTags: List<TopTagModel> = emptyList(),

    @Json(name = "navigations")
    val navigations: List<StoreNavigationModel> = emptyList(),

    @Json(name = "show_type")
    val showType: String = "",

    @Json(name = "show_num")
    val showNum: Int = 0,

    @Json(name = "total_num")
    val totalNum: Int = 0,

    @Json(name = "pos_name")
    val posName: String = "",

    @Json(name = "book_rank_title_list")
    val rankTitleList: List<RankTitleModel> = emptyList(),

    @Json(name = "display_name")
    val displayName: Boolean = false
)
