/*
 * Reads and writes BiddingPoolConfigModel as a JSON object, mapping each property to its renamed
 * key. fromJson tracks which keys appeared in a bit mask. When all three were read, it calls the
 * plain constructor. Otherwise it hands the mask to Kotlin's synthetic default constructor, found
 * by reflection and cached, so absent keys take their declared defaults. toJson always writes all
 * three keys in a fixed order.
 */
package group.deny.ad.core.network

import typeutil.TypesHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class BiddingPoolConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BiddingPoolConfigModel>() {
  /**
   * Index order here fixes the selectName results 0, 1 and 2 matched below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pricingTimes", "moreStandard",
      "adsPondList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "biddingTime")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "priceStandard")

  private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, TypesHelper.newParameterizedType(List::class.java,
      String::class.java)), emptySet(), "biddingPool")

  @Volatile
  private var constructorRef: Constructor<BiddingPoolConfigModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(BiddingPoolConfigModel)"

  public override fun fromJson(reader: JsonReader): BiddingPoolConfigModel {
    // Zero and null are placeholders only; a set mask bit makes the constructor ignore them, and a
    // primitive slot cannot take null through newInstance.
    var biddingTime: Int? = 0
    var priceStandard: Float? = 0F
    var biddingPool: List<List<String>>? = null
    // All bits set means every default is still pending; reading key n clears bit n, so a repeated
    // key just overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected rather than replaced by the default.
          biddingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingTime", "pricingTimes",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          priceStandard = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceStandard",
              "moreStandard", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          biddingPool = listOfListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingPool",
              "adsPondList", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Three low bits cleared means all keys were read; e.g. only moreStandard gives 0xfffffffd,
    // leaving bits 0 and 2 set so biddingTime becomes 1 and biddingPool an empty list.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return BiddingPoolConfigModel(
          biddingTime = biddingTime!!,
          priceStandard = priceStandard!!,
          biddingPool = biddingPool!!
      )
    }
    // There are non-null parameters with defaults, so we need to use the constructor with the mask
    val localConstructor: Constructor<BiddingPoolConfigModel> = this.constructorRef
        ?: BiddingPoolConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(biddingTime, priceStandard, biddingPool, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: BiddingPoolConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pricingTimes")
    intAdapter.toJson(writer, value_.biddingTime)
    writer.name("moreStandard")
    floatAdapter.toJson(writer, value_.priceStandard)
    writer.name("adsPondList")
    listOfListOfStringAdapter.toJson(writer, value_.biddingPool)
    writer.endObject()
  }
}
