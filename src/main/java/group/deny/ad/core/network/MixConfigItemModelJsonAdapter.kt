/*
 * Converts MixConfigItemModel to and from JSON keyed "adtype", "mix_adtype", "countdown_dur" and
 * "switch". fromJson clears one mask bit per key it reads. When all four were read it calls the
 * constructor directly; otherwise it calls a cached, reflectively found constructor that takes the
 * mask, so the class supplies values for missing keys. toJson writes all four keys every time.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import types.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class MixConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<MixConfigItemModel>() {
  /**
   * Positions 0 to 3 are the indices the when branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adtype", "mix_adtype", "countdown_dur", "switch")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, String::class.java), emptySet(), "mixAdType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "countdownDur")

  @Volatile
  private var constructorRef: Constructor<MixConfigItemModel>? = null

  override fun fromJson(reader: JsonReader): MixConfigItemModel? {
    var adType: String? = null
    var mixAdType: List<String>? = null
    var countdownDur: Int = 0
    var switchFlag: Int = 0
    // Bits 1, 2, 4 and 8 track adType, mixAdType, countdownDur and switch; any bit left set marks
    // a missing key.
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
          adType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adType", "adtype", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          mixAdType = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("mixAdType", "mix_adtype", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          countdownDur = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("countdownDur", "countdown_dur", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          switchFlag = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("switch", "switch", reader)
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // Requires all four low bits cleared. JSON with only "adtype" leaves 0xFFFFFFFE, so the other
    // three come from the reflective path.
    return if (mask == 0xfffffff0.toInt()) {
      MixConfigItemModel(adType = adType!!, mixAdType = mixAdType!!, countdownDur = countdownDur,
          switch = switchFlag)
    } else {
      val localConstructor: Constructor<MixConfigItemModel>? = constructorRef
      if (localConstructor == null) {
        // Four field types, then the Int mask, then the marker class, in the constructor's
        // parameter order.
        val paramTypes = arrayOf<Class<*>>(String::class.java, List::class.java,
            Int::class.java, Int::class.java, Int::class.java,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = MixConfigItemModel::class.java.getDeclaredConstructor(*paramTypes)
      }

      // Null adType or mixAdType here only occurs when their bits are still set, so the
      // constructor replaces them.
      val result = constructorRef!!.newInstance(adType, mixAdType, countdownDur, switchFlag, mask, null)
      result as MixConfigItemModel
    }
  }

  override fun toJson(writer: JsonWriter, value: MixConfigItemModel?) {
    // Null input is refused; wrap with nullSafe() to emit JSON null.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("adtype")
    stringAdapter.toJson(writer, value.adType)
    writer.name("mix_adtype")
    listOfStringAdapter.toJson(writer, value.mixAdType)
    writer.name("countdown_dur")
    intAdapter.toJson(writer, value.countdownDur)
    writer.name("switch")
    intAdapter.toJson(writer, value.switch)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("MixConfigItemModel").append(')') }
}
