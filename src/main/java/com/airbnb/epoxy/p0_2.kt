package com.airbnb.epoxy

/**
 * The hooks a generated Epoxy model gives around binding its view (the app's own type, not
 * Epoxy's API): [b] runs before the view is bound, [a] after.
 */
interface p0_2<T> {
    /** Called after [item] was bound at [position]. */
    fun a(position: Int, item: T)

    /** Called before [item] is bound at [position]. */
    fun b(position: Int, item: T)
}
