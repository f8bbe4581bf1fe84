/*
 * Unwraps a notification's value; a null value throws NullPointerException, so filter with
 * RxStoreNonNullFilter first.
 */
package com.elritix.data.transform

internal class RxStoreValueMapper : (Notification) -> Any {
    override fun invoke(it: Notification): Any {
        return it.value!!
    }
}
