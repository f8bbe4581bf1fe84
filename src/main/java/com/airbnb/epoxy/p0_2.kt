package com.airbnb.epoxy

/**
 * The hooks a generated Epoxy model gives around binding its view, under the names the models
 * wrote: [b] runs before the view is bound, [a] after (Epoxy calls them as GeneratedModel's).
 */
interface p0_2<T> : GeneratedModel<T> {
    /** Called after [item] was bound at [position]. */
    fun a(position: Int, item: T)

    /** Called before [item] is bound at [position]. */
    fun b(position: Int, item: T)

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: T, position: Int) = b(position, objectToBind)

    override fun handlePostBind(objectToBind: T, position: Int) = a(position, objectToBind)
}
