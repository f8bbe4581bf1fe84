/*
 * Converts BenefitsModel objects to and from JSON with five keys: four task lists and a banner.
 * All four lists share one list adapter, while banner has its own adapter whose result may be
 * null. fromJson records the keys it read in a bit mask. That mask chooses between the primary
 * constructor and a cached reflective constructor that fills absent keys with the model's
 * defaults. toJson always writes all five keys in options order.
 */
package com.elritix.data.network.model

import app.jsonutil.JsonExceptions
import app.support.StaticHelpers
import app.types.TypesHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsModel>() {
    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("welfare_list", "once_welfare_list",
            "reuse_welfare_list", "read_chapter_list", "banner")


    /**
     * One adapter serves all four list properties; each element is handled by whatever adapter
     * Moshi supplies for BenefitsListModel.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>>
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?>

    init {
        // Builds the List-of-BenefitsListModel type, so that moshi.adapter returns an adapter for
        // whole lists rather than for single items.
        val type = TypesHelper.newParameterizedType(List::class.java, BenefitsListModel::class.java)
        val emptySet = emptySet<Annotation>()
        listOfBenefitsListModelAdapter = moshi.adapter(type, emptySet, "welfareList")
        nullableLinkBannerModelAdapter= moshi.adapter(LinkBannerModel::class.java,emptySet,"banner")

    }


    override fun fromJson(reader: JsonReader): BenefitsModel {
        reader.beginObject();
        // Bits 0 to 4 track the five keys. -32 is 0xffffffe0, the value left once all five bits
        // are cleared.
        var mask0 = -1;
        var welfareList: List<BenefitsListModel>? = null
        var onceList: List<BenefitsListModel>? = null
        var reuseList: List<BenefitsListModel>? = null
        var chapterMissionList: List<BenefitsListModel>? = null
        var banner:LinkBannerModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    welfareList = listOfBenefitsListModelAdapter.fromJson(reader)
                    // A JSON null for a list throws instead of becoming an empty list; only an
                    // absent key gets the empty default.
                    if (welfareList == null) {
                        throw JsonExceptions.unexpectedNull(
                                "welfareList",
                                "welfare_list", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    onceList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (onceList == null) {
                        throw JsonExceptions.unexpectedNull(
                                "onceList",
                                "once_welfare_list", reader
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    reuseList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (reuseList == null) {
                        throw JsonExceptions.unexpectedNull(
                                "reuseList",

                                        "reuse_welfare_list",
                                        reader
                                )
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {

                    chapterMissionList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (chapterMissionList == null) {
                        throw JsonExceptions.unexpectedNull(
                                "chapterMissionList", "read_chapter_list", reader
                        )

                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4->{
                    // Unlike the lists, a null banner is accepted. Its bit is still cleared, so an
                    // explicit null reaches the constructor exactly as read.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }

        reader.endObject()
        // All five properties were read, so the primary constructor can be used directly
        if(mask0==-32)
        {
            // These casts hold, because each list branch rejected null before clearing its bit.
            return BenefitsModel(
                    welfareList as List<BenefitsListModel>,
                    onceList as List<BenefitsListModel>,
                    reuseList as List<BenefitsListModel>,
                    chapterMissionList as List<BenefitsListModel>,
                    banner

            )
        }
        else
        {

            // Example: JSON with only welfare_list gives mask0 = -1 and 1.inv() = -2, leaving bits
            // 1 to 4 set. onceList, reuseList and chapterMissionList then become emptyList(), and
            // banner becomes null.
            var constructor = constructorRef
            if (constructor == null) {
                // The four List parameters and the banner are followed by the Int mask and the
                // marker. This matches the default-arguments constructor Kotlin generates for
                // BenefitsModel.
                constructor = BenefitsModel::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java,
                        List::class.java, List::class.java,
                        LinkBannerModel::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor

            }

            val obj = constructor.newInstance(
                    welfareList,
                    onceList,
                    reuseList,
                    chapterMissionList,
                    banner,
                    mask0,
                    null
            )

            return obj
        }

    }

    override fun toJson(writer: JsonWriter, value: BenefitsModel?) {
        if (value == null) {
        throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

        writer.beginObject();
        writer.name("welfare_list");

    listOfBenefitsListModelAdapter.toJson(writer,value.welfareList)
    writer.name("once_welfare_list")
    listOfBenefitsListModelAdapter.toJson(writer,value.onceList)
    writer.name("reuse_welfare_list")
    listOfBenefitsListModelAdapter.toJson(writer,value.reuseList)
    writer.name("read_chapter_list")
    listOfBenefitsListModelAdapter.toJson(writer,value.chapterMissionList);
    writer.name("banner");
    // The banner key is named even when value.banner is null. How that null is then written is
    // left to the adapter.
    nullableLinkBannerModelAdapter.toJson(writer,value.banner)
    writer.endObject();
    } ;

    override fun toString(): String
    {
        // 35 is the character count of the label text.
        return StaticHelpers.buildString(35,"GeneratedJsonAdapter(BenefitsModel)")
    }
}
