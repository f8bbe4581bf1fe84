package com.bumptech.glide.load.engine.bitmap_recycle

/**
 * Part of the Glide stand-in (see com.bumptech.glide.Glide): the array pool under its short name.
 * It keeps nothing: [c] hands out a new array of the size asked, [g] lets it go.
 */
class f_2 {
    /** An array of [arrayClass] (e.g. ByteArray) with [size] elements. */
    fun c(arrayClass: Class<*>, size: Int): Any =
        java.lang.reflect.Array.newInstance(arrayClass.componentType ?: Byte::class.javaPrimitiveType, size)

    /** Returns an array to the pool. */
    fun g(array: Any) {}
}
