/*
 * Returns true only for notifications with a non-null value, which RxStoreValueMapper requires.
 */
package com.elritix.data.transform

internal class RxStoreNonNullFilter : (Notification) -> Boolean {
    override fun invoke(it: Notification): Boolean {
        return it.value != null
    }
}
