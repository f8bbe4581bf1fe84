package com.airbnb.epoxy

/** Stand-in for Epoxy's model-group iteration callback (private in the served jar): called for each model of a group with its view holder. */
interface e0_2 {
    fun p(holder: EpoxyModel<*>, model: EpoxyViewHolder, position: Int)
}
