/*
 * Runs the featured home screen. Throttled taps open the welfare and search screens, and emissions
 * from the main view model's refresh, error and reward subjects become pager redraws, toasts and
 * dialogs. onViewCreated sets up every subscription and queries stored popup acts for the user's
 * group, pushing at most one act into the featured view model's subject, whose subscriber shows
 * it. onResume and onPause start and stop the search hint's scrolling, and onResume also shows or
 * closes the audio dialog. onStop saves the current channel id under ab_test_position.
 */
package net.lorrefen.freenovel.app.featured

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elritix.data.database.AppDatabase
import config.AppConfig
import app.home.more.DatabaseProvider
import app.binding.MainBinding
import app.model.PopupAct
import app.data.dao.observePopupActs
import net.lorrefen.freenovel.app.search.SearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioDialogFragment
import net.lorrefen.freenovel.app.main.MainViewModel
import app.channels.pager.ChannelPagerAdapter
import util.DateUtils

class FeaturedFragment : BaseFragment<MainBinding>() {
    /**
     * Kept apart from disposables so it can be disposed from inside its own doOnNext as well as in
     * onDestroyView.
     */
    var subscription: LambdaObserver<*>? = null
    /**
     * Each lazy asks FeaturedFactory with its own index (0, 1 or 2) and casts the result on the
     * first access of value, so a wrong type throws ClassCastException there rather than when the
     * fragment is built.
     */
    val featuredViewModel: Lazy<FeaturedViewModel> = lazy { FeaturedFactory(this, 0).invoke() as FeaturedViewModel }
    val mainViewModel: Lazy<MainViewModel> = lazy { FeaturedFactory(this, 1).invoke() as MainViewModel }
    val welfareViewModel: Lazy<ChannelPagerAdapter> = lazy { FeaturedFactory(this, 2).invoke() as ChannelPagerAdapter }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): MainBinding {
        val binding = MainBinding.bind(inflater.inflate(R.layout.featured_frag, parent, false))
        return binding
    }


    override fun onPause() {
        super.onPause()

        // Clearing attached matters as much as removing scrollRunnable, because onResume posts the
        // runnable again only while attached is false.
        binding.searchTextView.apply {
            attached = false
            removeCallbacks(scrollRunnable)
        }
    }

    override fun onResume() {
        super.onResume()

        // Shows the AudioDialog child only when the first component returned for the current user
        // id is above zero; the tag lookup keeps repeated resumes from adding a second copy, and
        // in the other case an existing one is closed.
        if (com.facebook.appevents.k.audioProgress(AppConfig.userId()).first > 0) {
            if (childFragmentManager.findFragmentByTag("AudioDialog") == null) {
                childFragmentManager.beginTransaction()
                    .add(AudioDialogFragment(), "AudioDialog")
                    .commit()
            }
        } else {
            val fragment = childFragmentManager.findFragmentByTag("AudioDialog")
            if (fragment != null) {
                (fragment as AudioDialogFragment).close()
            }
        }

        binding.searchTextView.apply {
            // Both checks keep scrollRunnable from being posted twice or with nothing to scroll;
            // it first runs after scrollInterval.
            if (!attached && items.isNotEmpty()) {
                attached = true
                postDelayed(scrollRunnable, scrollInterval)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        val position = binding.mainTypePager.currentItem

        // While isRefreshing is true, the first channel's id is stored instead of the one at the
        // pager position; a missing list or id stores "home". Example: not refreshing and
        // currentItem 2 store the channelId of element 2.
        val pageId = if (mainViewModel.value.isRefreshing) {
            mainViewModel.value.refreshSubject.value
                ?.getOrNull(0)
                ?.channelId ?: "home"
        } else {
            mainViewModel.value.refreshSubject.value
                ?.get(position)
                ?.channelId ?: "home"
        }

        mainViewModel.value.contentRepository.store.cacheStore.putString("ab_test_position", pageId)
        // Reset after saving, so the next stop uses the pager position unless isRefreshing is set
        // again.
        mainViewModel.value.isRefreshing = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchTextView.textSize = 14f
        binding.searchTextView.textColor = Color.parseColor("#FF999999")
        binding.searchTextView.ellipsizeMode = TextUtils.TruncateAt.END
        binding.searchTextView.setLooping(true)
        // throttleFirst passes the first tap and drops any others for 300 ms, so a quick double
        // tap starts only one activity.
        addDisposable(
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.imgMainMessage)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe { WelfareActivity.start(requireActivity()) },
        )
        addDisposable(
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.bgSearch)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe { SearchActivity.start(requireActivity()) },
        )

        // Each new channel list first makes the pager adapter rebuild its pages, then goes to
        // FeaturedEventHandler with action 0, both on the main thread.
        disposables.add(
            mainViewModel.value.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.mainTypePager.adapter?.notifyDataSetChanged() }
                .subscribe { FeaturedEventHandler(this, 0).invoke(it) },
        )

        // Kept outside baseDisposable and disposed in onDestroyView, so the view-model subject
        // never shows a popup against a destroyed view. The first popup shown ends it and is
        // stored with the time it was shown.
        subscription = featuredViewModel.value.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // observeOn posts delivery to a later main-thread pass, so subscription is already
                // assigned when this runs and the dispose reaches this same observer.
                subscription?.dispose()
                PopupActDialog().apply { mPopupAct = it as PopupAct }
                    .show(childFragmentManager, "PopupActDialog")
                // displayTime is saved in seconds, the same unit as the two-hour check in
                // onViewCreated, so this act is skipped for the next 7200 seconds.
                featuredViewModel.value.markPopupActShown((it as PopupAct).copy(displayTime = System.currentTimeMillis() / 1000))
            }
            .subscribe() as LambdaObserver<*>

        disposables.add(
            mainViewModel.value.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { com.bumptech.glide.c_2.showToast(requireContext(), it) },
        )

        disposables.add(
            mainViewModel.value.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    FloatRewardDialogFragment.with(it)
                        .show(childFragmentManager, "FloatRewardDialogFragment")
                },
        )

        // Runs on every onViewCreated, so recreating the view shows the check-in dialog again.
        lifecycleScope.launch {
            HomeCheckInRewardDialog().show(childFragmentManager, "HomeCheckInRewardDialog")
        }

        // Popup group: 1 when the reference time falls on the current day, else 2 for known users and 0 otherwise
        val user = AppConfig.dataStore().currentUser
        val type = if (user != null) {
            // registerTime is in seconds and is scaled to milliseconds; the install time is passed
            // as it is.
            if (DateUtils.isToday(user.registerTime * 1000L)) 1 else 2
        } else {
            if (DateUtils.isToday(androidx.compose.ui.graphics.layer.n_2.firstInstallTime(requireContext()))) 1 else 0
        }

        val viewModel = featuredViewModel.value
        // Both casts must hold, or onViewCreated throws here. The query below is added to the view
        // model's disposables, not the fragment's. Example: an act with displayTime 0 passes at
        // once, while one shown 3600 seconds ago is filtered out.
        val database = (viewModel.repository.store.database.target as DatabaseProvider).wrapped as AppDatabase
        // Only the first stored act with a non-empty image, not shown in the last two hours, is
        // pushed, once; an empty list or no such act completes without showing any popup.
        viewModel.disposables.add(
            database.popupActDao().observePopupActs(type)
                .map { entities -> app.repository.ModelMapper2(1).invoke(entities) as List<PopupAct> }
                .flatMapIterable { it }
                .filter { it.image.isNotEmpty() && System.currentTimeMillis() / 1000 - it.displayTime >= TimeUnit.HOURS.toSeconds(2) }
                .firstElement()
                .doOnSuccess { viewModel.subject.onNext(it) }
                .subscribe(),
        )
    }

    companion object {
        const val REQUEST_DELAY_MS = 0
    }
}
