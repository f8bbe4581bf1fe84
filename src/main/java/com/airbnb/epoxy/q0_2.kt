package com.airbnb.epoxy

/**
 * Epoxy's group model under the app's short name (merged code over Epoxy's GroupModel_): a
 * model group with its own layout, which collects the models added in it; [h] sets its id,
 * [j] its layout, [k] its span size. [saveViewState] tells whether the group keeps its views' state.
 */
class q0_2(saveViewState: Boolean) : GroupModel_() {
    init {
        shouldSaveViewState(saveViewState)
    }

    fun h(id: CharSequence): q0_2 = apply { id(id) }

    fun j(layoutRes: Int): q0_2 = apply { layout(layoutRes) }

    /** The group spans [spanSize] columns of the grid. */
    fun k(spanSize: Int): q0_2 = apply { spanSizeOverride { _, _, _ -> spanSize } }
}
