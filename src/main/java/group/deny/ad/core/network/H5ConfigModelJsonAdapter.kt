/*
 * Converts H5ConfigModel values to and from JSON objects whose keys are short codes such as "dn"
 * and "ds_max". Each value is handed to an Int, String or List<String> adapter taken from the
 * Moshi instance. fromJson accepts keys in any order and records in a bitmask which of the eight
 * fields appeared. It then builds the model through its regular constructor, or, when a key was
 * missing, through a reflectively found constructor that also takes the mask. toJson writes all
 * eight keys in one fixed order.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import types.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class H5ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigModel>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the when
   * branches in fromJson; index 7, "se", fills rules.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "dn", "ds", "ds_max", "cp",
      "spp", "se")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "link")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "rules")

  /**
   * Looked up once by the fallback path in fromJson and reused afterwards; volatile so a
   * constructor stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<H5ConfigModel>? = null

  override fun fromJson(reader: JsonReader): H5ConfigModel? {
    var configId: Int = 0

    var showNum: Int = 0
    var showTime: Int = 0
    var showTimeMax: Int = 0
    var clickProportion: Int = 0
    var resumeProportion: Int = 0
    // All bits start set, and each field read clears its own bit (id 1, link 2, dn 4 … se 0x80),
    // so a low bit still set after the loop marks a key absent from the JSON.
    var mask: Int = -1
    var link: String? = null
    var rules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped with their values; a repeated key overwrites the
      // earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with an explicit JSON null throws the exception built by JsonExceptions
          // rather than counting as absent.
          configId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
              "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          link = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("link", "link",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          showNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("showNum",
              "dn", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          showTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("showTime",
              "ds", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          showTimeMax = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("showTimeMax",
              "ds_max", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          clickProportion = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("clickPro",
              "cp", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          resumeProportion = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("resumePro",
              "spp", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          rules = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rules",
              "se", reader)
          mask = mask and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // True only when all eight low bits were cleared, so link and rules are non-null here.
    // Example: JSON holding only "id" and "link" leaves mask 0xFFFFFFFC, with bits 0x04 to 0x80
    // still set, so the else branch runs.
    return if (mask == 0xffffff00.toInt()) {
      H5ConfigModel(id = configId, link = link!!, showNum = showNum, showTime = showTime,
          showTimeMax = showTimeMax, clickPro = clickProportion, resumePro = resumeProportion,
          rules = rules!!)
    } else {
      val localConstructor: Constructor<H5ConfigModel>? = constructorRef
      if (localConstructor == null) {
        val paramTypes = arrayOf<Class<*>>(Int::class.java, String::class.java,
            Int::class.java, Int::class.java, Int::class.java,
            Int::class.java, Int::class.java, List::class.java,
            Int::class.java,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = H5ConfigModel::class.java.getDeclaredConstructor(*paramTypes)
      }

      // Unread fields go in as their local starting values, 0 or null; the set mask bits tell the
      // constructor which arguments to ignore.
      val result = constructorRef!!.newInstance(configId, link, showNum, showTime, showTimeMax,
          clickProportion, resumeProportion, rules, mask, null)
      result as H5ConfigModel
    }
  }

  override fun toJson(writer: JsonWriter, value: H5ConfigModel?) {
    // Null is refused here; wrapping the adapter with nullSafe() writes JSON null instead.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("dn")
    intAdapter.toJson(writer, value.showNum)
    writer.name("ds")
    intAdapter.toJson(writer, value.showTime)
    writer.name("ds_max")
    intAdapter.toJson(writer, value.showTimeMax)
    writer.name("cp")
    intAdapter.toJson(writer, value.clickPro)
    writer.name("spp")
    intAdapter.toJson(writer, value.resumePro)
    writer.name("se")
    listOfStringAdapter.toJson(writer, value.rules)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(35) {
      append("GeneratedJsonAdapter(").append("H5ConfigModel").append(')')
    }
  }
}
