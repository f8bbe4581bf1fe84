/*
 * Runnable that, while its fragment is attached and visible, resets exposure tracking, re-enables
 * its change callbacks and detaches the model-build listener.
 */
package net.lorrefen.freenovel.app.ranking

class RankingAutoRefreshTask(
  private val owner: RankingFragment2
) : Runnable {

  override fun run() {
    if (owner.isDetached || !owner.isVisible) return

    owner.exposureTracker.clearVisibilityStates()
    owner.run {
      exposureTracker.onChangedEnabled = true
      mController.removeModelBuildListener(modelBuildListener)
    }
  }

}
