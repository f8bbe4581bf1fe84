/*
 * Runs one of two reader setup steps for ReaderFragmentNew, chosen by the constructor tag. With
 * tag 0 it first copies the measured page size into the fragment's touch fields and reader config.
 * It then connects view-model and fragment streams to numbered ReaderUiUpdater or MainActionMapper
 * handlers, and puts each resulting value into fragment.disposables. Every other tag only touches
 * the binding's panels and does no measuring or stream work.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import app.binding.ReaderActivityBinding
import schedulers.IoScheduler
import app.support.StaticHelpers
import schedulers.UiSchedulers
import io.reactivex.internal.operators.observable.j
import io.reactivex.internal.operators.observable.n_2
import net.lorrefen.freenovel.app.main.MainActionMapper
import net.lorrefen.freenovel.app.ranking.ObservableMapper
import java.util.concurrent.TimeUnit

/**
 * Tag 0 measures the reader page and subscribes the fragment to its streams;
 * any other tag moves the reader panels off-screen and hides them.
 */
class ReaderSetupRunnable(
    val view: View,
    val fragment: ReaderFragmentNew,
    val tag: Int
) : Runnable {
    override fun run() {
        val fragment = fragment
        when (tag) {
            0 -> {
                // Every chain result below goes into this same container. The lines that call
                // fragment.disposables.addAll reach the same field by a different route.
                val disposeBag = fragment.disposables
                // When the view is already destroyed, tag 0 changes nothing and returns. That
                // stops binding!! from being read once the view is gone.
                if (!fragment.isViewDestroyed()) {
                    // Despite their names, touchDownX and touchDownY hold the page's measured
                    // width and height, not a touch point. Before layout they read 0. They also
                    // size touchRect below: a 1080×1920 page gives the rect (270, 480, 810, 1440).
                    fragment.touchDownX = (fragment.binding!! as ReaderActivityBinding).smartRefreshLayout.measuredWidth.toFloat()
                    fragment.touchDownY = (fragment.binding!! as ReaderActivityBinding).smartRefreshLayout.measuredHeight.toFloat()
                    fragment.readerConfig().width = fragment.touchDownX
                    // The config width uses the measured width, but the height comes from
                    // availablePageHeight(true) rather than from the measured height.
                    fragment.readerConfig().height = fragment.availablePageHeight(true)
                    // Central touch area: the middle half of the page in both directions
                    fragment.touchRect.set(
                        fragment.touchDownX.toFloat() / 4,
                        fragment.touchDownY.toFloat() / 4,
                        fragment.touchDownX.toFloat() * 3 / 4,
                        fragment.touchDownY.toFloat() * 3 / 4
                    )
                    // Each stream follows one pattern: the subject is passed twice to
                    // StaticHelpers.asObservable, given the main-thread scheduler, and paired with
                    // an ObservableMapper that wraps a numbered handler. The returned value then
                    // goes to disposeBag.
                    val chapterSubject = fragment.viewModel().chapterSubject
                    val disposable = j(
                        StaticHelpers.asObservable(chapterSubject, chapterSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(17, fragment), 19),
                        0
                    ).b()
                    // Unlike the other streams, the guide helper's state gets viewLifecycleOwner
                    // and an androidx Observer that forwards each value to ReaderUiUpdater 23.
                    // Nothing from it is added to disposeBag.
                    disposeBag.add(disposable)
                    (fragment.guideHelperLazy.value as app.reader.ReaderViewModel).state.e(
                        fragment.viewLifecycleOwner,
                        androidx.lifecycle.Observer<Any?> { ReaderUiUpdater(23, fragment).invoke(it) }
                    )
                    val loadingSubject = fragment.viewModel().loadingSubject
                    val disposable2 = j(
                        StaticHelpers.asObservable(loadingSubject, loadingSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(5, fragment), 10),
                        0
                    ).b()
                    disposeBag.add(disposable2)
                    // The local name does not match its source. This reads extensionSubject, and
                    // the view model's bookmarkSubject feeds the toolbar chain further down.
                    val bookmarkSubject = fragment.viewModel().extensionSubject
                    val disposable3 = j(
                        StaticHelpers.asObservable(bookmarkSubject, bookmarkSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(26, fragment), 26),
                        0
                    ).b()
                    disposeBag.add(disposable3)
                    // fontSubject holds the view model's triggerSubject.
                    val fontSubject = fragment.viewModel().triggerSubject
                    val disposable4 = j(
                        StaticHelpers.asObservable(fontSubject, fontSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(4, fragment), 9),
                        0
                    ).b()
                    disposeBag.add(disposable4)
                    val nightModeSubject = fragment.viewModel().nightModeSubject
                    val disposable5 = j(
                        StaticHelpers.asObservable(nightModeSubject, nightModeSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(28, fragment), 28),
                        0
                    ).b()
                    disposeBag.add(disposable5)
                    // commentSubject holds the view model's prepareSubject.
                    val commentSubject = fragment.viewModel().prepareSubject
                    val disposable6 = j(
                        StaticHelpers.asObservable(commentSubject, commentSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(8, fragment), 13),
                        0
                    ).b()
                    disposeBag.add(disposable6)
                    val catalogSubject = fragment.viewModel().catalogSubject
                    val disposable7 = j(
                        StaticHelpers.asObservable(catalogSubject, catalogSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(0, fragment), 4),
                        0
                    ).b()
                    disposeBag.add(disposable7)
                    // themeSubject holds the view model's readLogSubject.
                    val themeSubject = fragment.viewModel().readLogSubject
                    val disposable8 = j(
                        StaticHelpers.asObservable(themeSubject, themeSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(2, fragment), 7),
                        0
                    ).b()
                    disposeBag.add(disposable8)
                    // This stream comes from the lazily held ReadingTimeViewModel, not from
                    // viewModel(), and its result is added inline.
                    val readTaskSubject = (fragment.readingTimeRepositoryLazy.value as app.reader.ReadingTimeViewModel).results
                    disposeBag.add(j(StaticHelpers.asObservable(readTaskSubject, readTaskSubject).a(UiSchedulers.mainThread()), ObservableMapper(ReaderUiUpdater(3, fragment), 8), 0).b())
                    // listenSubject holds the view model's cachedChapterIdsSubject.
                    val listenSubject = fragment.viewModel().cachedChapterIdsSubject
                    val disposable9 = j(
                        StaticHelpers.asObservable(listenSubject, listenSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(1, fragment), 5),
                        0
                    ).b()
                    disposeBag.add(disposable9)
                    // pageSubject belongs to the fragment itself. Its chain gets f(500 ms) in
                    // place of the main-thread scheduler that the other streams receive.
                    val pageSubject = fragment.pageSubject
                    val disposable10 = j(
                        StaticHelpers.asObservable(pageSubject, pageSubject).f(500L, TimeUnit.MILLISECONDS),
                        ObservableMapper(ReaderUiUpdater(9, fragment), 14),
                        0
                    ).b()
                    disposeBag.add(disposable10)
                    // jumpSubject holds the view model's limitSubject.
                    val jumpSubject = fragment.viewModel().limitSubject
                    val disposable11 = j(
                        StaticHelpers.asObservable(jumpSubject, jumpSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(7, fragment), 12),
                        0
                    ).b()
                    disposeBag.add(disposable11)
                    // The rank stream is the only single-stage chain whose handler is a
                    // MainActionMapper built with the fragment and 20 instead of a
                    // ReaderUiUpdater.
                    val disposable12 = j(
                        StaticHelpers.asObservable(fragment.viewModel().rankSubject, fragment.viewModel().rankSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(MainActionMapper(fragment, 20), 6),
                        0
                    ).b()
                    disposeBag.add(disposable12)
                    val vipSubject = fragment.viewModel().vipSubject
                    val disposable13 = j(
                        StaticHelpers.asObservable(vipSubject, vipSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(27, fragment), 27),
                        0
                    ).b()
                    disposeBag.add(disposable13)
                    // adFreeChanged goes to ReaderUiUpdater 29 and is added to disposeBag inline.
                    val adFreeSubject = fragment.viewModel().adFreeChanged
                    disposeBag.add(j(StaticHelpers.asObservable(adFreeSubject, adFreeSubject).a(UiSchedulers.mainThread()), ObservableMapper(ReaderUiUpdater(29, fragment), 29), 0).b())
                    val adSubject = fragment.viewModel().adSubject
                    val disposable14 = j(
                        StaticHelpers.asObservable(adSubject, adSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(6, fragment), 11),
                        0
                    ).b()
                    disposeBag.add(disposable14)
                    // refreshSubject holds the view model's voiceSubject.
                    val refreshSubject = fragment.viewModel().voiceSubject
                    val disposable15 = j(
                        StaticHelpers.asObservable(refreshSubject, refreshSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(18, fragment), 18),
                        0
                    ).b()
                    fragment.disposables.addAll(disposable15)
                    // toolbarSubject holds the view model's bookmarkSubject. Its chain has five
                    // stages in a fixed order instead of one handler.
                    val toolbarSubject = fragment.viewModel().bookmarkSubject
                    // The first stage starts like the others but ends with
                    // .a(IoScheduler.scheduler) instead of .b(), so the chain keeps building.
                    val toolbarOnIo = j(
                        StaticHelpers.asObservable(toolbarSubject, toolbarSubject).a(UiSchedulers.mainThread()),
                        ObservableMapper(ReaderUiUpdater(19, fragment), 20),
                        0
                    ).a(IoScheduler.scheduler)
                    // The n_2 stages alternate ReaderUiUpdater 20, MainActionMapper 22,
                    // ReaderUiUpdater 21 and MainActionMapper 23, and each is given 2. Reordering
                    // them changes which handler receives which stage's output.
                    val toolbarStep1 = n_2(toolbarOnIo, ObservableMapper(ReaderUiUpdater(20, fragment), 21), 2)
                    val toolbarStep2 = n_2(toolbarStep1, ObservableMapper(MainActionMapper(22), 22), 2)
                    val toolbarStep3 = n_2(toolbarStep2, ObservableMapper(ReaderUiUpdater(21, fragment), 23), 2)
                    // After the last n_2 stage, the main-thread scheduler is applied again before
                    // the final handler.
                    val toolbarOnMain = n_2(toolbarStep3, ObservableMapper(MainActionMapper(23), 24), 2)
                        .a(UiSchedulers.mainThread())
                    // Only this final step, with ReaderUiUpdater 22, calls .b(). Its result is the
                    // one toolbar value kept in fragment.disposables.
                    fragment.disposables.addAll(
                        j(toolbarOnMain, ObservableMapper(ReaderUiUpdater(22, fragment), 25), 0).b()
                    )
                }
                // Tag 0 ends here, whether or not the view was destroyed.
                return
            }
            else -> {
                // Each panel is shifted by its own size so it rests just outside its laid-out
                // spot. For example, a top panel 150 px tall gets translationY -150 and sits fully
                // above.
                ReaderFragmentNew.bindingOf(fragment).topPanel.translationY =
                    -ReaderFragmentNew.bindingOf(fragment).topPanel.height.toFloat()
                // The bottom panel moves down by its own height.
                ReaderFragmentNew.bindingOf(fragment).readerBottomPanel.translationY =
                    ReaderFragmentNew.bindingOf(fragment).readerBottomPanel.height.toFloat()
                // The add-to-library button moves right by its own width.
                ReaderFragmentNew.bindingOf(fragment).btnAddLibrary.translationX =
                    ReaderFragmentNew.bindingOf(fragment).btnAddLibrary.width.toFloat()
                // After shifting, the panels are set to GONE. readerSettingBackground is hidden
                // but not moved.
                ReaderFragmentNew.bindingOf(fragment).topPanel.visibility = View.GONE
                ReaderFragmentNew.bindingOf(fragment).readerBottomPanel.visibility = View.GONE
                ReaderFragmentNew.bindingOf(fragment).readerSettingBackground.visibility = View.GONE
                return
            }
        }
    }
}
