package com.bumptech.glide

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * The app's merged helpers that sit in this package (not Glide's API): a short toast, list
 * builders, a binary search over a list prefix and byte-array copies.
 */
object c_2 {
    /** Shows [message] as a short toast; nothing is shown without a context or a message. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        Toast.makeText(context ?: return, message ?: return, Toast.LENGTH_SHORT).show()
    }

    /** A read-only list of the single [element]. */
    @JvmStatic
    fun <T> singletonList(element: T): List<T> = listOf(element)

    /** A read-only list of [elements], in order. */
    @JvmStatic
    fun <T> H(elements: Array<out T>): List<T> = listOf(*elements)

    /** A new mutable list holding [elements], in order. */
    @JvmStatic
    fun <T> e(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)

    /** A new mutable list holding [elements], in order. */
    @JvmStatic
    fun <T> I(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)

    /** Index of the last element, -1 when the list is empty. */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /**
     * Binary search over the first [toIndex] elements of the sorted [list]; [comparison] tells
     * whether an element lies before (negative) or after (positive) the target. Returns the found
     * index, or a negative value when nothing matches.
     */
    @JvmStatic
    fun <T> binarySearch(list: List<T>, toIndex: Int, comparison: (T) -> Int): Int =
        list.binarySearch(0, toIndex, comparison)

    /** A copy of [bytes]. */
    @JvmStatic
    fun copyOf(bytes: ByteArray): ByteArray = bytes.copyOf()

    /** A deep copy of [arrays]: every inner array is copied too. */
    @JvmStatic
    fun deepCopy(arrays: Array<out ByteArray?>): Array<ByteArray?> = Array(arrays.size) { arrays[it]?.copyOf() }

    /** Whether [view] can scroll vertically in [direction] (negative: up, positive: down). */
    @JvmStatic
    fun canScrollVertically(direction: Int, view: View): Boolean = view.canScrollVertically(direction)

    /** Whether [view] can scroll horizontally in [direction] (negative: left, positive: right). */
    @JvmStatic
    fun canScrollHorizontally(direction: Int, view: View): Boolean = view.canScrollHorizontally(direction)

    /**
     * The [email] as shown on screen: the name before '@' keeps its first two characters and the
     * rest becomes "***"; text without '@' is shown as it is.
     */
    @JvmStatic
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at < 0) email else email.take(minOf(2, at)) + "***" + email.substring(at)
    }
}
