package com.bumptech.glide

import android.content.Context
import android.content.Intent

/**
 * The app's merged helpers that sit in this package (not Glide's API): opening the search
 * screen, int-array copy, equality and hashing by content, a null check.
 */
object d_2 {
    /**
     * Opens the search screen; a non-null [keyword] is passed as the "keyword" extra, which the
     * screen shows as its search hint. The screen is named by class name only.
     */
    @JvmStatic
    fun openSearch(context: Context, keyword: CharSequence?) {
        context.startActivity(
            Intent().setClassName(context, "net.lorrefen.freenovel.app.search.SearchActivity")
                .putExtra("keyword", keyword?.toString())
        )
    }

    /** A copy of [array], or null for null. */
    @JvmStatic
    fun copyOf(array: IntArray?): IntArray? = array?.copyOf()

    /** Whether [a] and [b] hold the same values in the same order. */
    @JvmStatic
    fun contentEquals(a: IntArray?, b: IntArray?): Boolean = a.contentEquals(b)

    /** A hash of [array]'s contents, so arrays equal by [contentEquals] hash alike. */
    @JvmStatic
    fun contentHashCode(array: IntArray?): Int = array.contentHashCode()

    /** [value] itself; throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = java.util.Objects.requireNonNull(value, message)!!
}
