/*
 * Reads and writes UserActionPopActionDetailModel as a JSON object of sixteen keys, sharing five
 * Moshi adapters, one per value type. fromJson walks the object once, storing each recognised
 * value in a local and clearing that key's bit in mask0. After endObject, a mask with all sixteen
 * bits cleared calls the primary constructor; any other mask calls a cached, reflectively found
 * constructor that also takes the mask, so unread properties fall back to the class defaults.
 * toJson emits all sixteen keys in the options order, even those holding defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import java.lang.reflect.Constructor
import ni.JsonExceptions
import app.support.StaticHelpers

class UserActionPopActionDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserActionPopActionDetailModel>() {

   
    /**
     * Position n here is the branch number in fromJson and the bit that branch clears, so id
     * clears 1 and books clears 32768. Adding a key means appending it, adding a branch and a
     * constructor parameter type, and changing the all-read mask check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "action", "action_name", "start_time", "end_time",
        "update_time", "image", "popup_weight", "isLoop", "loop_time", "show_type",
        "cancel_rect", "confirm_rect", "books"
    )

    /**
     * Shared by id, popup_weight, isLoop, loop_time and show_type even though it is requested
     * under the name id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    /**
     * Shared by title, desc, action, action_name and image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Shared by start_time, end_time and update_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "startTime"
    )

    /**
     * Used for both cancel_rect and confirm_rect.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(
        FloatArray::class.java,
        emptySet(), "cancelRectF"
    )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(
            List::class.java,
            BookModel::class.java
        ), emptySet(), "books"
    )

    /**
     * Filled on the first fromJson call that misses any key and reused after that; the volatile
     * write lets other threads see the cached constructor, and concurrent first calls simply
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopActionDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel? {
        // Numeric locals start at 0 and the others at null. These starting values never reach the
        // model by themselves: the primary constructor runs only when all sixteen were assigned,
        // and the reflective one replaces each unassigned slot with its default.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var updateTime: Long? = 0L
        var image: String? = null
        var popupWeight: Int? = 0
        var isLoop: Int? = 0
        var loopTime: Int? = 0
        var showType: Int? = 0
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        // Each bit cleared in mask0 marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside options yields -1 and is skipped with its value. A key seen twice
            // overwrites the earlier value, its bit already being clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws instead of falling back to the default, so
                    // only a missing key gets the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "actionName", "action_name",
                            reader
                        )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "endTime",
                        "end_time", reader
                    )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "updateTime",
                        "update_time", reader
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    popupWeight = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "popupWeight", "popup_weight",
                        reader
                    )
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    isLoop = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("isLoop", "isLoop", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    loopTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "loopTime",
                        "loop_time", reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    showType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "showType",
                        "show_type", reader
                    )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // No length check is made, so the array is kept at whatever length the JSON
                    // has; the four-zero default applies only when cancel_rect is absent.
                    cancelRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "cancelRectF", "cancel_rect",
                            reader
                        )
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    confirmRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "confirmRectF", "confirm_rect",
                            reader
                        )
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "books", "books",
                            reader
                        )
                    mask0 = mask0 and 32768.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 15 of -1 leaves 0xFFFF0000, which is -65536 as an Int. If only
        // books is missing, bit 15 stays set and the mask is -32768, so the else branch runs.
        if (mask0 == -65536) {
            // The casts and !! cannot fail here, because every branch assigned its local a
            // non-null value or threw.
            return UserActionPopActionDetailModel(
                id!!, title as String, desc as String, action as String,
                actionName as String, startTime!!, endTime!!, updateTime!!, image as String, popupWeight!!,
                isLoop!!, loopTime!!, showType!!, cancelRectF as FloatArray, confirmRectF as FloatArray,
                books as List<BookModel>
            )
        } else {
            // Missing properties: use the synthetic constructor that fills in defaults
            val localConstructor = constructorRef ?: UserActionPopActionDetailModel::class.java
                .getDeclaredConstructor(
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    FloatArray::class.java,
                    FloatArray::class.java,
                    List::class.java,
                    Integer.TYPE,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // Arguments follow the primary constructor's declared order, then the mask, then a
            // null for the marker slot. The parameter type list above must match this order
            // exactly, or getDeclaredConstructor throws.
            return localConstructor.newInstance(
                id, title, desc, action, actionName, startTime, endTime,
                updateTime, image, popupWeight, isLoop, loopTime, showType, cancelRectF,
                confirmRectF, books, mask0, null
            )
        }
    }

    /**
     * Every key is written, so a model decoded from sparse JSON comes back out with its defaults
     * spelled out, for example an empty books array.
     */
    override fun toJson(writer: JsonWriter, value_: UserActionPopActionDetailModel?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
        )
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("popup_weight")
        intAdapter.toJson(writer, value.popupWeight)
        writer.name("isLoop")
        intAdapter.toJson(writer, value.isLoop)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.loopTime)
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(
        52,
        "GeneratedJsonAdapter(UserActionPopActionDetailModel)"
    )
    }
