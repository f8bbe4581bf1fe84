package app.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.activitycenter.BookListFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreItem
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreTopItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadChapterGroupItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadGroupItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadItem
import app.listeners2.a0_2
import app.listeners2.i0_2
import app.listeners2.s_2
import app.listeners2.x_2

/**
 * id picks both the branch and the type data is cast to; a mismatched pair throws
 * ClassCastException on click.
 */
class OnClickDispatcher(private val data: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                StyledPlayerControlView.a(data as StyledPlayerControlView)
            }
            1 -> {
                val controlView = (data as s_2).k
                val player = controlView.h0
                // Acts only when a player exists and c0(29) is true for it; otherwise the click
                // does nothing.
                if (player != null && (player as android.support.v4.media.i_2).c0(29)) {
                    val parameters = controlView.h0.u()
                    val currentPlayer = controlView.h0
                    val builder = tb.f_2(parameters)
                    builder.b(1)
                    builder.f(1)
                    currentPlayer.M(builder.a())
                    val settingsAdapter = controlView.f
                    val text = controlView.resources.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto)
                    // Settings entry 1 is relabelled with the auto track selection text before the
                    // menu is dismissed.
                    settingsAdapter.j_2[1] = text
                    controlView.k_2.dismiss()
                }
            }
            2 -> {
                val holder = data as x_2
                val controlView = holder.f
                val position = holder.adapterPosition
                val anchor = controlView.z
                // Adapter positions 0 and 1 open sub-menus anchored at z; any other position just
                // closes the menu. A null anchor throws.
                if (position == 0) {
                    controlView.e(controlView.g, anchor!!)
                } else if (position == 1) {
                    controlView.e(controlView.i, anchor!!)
                } else {
                    controlView.k_2.dismiss()
                }
            }
            3 -> {
                val controlView = (data as a0_2).k
                val player = controlView.h0
                if (player != null && (player as android.support.v4.media.i_2).c0(29)) {
                    val parameters = controlView.h0.u()
                    val currentPlayer = controlView.h0
                    val builder = tb.f_2(parameters)
                    builder.b(3)
                    builder.d()
                    currentPlayer.M(builder.a())
                    controlView.k_2.dismiss()
                }
            }
            4 -> {
                val controller = data as i0_2
                controller.g()
                // One listener serves both overflow buttons; view.id picks which animation starts,
                // after g() has run.
                if (view.id == com.google.android.exoplayer2.ui.R.id.exo_overflow_show) {
                    controller.q.start()
                } else if (view.id == com.google.android.exoplayer2.ui.R.id.exo_overflow_hide) {
                    controller.r.start()
                }
            }
            5 -> {
                val model = (data as GenreItem)
                model.listener?.invoke(model.genre)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                val model = (data as GenreTopItem)
                model.listener?.invoke(model.group, model.realPos)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val fragment = data as Fragment
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val fragment = data as BookListFragment
                fragment.mStateHelper.showLoading()
                // Shows loading before reloading with an empty argument.
                fragment.viewModel.search("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val model = (data as MissionDailyItem)
                model.dailyListener?.invoke(model.daily)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val model = (data as MissionReadChapterGroupItem)
                model.goReadingClickedListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val model = (data as MissionReadGroupItem)
                model.readingClickedListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val model = (data as MissionReadItem)
                // The reading listener fires only for status "receive"; the click is tracked in
                // every case.
                if (model.benefitItem.statusCode == "receive") {
                    model.readingClickedListener?.invoke(model.benefitItem)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
