/*
 * Forwards a visibility change and its ItemMetadata to one of three handlers chosen by kind.
 */
package net.lorrefen.freenovel.app.home

class HomeBooleanDispatcher(
    val target: Any,
    val kind: Int,
) : Function2<Boolean, ItemMetadata, Unit> {
    /**
     * target must be a HomeController for kinds 0 and 1 and a HomeFragmentNew for any other kind,
     * or the cast throws.
     */
    override fun invoke(visible: Boolean, meta: ItemMetadata) {
        when (kind) {
            0 -> HomeController.onBookVisibleChangedLite(
                target as HomeController,
                visible,
                meta
            )

            1 -> HomeController.onBookFullVisibleChangedGrid(
                target as HomeController,
                visible,
                meta
            )

            else -> (target as HomeFragmentNew).trackViewModel.trackBookExposure(visible, "home", meta)
        }
    }
}
