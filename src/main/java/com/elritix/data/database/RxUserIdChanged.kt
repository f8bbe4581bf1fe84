/*
 * Returns the first id in the list, or 0 when the list is empty.
 */
package com.elritix.data.database

import kotlin.jvm.functions.Function1

object RxUserIdChanged : Function1<List<Int>, Int> {
    override fun invoke(it: List<Int>): Int {
        return if (it.isNotEmpty()) it[0] else 0
    }
}
