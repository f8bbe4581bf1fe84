/*
 * Reads and writes ConfigModel as a JSON object with the single key adsPondCfg, delegating the
 * nested object to the adapter Moshi supplies for BiddingPoolConfigModel. When the key is missing,
 * fromJson falls back to the reflective default constructor so the property gets its declared
 * default.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adsPondCfg")

  private val biddingPoolConfigModelAdapter: JsonAdapter<BiddingPoolConfigModel> =
      moshi.adapter(BiddingPoolConfigModel::class.java, emptySet(), "biddingPoolConfig")

  @Volatile
  private var constructorRef: Constructor<ConfigModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ConfigModel)"

  public override fun fromJson(reader: JsonReader): ConfigModel {
    var biddingPoolConfig: BiddingPoolConfigModel? = null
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
          biddingPoolConfig = biddingPoolConfigModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("biddingPoolConfig", "adsPondCfg", reader)
          // Plain assignment matches clearing bit 0 since this is the only property; a repeated
          // key overwrites the earlier value.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // If adsPondCfg never appeared the mask stays -1, so the synthetic constructor builds a fresh
    // BiddingPoolConfigModel() with its own defaults.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return ConfigModel(
          biddingPoolConfig = biddingPoolConfig!!
      )
    }
    // There are non-null parameters with defaults, so we need to use the constructor with the mask
    val localConstructor: Constructor<ConfigModel> = this.constructorRef
        ?: ConfigModel::class.java.getDeclaredConstructor(BiddingPoolConfigModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(biddingPoolConfig, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adsPondCfg")
    biddingPoolConfigModelAdapter.toJson(writer, value_.biddingPoolConfig)
    writer.endObject()
  }
}
