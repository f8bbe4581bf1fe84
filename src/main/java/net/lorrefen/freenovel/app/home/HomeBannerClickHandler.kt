/*
 * Adapts an untyped six-argument callback to trackBanner by casting each argument in order; a null
 * or wrongly typed argument throws before anything is tracked.
 */
package net.lorrefen.freenovel.app.home

class HomeBannerClickHandler(
    val fragment: HomeFragmentNew,
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) {
        fragment.trackViewModel.trackBanner(
            p1 as String,
            p2 as String,
            p3 as String,
            p4 as Boolean,
            p5 as String,
            p6 as String
        )
    }
}
