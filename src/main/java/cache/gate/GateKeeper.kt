/*
 * A name and flag pair whose hash mixes both.
 */
package cache.gate

data class GateKeeper(val name: String, val value: Boolean) {
    override fun hashCode(): Int = name.hashCode() * 31 + if (value) 1 else 0
}
