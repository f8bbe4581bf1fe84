/*
 * Click handler that opens MessageActivity from the featured fragment's context, so the fragment
 * must be attached.
 */
package net.lorrefen.freenovel.app.featured

import net.lorrefen.freenovel.app.message.MessageActivity

internal class FeaturedFragmentEnsureClickOnClick(private val fragment: FeaturedFragment) : () -> Unit {
    override fun invoke() {
        MessageActivity.startActivity(fragment.requireContext())
    }

}
