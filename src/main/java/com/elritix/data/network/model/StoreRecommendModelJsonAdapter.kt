/*
 * Converts between JSON objects and StoreRecommendModel using Moshi, handing each property to a
 * child adapter fetched once when the adapter is built. fromJson matches each key against a fixed
 * option table and decodes the value into a local. For every matched key it clears one bit, spread
 * across two int masks. After the object closes it merges the masks: if every key was seen it
 * calls the primary constructor, and otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached. toJson writes every property back under the same keys in the same order;
 * unknown keys are skipped on read, and explicit JSON nulls raise an error instead of falling back
 * to a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import types.TypesHelper
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holds one child adapter per distinct property type, so a single String adapter serves six keys
 * and a single Int adapter serves seven. Apart from the cached constructor, nothing is kept
 * between calls.
 */
class StoreRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreRecommendModel>() {

    /**
     * A key's position in this list is the number selectName returns in fromJson, the bit that key
     * clears in the masks, and the index of the matching constructor parameter. Reordering,
     * inserting or removing a key therefore means renumbering every when branch and every mask
     * constant, and keeping the order aligned with the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "title",
        "books",
        "topics",
        "banners",
        "type",
        "limit_time",
        "pos_id",
        "bookclass",
        "bookclass_new",
        "action_name",
        "action",
        "discount_time",
        "next_id",
        "channels",
        "top_tags",
        "navigations",
        "show_type",
        "show_num",
        "total_num",
        "pos_name",
        "book_rank_title_list",
        "display_name"
    )

    /**
     * Shared by name, title, action_name, action, show_type and pos_name. The trailing string is
     * the property name given to Moshi's lookup; it has no effect on which JSON key is read, since
     * keys come only from options.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "name"
        )

    /**
     * Asked for List<BookModel>, with the type built from List and BookModel through
     * TypesHelper.newParameterizedType. The other list adapters below follow the same pattern for
     * their element types.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter<List<BookModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                BookModel::class.java
            ), emptySet(), "books"
        )

    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> =
        moshi.adapter<List<TopicModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                TopicModel::class.java
            ), emptySet(), "topics"
        )

    private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>> =
        moshi.adapter<List<StoreRecommendBannerModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                StoreRecommendBannerModel::class.java
            ), emptySet(), "banners"
        )

    /**
     * Int::class.java is the primitive int class in Kotlin. This adapter is shared by type,
     * limit_time, pos_id, discount_time, next_id, show_num and total_num.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "type")

    /**
     * The label category names the Kotlin property, while the JSON key read into it is bookclass;
     * the same split applies to categoryNew and bookclass_new.
     */
    private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> =
        moshi.adapter<List<StoreCategoryModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                StoreCategoryModel::class.java
            ), emptySet(), "category"
        )

    private val listOfStoreCategoryNewModelAdapter: JsonAdapter<List<StoreCategoryNewModel>> =
        moshi.adapter<List<StoreCategoryNewModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                StoreCategoryNewModel::class.java
            ), emptySet(), "categoryNew"
        )

    private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> =
        moshi.adapter<List<ChannelModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                ChannelModel::class.java
            ), emptySet(), "channels"
        )

    private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> =
        moshi.adapter<List<TopTagModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                TopTagModel::class.java
            ), emptySet(), "topTags"
        )

    private val listOfStoreNavigationModelAdapter: JsonAdapter<List<StoreNavigationModel>> =
        moshi.adapter<List<StoreNavigationModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                StoreNavigationModel::class.java
            ), emptySet(), "navigations"
        )

    private val listOfRankTitleModelAdapter: JsonAdapter<List<RankTitleModel>> =
        moshi.adapter<List<RankTitleModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                RankTitleModel::class.java
            ), emptySet(), "rankTitleList"
        )

    /**
     * Used only for display_name; Boolean::class.java is the primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java,
            emptySet(),
            "displayName"
        )

    /**
     * Reads exactly one JSON object and returns a model, or throws. Properties whose keys never
     * appear in the input take the model's declared defaults through the reflective branch below.
     */
    override fun fromJson(reader: JsonReader): StoreRecommendModel? {
        var name: String? = null
        var actionName: String? = null
        var action: String? = null
        var subtitle: String? = null
        var books: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var banners: List<StoreRecommendBannerModel>? = null
        // The Int and Boolean locals start at 0 and false rather than null. The defaults
        // constructor takes primitive parameters, and Constructor.newInstance rejects null for a
        // primitive. These placeholders are ignored wherever the matching mask bit stays set.
        var type: Int? = 0
        var limitTime: Int? = 0
        var posId: Int? = 0
        var category: List<StoreCategoryModel>? = null
        var categoryNew: List<StoreCategoryNewModel>? = null
        var discountTime: Int? = 0
        var nextId: Int? = 0
        var channels: List<ChannelModel>? = null
        var topTags: List<TopTagModel>? = null
        var navigations: List<StoreNavigationModel>? = null
        var rankTitleList: List<RankTitleModel>? = null
        var showType: String? = null
        var showNum: Int? = 0
        var totalNum: Int? = 0
        var posName: String? = null
        // A set bit means the key at that option index has not been seen yet; all 32 bits start
        // set.
        var mask = -1
        var displayName: Boolean? = false
        // mask0 collects the bits for top_tags, navigations, show_num, total_num, pos_name,
        // book_rank_title_list and display_name. show_type clears its bit in mask instead, which
        // gives the same result once the two masks are ANDed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unknown key together with its whole value, including nested arrays
                    // or objects, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the child adapter throws here instead of leaving the default in
                    // place. If a key appears twice, the later value overwrites the earlier one,
                    // and clearing its bit a second time changes nothing.
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    // 0xfffffffe is all ones except the lowest bit, so this clears bit 0. Each
                    // later branch clears the bit equal to its option index, for example
                    // 0xffffffdf clears bit 5 for type.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("subtitle", "title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("books", "books", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    topics = listOfTopicModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("topics", "topics", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("banners", "banners", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    limitTime = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("limitTime", "limit_time", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("posId", "pos_id", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    category = listOfStoreCategoryModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("category", "bookclass", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    categoryNew = listOfStoreCategoryNewModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("categoryNew", "bookclass_new", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("actionName", "action_name", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("action", "action", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    discountTime = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("discountTime", "discount_time", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    nextId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("nextId", "next_id", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    channels = listOfChannelModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("channels", "channels", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    topTags = listOfTopTagModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("topTags", "top_tags", reader)
                    // Clears bit 15, but in mask0 rather than mask; the merge after the loop makes
                    // the choice of mask irrelevant.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    navigations = listOfStoreNavigationModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("navigations", "navigations", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    showType = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("showType", "show_type", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    showNum = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("showNum", "show_num", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    totalNum = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("totalNum", "total_num", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    posName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("posName", "pos_name", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    rankTitleList = listOfRankTitleModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("rankTitleList", "book_rank_title_list", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    displayName = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("displayName", "display_name", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
            }
        }
        // Consumes the closing brace; beginObject required the reader to start at an object, so a
        // non-object input fails before the loop.
        reader.endObject()
        // ANDing merges the masks, so each of bits 0 to 22 is clear exactly when its key appeared.
        // With all 23 keys, bits 23 to 31 stay set and the result is 0xff800000. For
        // {"name":"A","type":3} the result is 0xffffffde (bits 0 and 5 cleared), so the defaults
        // branch runs.
        mask = mask and mask0
        // All 23 properties present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones.
        return if (mask == 0xff800000.toInt()) {
            // Every local is non-null on this branch, because a bit is cleared only after a
            // non-null value was assigned, so none of these !! operators can fail.
            StoreRecommendModel(
                name!!,
                subtitle!!,
                books!!,
                topics!!,
                banners!!,
                type!!,
                limitTime!!,
                posId!!,
                category!!,
                categoryNew!!,
                actionName!!,
                action!!,
                discountTime!!,
                nextId!!,
                channels!!,
                topTags!!,
                navigations!!,
                showType!!,
                showNum!!,
                totalNum!!,
                posName!!,
                rankTitleList!!,
                displayName!!
            )
        } else {
            // The parameter list is the 23 property types, then an Int bitmask naming the
            // parameters to fill from defaults, then DefaultConstructorMarker. The lookup happens
            // once and is stored in constructorRef. If two threads miss at the same time, each
            // looks it up and stores an equal constructor.
            val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef
                ?: StoreRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Passes every local, placeholders included, followed by the merged mask and a null
            // marker. Set bits tell the constructor which arguments to replace with defaults, and
            // reflection unboxes the boxed Int and Boolean values into the primitive slots.
            localConstructor.newInstance(
                name,
                subtitle,
                books,
                topics,
                banners,
                type,
                limitTime,
                posId,
                category,
                categoryNew,
                actionName,
                action,
                discountTime,
                nextId,
                channels,
                topTags,
                navigations,
                showType,
                showNum,
                totalNum,
                posName,
                rankTitleList,
                displayName,
                mask,
                null
            )
        }
    }

    /**
     * Writes all 23 keys every time, defaults included, so output read back through fromJson
     * always takes the primary-constructor branch. A null value throws instead of writing JSON
     * null; wrapping the adapter with nullSafe() handles null values.
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the order of the options table, although reading does not depend on
        // order, since selectName matches each key wherever it appears.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("banners")
        listOfStoreRecommendBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("bookclass")
        listOfStoreCategoryModelAdapter.toJson(writer, value_.category)
        writer.name("bookclass_new")
        listOfStoreCategoryNewModelAdapter.toJson(writer, value_.categoryNew)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("discount_time")
        intAdapter.toJson(writer, value_.discountTime)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.name("channels")
        listOfChannelModelAdapter.toJson(writer, value_.channels)
        writer.name("top_tags")
        listOfTopTagModelAdapter.toJson(writer, value_.topTags)
        writer.name("navigations")
        listOfStoreNavigationModelAdapter.toJson(writer, value_.navigations)
        writer.name("show_type")
        stringAdapter.toJson(writer, value_.showType)
        writer.name("show_num")
        intAdapter.toJson(writer, value_.showNum)
        writer.name("total_num")
        intAdapter.toJson(writer, value_.totalNum)
        writer.name("pos_name")
        stringAdapter.toJson(writer, value_.posName)
        writer.name("book_rank_title_list")
        listOfRankTitleModelAdapter.toJson(writer, value_.rankTitleList)
        writer.name("display_name")
        booleanAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    /**
     * A capacity of 41 is exactly the length of the text produced: 21 characters for the prefix,
     * 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("StoreRecommendModel").append(')')
        return sb.toString()
    }

    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null
}
