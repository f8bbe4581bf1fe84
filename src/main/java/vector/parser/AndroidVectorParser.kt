/*
 * Holds an XML resource parser while vector attributes are read, and collects the
 * changing-configuration flags of every TypedArray read into config. readFloat takes the array's
 * value only when the parser reports the named attribute, and falls back to the default otherwise.
 * It merges the array's flags in either case. Equality and hashing use only the parser and config.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.sdk.dispatch.AttributeUtils
import graphics.StrHex
import org.xmlpull.v1.XmlPullParser

internal class AndroidVectorParser(
    xmlResourceParser: XmlResourceParser,
) {
    val parser: XmlPullParser = xmlResourceParser
    /**
     * Starts with room for 64 floats in values.
     */
    val pathData = StrHex().apply { values = FloatArray(PATH_DATA_INITIAL_CAPACITY) }
    var config = 0

    fun readFloat(array: TypedArray, name: String, index: Int, default: Float): Float {
        val value = if (AttributeUtils.hasAttribute(parser, name)) array.getFloat(index, default) else default
        addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(value: Int) {
        // The OR only ever adds bits and never clears them, so flags 0x1 and then 0x4 leave config
        // at 0x5.
        config = value or config
    }

    // Equality only looks at the parser and the collected configuration flags.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (parser != other.parser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike. pathData plays no
        // part in either.
        return parser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$config)"
    }

    companion object {
        private const val PATH_DATA_INITIAL_CAPACITY = 64
    }
}
