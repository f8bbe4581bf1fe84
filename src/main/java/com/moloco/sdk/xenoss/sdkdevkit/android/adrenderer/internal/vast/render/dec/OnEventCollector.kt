/*
 * Suspends while emitting the stored event into controller.events, and returns once that emit
 * returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

class OnEventCollector(
    private val controller: Book,
    private val event: SearchResultPagerAdapter,
) {
    suspend operator fun invoke() {
        controller.events.emit(event)
    }
}
