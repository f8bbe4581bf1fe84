package androidx.compose.runtime

/** The node applier as the merged slot walker moves it: [up] goes up to the parent node. */
class c_2(@JvmField val applier: Applier<*>) {
    fun up() = applier.up()
}
