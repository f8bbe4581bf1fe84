/*
 * Adapts a no-argument function call into notifying the highlight that it was shown.
 */
package group.deny.highlight

internal class ShowCallback(private val highlight: HighlightImpl) : Function0<Unit> {
    override fun invoke() {
        highlight.onShown()
    }
}
