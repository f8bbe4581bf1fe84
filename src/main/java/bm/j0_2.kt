package bm

/** A regular expression [a] built from a grammar, with its count of groups [b] and whether it is a group itself ([c]). */
class j0_2(@JvmField val a: String, @JvmField val b: Int = 0, @JvmField val c: Boolean = false)
