/*
 * Routes values from many unrelated flows through one collector class. Each instance stores a
 * receiver and a branch number, and emit casts the receiver to the type that branch expects and
 * applies the value to it. The branches cover the text-input session (input method refresh, cursor
 * anchor info), ad renderer listeners, views and state, a single-element check, a scheduler
 * subscriber, and app screens (check-in dialog, tab switching, search reload, splash navigation).
 * The branch number and receiver type must agree, or the first emit fails with ClassCastException.
 * Any branch number outside 0..16 falls through to the splash branch.
 */
package androidx.compose.foundation.text.input.internal

import android.os.Build
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.widget.FrameLayout

import androidx.compose.ui.platform.d2_2
import androidx.fragment.app.Fragment

import com.moloco.sdk.b6_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.F

import group.mix.ad.manager.MixAdManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.featured.HomeCheckInRewardDialog
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.ranking.RankingFragment
import net.lorrefen.freenovel.app.search.SearchResultListFragment
import net.lorrefen.freenovel.app.splash.SplashFragment

import stream.SchedulerSubscriber
import util.CommonUtils
import views.NativeViewFactory

// Hands each collected value to the handler selected by [branch], acting on [receiver].
class a_2(val receiver: Any?, val branch: Int) : FlowCollector<Any?> {

