package net.lorrefen.freenovel.app.ranking

class RankingAutoRefreshTask(
  private val owner: RankingFragment2
) : Runnable {

  override fun run() {
    // Skipped when the fragment is detached or hidden, so no refresh runs off screen.
    if (owner.isDetached || !owner.isVisible) return

    owner.refreshHelper().reset()
    owner.run {
      refreshHelper().isEnabled = true
      mController.removeModelBuildListener(modelBuildListener)
    }
  }

}
