/*
 * Ignores the timer value and passes false to adsVisible.i.
 */
package net.lorrefen.freenovel.app.reader

internal class StartTimerConsumer(private val viewModel: AdsViewModel) : (Long)->Unit {
    override fun invoke(time: Long) {
        viewModel.adsVisible.i(false)
    }
}
