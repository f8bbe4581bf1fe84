/*
 * Returns true only when the tested string equals the key by content.
 */
package com.elritix.data.transform

internal class RxStoreKeyMatcher(private val key: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == key
    }
}
