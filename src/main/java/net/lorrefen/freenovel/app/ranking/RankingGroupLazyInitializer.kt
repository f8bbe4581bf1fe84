/*
 * Lazily produces one of several fragment dependencies chosen by index: 0 gives the
 * fragment-scoped RankingViewModel, 1 the activity-scoped MainViewModel, 2 the fragment-scoped
 * HomeViewModel2 and 3 a new RankingAutoRefreshTask. Any other index reads the rank_group_id
 * argument, which is 0 when the key is absent and null when the fragment has no arguments.
 */
package net.lorrefen.freenovel.app.ranking

import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.main.MainViewModel
import app.account.ViewModelFactory

class RankingGroupLazyInitializer(
  private val owner: RankingFragment2,
  index: Int
) : Function0<Any?> {

  private val index = index

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        val factory = 25
        return ViewModelProvider(owner,
            ViewModelFactory(factory)).get(RankingViewModel::class.java)
      }
      1 -> {
        val factory = 21
        return ViewModelProvider(owner.requireActivity(),
            ViewModelFactory(factory)).get(MainViewModel::class.java)
      }
      2 -> {
        val factory = 18
        return ViewModelProvider(owner,
            ViewModelFactory(factory)).get(HomeViewModel2::class.java)
      }
      3 -> {
        return RankingAutoRefreshTask(owner)
      }
    }
    return owner.arguments?.run {
      val key = "rank_group_id"
      getInt(key, 0)
    }
  }
}
