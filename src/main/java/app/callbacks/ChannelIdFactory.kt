/*
 * Builds view models by kind: 0 gives ChannelContentViewModel, 1 RecommendViewModel, 2
 * RankingMoreViewModel, and any other value ChannelViewModel. Each one gets its repository from
 * AppConfig together with argument. If the requested class does not fit the kind, an
 * IllegalArgumentException is thrown.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.loadmore.ChannelViewModel
import app.home.more.RecommendViewModel
import app.ranking.RankingMoreViewModel
import app.config.AppConfig

/**
 * argument: 传给 ViewModel 的 id 或类型；kind: 决定创建哪个 ViewModel
 */
class ChannelIdFactory(val argument: String, val kind: Int) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                // isAssignableFrom succeeds when the requested class is ChannelContentViewModel or
                // one of its supertypes; for example, asking for RecommendViewModel with kind 0
                // throws.
                if (modelClass.isAssignableFrom(ChannelContentViewModel::class.java)) {
                    val repository = AppConfig.provideChannelRepository()
                    ChannelContentViewModel(repository, argument) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
                    val repository = AppConfig.provideRecommendRepository()
                    RecommendViewModel(repository, argument) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(RankingMoreViewModel::class.java)) {
                    val repository = AppConfig.provideRankingRepository()
                    RankingMoreViewModel(repository, argument) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2, such as 3 or -1, comes here and, like kind 0,
                // uses the channel repository.
                if (modelClass.isAssignableFrom(ChannelViewModel::class.java)) {
                    val repository = AppConfig.provideChannelRepository()
                    ChannelViewModel(repository, argument) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
