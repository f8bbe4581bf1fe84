package http.headers

import android.support.v4.media.i_2
import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException

/**
 * Rejects illegal header names and values by index; the checks run through the overridden s0 and
 * t0 hooks.
 */
class HeadersBuilder(capacity: Int) : i_2(capacity) {

    override fun s0(name: String) {
        var index = 0
        for (character in name) {
            // Control characters, space and delimiters are not allowed in header names.
            if (character <= ' ' || "\"(),/:;<=>?@[\\]{}".contains(character)) {
                throw IllegalHeaderNameException(name, index)
            }
            index++
        }
    }

    /**
     * Only characters below space are checked, so DEL and non-ASCII characters pass.
     */
    override fun t0(value: String) {
        var index = 0
        for (character in value) {
            // Control characters other than tab are not allowed in header values.
            if (character < ' ' && character != '\t') {
                throw IllegalHeaderValueException(value, index)
            }
            index++
        }
    }

    /**
     * The cast is unchecked; build assumes b holds only String lists keyed by name.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers(b as Map<String, List<String>>)
}
