/*
 * Converts H5ConfigsModel to and from JSON, delegating the nested "list" array to a
 * List<H5ConfigModel> adapter resolved through Moshi. fromJson reads keys in any order and clears
 * one mask bit per field found. When all five appear it calls the constructor directly; otherwise
 * it calls a cached, reflectively found constructor that receives the mask, so the class fills the
 * absent fields. toJson always emits all five keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import types.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class H5ConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigsModel>() {
  /**
   * Indices 0 to 4 here must line up with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("md5", "net", "zq", "img", "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "md5")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "intervalTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "loadNetworkImage")

  private val listOfH5ConfigModelAdapter: JsonAdapter<List<H5ConfigModel>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, H5ConfigModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<H5ConfigsModel>? = null

  override fun fromJson(reader: JsonReader): H5ConfigsModel? {
    var md5: String? = null
    var intervalTime: Int = 0
    var cycleTime: Int = 0
    var loadNetworkImage: Boolean = false
    var list: List<H5ConfigModel>? = null
    // Bits 1, 2, 4, 8 and 0x10 stand for md5, net, zq, img and list; each is cleared when its key
    // is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          md5 = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("md5", "md5", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          intervalTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("intervalTime",
              "net", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          cycleTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("cycleTime",
              "zq", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          loadNetworkImage = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("loadNetworkImage",
              "img", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          list = listOfH5ConfigModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("list",
              "list", reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Equal only when all five low bits were cleared. For {"md5":"x","list":[]} the mask is
    // 0xFFFFFFEE, so the reflective path runs.
    return if (mask == 0xffffffe0.toInt()) {
      H5ConfigsModel(md5 = md5!!, intervalTime = intervalTime, cycleTime = cycleTime,
          loadNetworkImage = loadNetworkImage, list = list!!)
    } else {
      val localConstructor: Constructor<H5ConfigsModel>? = constructorRef
      if (localConstructor == null) {
        val paramTypes = arrayOf<Class<*>>(String::class.java, Int::class.java,
            Int::class.java, Boolean::class.java, List::class.java,
            Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = H5ConfigsModel::class.java.getDeclaredConstructor(*paramTypes)
      }

      // In that example loadNetworkImage is passed as its local false, but bit 8 is still set, so
      // the constructor ignores it and the model keeps its declared default of true; intervalTime
      // and cycleTime end up 0.
      val result = constructorRef!!.newInstance(md5, intervalTime, cycleTime, loadNetworkImage, list,
          mask, null)
      result as H5ConfigsModel
    }
  }

  override fun toJson(writer: JsonWriter, value: H5ConfigsModel?) {
    // Null is refused; nullSafe() is needed to write a nullable value.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("md5")
    stringAdapter.toJson(writer, value.md5)
    writer.name("net")
    intAdapter.toJson(writer, value.intervalTime)
    writer.name("zq")
    intAdapter.toJson(writer, value.cycleTime)
    writer.name("img")
    booleanAdapter.toJson(writer, value.loadNetworkImage)
    writer.name("list")
    listOfH5ConfigModelAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("H5ConfigsModel").append(')')
  }
}