    /**
     * Branches 0, 1, 4, 5 and 6 act only on the receiver, so any emitted value works as a plain
     * signal for them.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val inputMethodManager = receiver as b0_2
                // Runs only on API level 34 or later; on older devices the emission is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val manager = inputMethodManager.a()
                    val view = inputMethodManager.a
                    j.a.a(manager, view)
                }
            }
            1 -> {
                (receiver as m_2).a()
            }
            2 -> {
                // Forwards the emitted CursorAnchorInfo to the manager returned by b(), for the
                // view held in a.
                val connection = (receiver as s_2).c as n_2
                connection.b().updateCursorAnchorInfo(connection.a, value as CursorAnchorInfo)
            }
            // The value must be a Number. It is converted to Float before being passed to u.
            3 -> {
                (receiver as d2_2).a.u((value as Number).toFloat())
            }
            4 -> {
                (receiver as com.moloco.sdk.internal.publisher.n_2).y.b()
            }
            5 -> {
                val adShowListener = (receiver as F).getAdShowListener()
                if (adShowListener != null) {
                    adShowListener.b()
                }
            }
            6 -> {
                val listener = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2?
                if (listener != null) {
                    listener.b()
                }
            }
            // Number values are narrowed to Int, so a Double of 2.9 is stored as 2.
            7 -> {
                (receiver as androidx.compose.runtime.MutableState).setValue((value as Number).toInt())
            }
            8 -> {
                // Only a false value sets flag a on h. A true value leaves it unchanged, and a
                // null h is skipped.
                if (!(value as Boolean)) {
                    val installTask = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2).h
                    if (installTask != null) {
                        installTask.a = true
                    }
                }
            }
            // Replaces the container's content on every emission, even when the state is equal. A
            // q_2 state gets the view from h_2.b filling the container (-1 is MATCH_PARENT). An
            // r_2 state gets a native view kept at its own width and height and centred by gravity
            // 17. A null state leaves the container empty.
            9 -> {
                val renderState = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2?
                val container = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2
                container.d = renderState
                container.removeAllViews()
                when (renderState) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2 -> {
                        val context = container.context
                        val webView = com.facebook.appevents.h_2.b(context, renderState)
                        if (webView != null) {
                            container.addView(webView, FrameLayout.LayoutParams(-1, -1))
                        }
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2 -> {
                        val context = container.context
                        val nativeView = NativeViewFactory.create(context, renderState)
                        val width = nativeView.layoutParams.width
                        val height = nativeView.layoutParams.height
                        nativeView.layoutParams = FrameLayout.LayoutParams(width, height, 17)
                        container.addView(nativeView)
                    }
                    null -> {}
                }
            }
            // Unlike branch 9, this acts only when the state differs from e. A null state fades
            // the container out. A new state removes old children, adds a fresh u_2 view built
            // with t_2 actions 0 and 1, then fades in using f and g.
            10 -> {
                val renderState = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2?
                val container = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k
                val currentState = container.e
                val interpolator = container.g
                if (renderState != currentState) {
                    container.e = renderState
                    if (renderState == null) {
                        // The first child is captured before the animation starts and handed to
                        // the end action. It is null when the container is empty.
                        val child = if (container.childCount > 0) container.getChildAt(0) else null
                        CommonUtils.animateVisibility(container, false, container.f, interpolator, androidx.activity.compose.b_2(14, child, container))
                    } else {
                        container.removeAllViews()
                        val context = container.context
                        val firstAction = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2(container, 0)
                        val secondAction = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2(container, 1)
                        container.addView(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2(context, renderState, firstAction, secondAction)
                        )
                        CommonUtils.animateVisibility(container, true, container.f, interpolator, null)
                    }
                }
            }
            // Rebuilds only when the state differs from m. m_2 and o_2 states build new views,
            // while p_2, n_2 or null fall back to the view held in o.
            11 -> {
                val adState = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2?
                val vastView = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y_2
                val callbacks = vastView.g
                val overlay = vastView.n
                run rebuild@{
                    if (vastView.m != adState) {
                        val newView: View? = when (adState) {
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2 -> {
                                val context = vastView.context
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2(
                                    context,
                                    adState.a,
                                    callbacks?.b,
                                )
                            }
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2 -> {
                                val lifecycle = vastView.j
                                if (lifecycle == null) {
                                    MolocoLogger.warn(
                                        "VastRendererView",
                                        "Skipping Linear rebuild: lifecycle not resolved (view detached?)",
                                    )
                                    // Leaves before m is updated, so a later emission of the same
                                    // state tries the rebuild again. The overlay visibility below
                                    // is still applied.
                                    return@rebuild
                                }
                                val context = vastView.context
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.l_2(
                                    context,
                                    adState.a,
                                    callbacks?.a,
                                    vastView.h,
                                    lifecycle,
                                    vastView.c,
                                    vastView.d,
                                    vastView.e,
                                    vastView.f,
                                    vastView.i,
                                )
                            }
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2,
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2,
                            null -> null
                        }
                        vastView.m = adState
                        val view = newView ?: vastView.o
                        // Identity check: if the resolved view is already shown, no transition
                        // runs.
                        if (vastView.l !== view) {
                            val duration = vastView.resources.getInteger(b6_2.moloco_vast_renderer_crossfade_duration_ms).toLong()
                            val transition: Transition = Fade()
                            transition.duration = duration
                            // beginDelayedTransition must run before the child changes below so
                            // the fade can animate them. Its duration comes from resources.
                            TransitionManager.beginDelayedTransition(vastView, transition)
                            val previousView = vastView.l
                            if (previousView != null) {
                                vastView.removeView(previousView)
                                vastView.l = null
                            }
                            // Inserts one slot before the end when an overlay exists. With an
                            // overlay and 3 children the index is 2; with an overlay and no
                            // children, -1 is clamped to 0.
                            val overlayCount = 0 + (if (overlay != null) 1 else 0)
                            val index = vastView.childCount - overlayCount
                            vastView.addView(view, if (index < 0) 0 else index, FrameLayout.LayoutParams(-1, -1, 1))
                            vastView.l = view
                            // When the parent already has a size, the new view is measured at
                            // exactly that size (1073741824 is MeasureSpec.EXACTLY) and laid out
                            // at once, rather than waiting for the next layout pass.
                            if (vastView.measuredWidth > 0 && vastView.measuredHeight > 0) {
                                view.measure(
                                    View.MeasureSpec.makeMeasureSpec(vastView.measuredWidth, 1073741824),
                                    View.MeasureSpec.makeMeasureSpec(vastView.measuredHeight, 1073741824),
                                )
                                view.layout(0, 0, vastView.measuredWidth, vastView.measuredHeight)
                            }
                        }
                    }
                }
                // The overlay is VISIBLE (0) for o_2 and m_2 and GONE (8) otherwise. This runs
                // even when the rebuild was skipped.
                if (overlay != null) {
                    val visibility = when (adState) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2,
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2 -> 0
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2,
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2,
                        null -> 8
                    }
                    overlay.visibility = visibility
                }
            }
            // Keeps the single value of a flow. A second emission finds element already changed
            // from the sentinel b_2.b and throws.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val result = receiver as Ref.ObjectRef<Any?>
                if (result.element !== kotlinx.coroutines.flow.internal.b_2.b) {
                    throw IllegalArgumentException("Flow has more than one element")
                }
                result.element = value
            }
            // Passes every value to onNext unchanged.
            13 -> {
                (receiver as SchedulerSubscriber).onNext(value)
            }
            14 -> {
                val suppressed = value as Boolean
                val featuredFragment = receiver as FeaturedFragment
                // Shows the check-in dialog only when all of these hold: it is not skipped, the
                // view is alive, the fragment is resumed, check-in is not completed, the value is
                // false, and no dialog with that tag exists. The tag check stops repeated
                // emissions from stacking dialogs.
                if (!featuredFragment.getMainViewModel().skipCheckInDialog && !featuredFragment.isViewDestroyed() && featuredFragment.isResumed && !featuredFragment.getMainViewModel().isCheckInCompleted() && !suppressed && featuredFragment.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog") == null) {
                    HomeCheckInRewardDialog().show(featuredFragment.childFragmentManager, "HomeCheckInRewardDialog")
                }
            }
            // Highlights the tab, then shows the fragment for tabPages[index]. A fragment already
            // found by tag is reused; otherwise one is created by position: 0 library, 1 featured,
            // 2 ranking, 3 mine. For example, index 2 with no existing fragment creates a
            // RankingFragment.
            15 -> {
                val index = (value as Number).toInt()
                val mainActivity = receiver as MainActivity
                val binding = mainActivity.mBinding
                val tabPages = mainActivity.tabPages
                binding.navigation.setCurrentTab(false, true, true, index)
                val tag = tabPages[index]
                val transaction = mainActivity.supportFragmentManager.beginTransaction()
                val existingFragment = mainActivity.supportFragmentManager.findFragmentByTag(tag)
                if (existingFragment != null) {
                    transaction.replace(R.id.main_home_container, existingFragment, tag)
                } else {
                    val newFragment: Fragment = if (tabPages[3] == tag) {
                        MineFragment()
                    } else if (tabPages[0] == tag) {
                        LibraryFragment()
                    } else if (tabPages[2] == tag) {
                        RankingFragment()
                    } else {
                        // A tag that matches none of the four positions throws.
                        if (tabPages[1] != tag) {
                            throw IllegalArgumentException("there is no fragment for tag:" + tag)
                        }
                        FeaturedFragment()
                    }
                    transaction.replace(R.id.main_home_container, newFragment, tag)
                }
                // commit schedules the transaction to run later on the main thread instead of
                // applying it immediately.
                transaction.commit()
            }
            16 -> {
                // Only true triggers a reload; false is ignored.
                if (value as Boolean) {
                    val searchResultListFragment = receiver as SearchResultListFragment
                    searchResultListFragment.reloadResults()
                }
            }
            else -> {
                value as Boolean
                val splashFragment = receiver as SplashFragment
                // dataLoaded makes this run once per fragment instance, so later emissions do
                // nothing.
                if (!splashFragment.dataLoaded) {
                    splashFragment.dataLoaded = true
                    val configManager = MixAdManager.getConfigManager()
                    val adConfig = configManager.adConfigs["openscreen"]
                    // Navigates home or finishes when there is no "openscreen" config or the
                    // config cannot show an ad. Otherwise nothing happens here.
                    if (if (adConfig != null) !configManager.canShowAd(adConfig) else true) {
                        splashFragment.navigateToHomeOrFinish()
                    }
                }
            }
        }
    }
}
