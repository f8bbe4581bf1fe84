/*
 * Turns a three-argument untyped callback into one tracking call chosen by kind: kind 0 tracks a
 * recommendation with the "home" source, and any other kind tracks a book tag.
 */
package net.lorrefen.freenovel.app.home

class HomeBookActionHandler(
    val fragment: HomeFragmentNew,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val recommendId = p1 as String
                val visible = p2 as Boolean
                val position = p3 as Int
                fragment.trackViewModel.trackRecommend(position, recommendId, visible, "home")
            }

            else -> {
                // The argument order differs from kind 0, because here the Boolean comes first.
                val visible = p1 as Boolean
                val bookId = p2 as String
                val tag = p3 as String
                fragment.trackViewModel.trackBookTag(bookId, tag, visible)
            }
        }
    }
}
