package androidx.compose.runtime

/** The node applier as the merged slot walker moves it: [o] goes up to the parent node. */
class c_2(@JvmField val applier: Applier<*>) {
    fun o() = applier.up()
}
