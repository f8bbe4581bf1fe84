/*
 * Holds a mutable list of views with a width and height, which start empty and zero.
 */
package net.lorrefen.freenovel.widgets

import android.view.View

data class Line(
    val views: MutableList<View> = mutableListOf(),
    var width: Int = 0,
    var height: Int = 0
)
