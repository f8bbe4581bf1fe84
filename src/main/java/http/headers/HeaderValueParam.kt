/*
 * Pairs a header parameter name and value, comparing and hashing both without regard to letter
 * case so that equal params share a hash.
 */
package http.headers

import java.util.Locale

class HeaderValueParam(
    val name: String,
    val value: String,
) {
    override fun equals(other: Any?): Boolean {
        return other is HeaderValueParam &&
            other.name.equals(name, ignoreCase = true) && other.value.equals(value, ignoreCase = true)
    }

    override fun hashCode(): Int {
        var result = name.lowercase(Locale.ROOT).hashCode()
        // Because += keeps the earlier result, this comes to 32 times the name hash plus the value
        // hash, both lowercased in Locale.ROOT.
        result += 31 * result + value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    override fun toString(): String = "HeaderValueParam(name=$name, value=$value, escapeValue=false)"
}
