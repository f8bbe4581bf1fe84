/*
 * Converts between JSON objects and CostBookModel with Moshi, mapping snake_case keys such as
 * cost_num and whole_subscribe onto the model's properties. fromJson reads keys in any order
 * through a prebuilt Options table and hands each value to a per-type adapter. For each property
 * it reads, it clears one bit of a mask. When the object ends, the mask decides between calling
 * the constructor directly and calling a reflected default-arguments constructor, which is looked
 * up once and then cached. toJson writes all ten keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CostBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostBookModel>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position in this list,
     * so index 0 is coin and 9 is cost_time. Reordering keys means renumbering the when branches
     * and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium", "cost_num", "book_id", "book_name", "author_name", "is_discount", "book_cover", "whole_subscribe", "cost_time")

    /**
     * One Int adapter serves all four integer keys. The name argument is only a label for Moshi's
     * lookup and does not limit which properties share the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDiscount")

    /**
     * The cover is the only nullable property, and its branch accepts a JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "costTime")

    @Volatile
    private var constructorRef: Constructor<CostBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CostBookModel)".toString()

    /**
     * The mask starts with every bit set (-1), and the primitive locals start at zero. A property
     * counts as supplied only once its bit is cleared, so a placeholder zero is ignored by the
     * default-arguments constructor whenever the key was absent.
     */
    override fun fromJson(reader: JsonReader): CostBookModel {
        var coin: Int = 0
        var premium: Int = 0
        var costNum: Int = 0
        var bookId: Int = 0
        var mask0: Int = -1
        reader.beginObject()
        var isDiscount: Boolean = false
        var entireSubscription: Boolean = false
        var costTime: Long = 0
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var authorName: String? = null
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject()
                // All properties except book_cover were read, so no defaults are needed
                if (mask0 == -896) {
                    // The casts hold here because reaching -896 means the book_name and
                    // author_name branches both ran and stored non-null strings. bookCover is
                    // passed as read, or as null when the key was absent.
                    return CostBookModel(coin, premium, costNum, bookId, bookName as String, authorName as String, isDiscount, bookCover, entireSubscription, costTime)
                }
                // Bits still set in the mask tell the synthetic constructor which defaults to use
                val constructor: Constructor<CostBookModel> = this.constructorRef ?: CostBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, ImageModel::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                // There are twelve slots: ten properties, the mask in slot 10, and slot 11 left
                // null for the marker parameter. Example: a body lacking only is_discount leaves
                // bit 64 set, so the mask is -832, and the constructor ignores the false
                // placeholder in isDiscount.
                val args = arrayOfNulls<Any>(12)
                args[0] = coin
                args[1] = premium
                args[2] = costNum
                args[3] = bookId
                // bookName or authorName may still be null here when their key was absent. In that
                // case their mask bit is still set, so the constructor uses its default instead of
                // the null.
                args[4] = bookName
                args[5] = authorName
                args[6] = isDiscount
                args[7] = bookCover
                args[8] = entireSubscription
                args[9] = costTime
                args[10] = mask0
                val result: CostBookModel = constructor.newInstance(*args)
                return result
            }
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Selector -1 means the key is not in options. Both its name and its value are
                    // skipped, so unknown keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    // A key that is present with a JSON null is rejected with a JsonDataException
                    // naming both the property and the key; it does not fall back to a default.
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("coin", "coin", reader)
                        throw exception
                    }
                    coin = value
                    // Clears bit 1 for option index 0. Each later branch clears the bit 2 to the
                    // power of its index, so 128 is the one bit no branch touches.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("premium", "premium", reader)
                        throw exception
                    }
                    premium = value
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("costNum", "cost_num", reader)
                        throw exception
                    }
                    costNum = value
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("bookId", "book_id", reader)
                        throw exception
                    }
                    bookId = value
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    val value: String? = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("bookName", "book_name", reader)
                        throw exception
                    }
                    bookName = value
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    val value: String? = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("authorName", "author_name", reader)
                        throw exception
                    }
                    authorName = value
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val value: Boolean? = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("isDiscount", "is_discount", reader)
                        throw exception
                    }
                    isDiscount = value
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // Unlike the other branches, this one has no null check and no mask update, so
                    // bit 128 stays set whether or not book_cover appeared.
                    bookCover = this.nullableImageModelAdapter.fromJson(reader)
                }
                8 -> {
                    val value: Boolean? = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("entireSubscription", "whole_subscribe", reader)
                        throw exception
                    }
                    entireSubscription = value
                    // The bit is 256 because this is option index 8; bits follow option indices,
                    // not the count of required fields.
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    val value: Long? = this.longAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("costTime", "cost_time", reader)
                        throw exception
                    }
                    costTime = value
                    mask0 = mask0 and 512.inv()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Writes keys in the same order as options. A null model throws NullPointerException, so
     * callers that write nullable values must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CostBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        this.intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        this.intAdapter.toJson(writer, value.premium)
        writer.name("cost_num")
        this.intAdapter.toJson(writer, value.costNum)
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.bookName)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value.authorName)
        writer.name("is_discount")
        this.booleanAdapter.toJson(writer, value.isDiscount)
        writer.name("book_cover")
        // The cover goes through the nullable adapter, so a null bookCover is passed on to it
        // rather than rejected here.
        this.nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("whole_subscribe")
        this.booleanAdapter.toJson(writer, value.entireSubscription)
        writer.name("cost_time")
        this.longAdapter.toJson(writer, value.costTime)
        writer.endObject()
    }
}
