/*
 * Builds one Channel screen component on each call, chosen by index: a load-more scroll listener,
 * the home or channel-content view model, a model-build runnable, the channel id, or a
 * ChannelController wired to the fragment. Both view model branches go through the fragment's own
 * view model store, so repeated calls return the instance already held there. Index 3 reads
 * fragment.channelId, so that value must be available before the content view model is first
 * requested.
 */
package app.callbacks

import androidx.compose.runtime.snapshots.u_2
import androidx.recyclerview.widget.GridLayoutManager
import app.account.ViewModelFactory
import app.binding.ListPageBinding2
import app.holder.EpoxyItemClickListener
import app.viewmodel.StoreViewModelProvider
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.home.channel.ChannelController

/**
 * Channel 页面组件的 Function0 工厂
 *
 * 使用 index 常量区分不同的返回值：
 *   0: LoadMoreScrollListener
 *   1: HomeViewModel2
 *   2: ModelBuildRunnable
 *   3: ChannelContentViewModel
 *   4: String (channelId 字符串)
 *   其他: ChannelController
 */
class ComponentFactory(
    val fragment: ChannelFragment,
    val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val value = fragment.binding
                // The fragment's binding must be set and be a ListPageBinding2, or the !! or the
                // cast throws, so this branch only works once the view exists.
                var layoutManager = (value!! as ListPageBinding2).recyclerView.getLayoutManager()
                if (layoutManager == null) {
                    // 没有 LayoutManager 时使用 6 列网格
                    layoutManager = GridLayoutManager(fragment.requireContext(), 6)
                }
                LoadMoreScrollListener(fragment, layoutManager)
            }
            1 -> {
                // Looks the view model up under the default key prefix plus the qualified class
                // name, the same key scheme as ViewModelProvider, so a second call finds the
                // stored instance instead of creating another.
                val provider = StoreViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(18),
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = HomeViewModel2::class
                val modelKey = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelKey") as HomeViewModel2
            }
            2 -> {
                ModelBuildRunnable(fragment)
            }
            3 -> {
                // The cast throws if channelId yields anything but a String; the id is passed into
                // ChannelIdFactory so a newly created content view model is built for this
                // channel.
                val channelId = fragment.channelId.value as String
                val provider = StoreViewModelProvider(
                    fragment.viewModelStore,
                    ChannelIdFactory(channelId, 0),
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = ChannelContentViewModel::class
                val modelKey = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelKey") as ChannelContentViewModel
            }
            4 -> {
                val arguments = fragment.getArguments()
                // Returns an empty string when there are no arguments or no "channel_id" entry in
                // them.
                if (arguments != null) {
                    val channelId = arguments.getString("channel_id")
                    if (channelId != null) {
                        return channelId
                    }
                }
                ""
            }
            else -> {
                // Every call with an index outside 0 to 4 creates a new controller, and each
                // listener set below holds the fragment so item clicks and visibility changes
                // reach it.
                val controller = ChannelController()
                controller.setOnEpoxyItemClickedListener(EpoxyItemClickListener(fragment));
                controller.setOnBookItemVisibleChangeListener(u_2(fragment, 9));
                controller.setOnBookItemFullVisibleChangeListener(FunctionDispatcher(fragment, 0));
                controller.setOnBannerVisibleChangeListener(BannerClickListener(fragment, 0));
                controller
            }
        }
    }
}
