package net.lorrefen.freenovel.app.reader

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import d2.a.b.f.ReferInfo
import d2.a.b.i.b.ReadingReportScheduler
import d2.a.b.l.UserInfo
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import java.util.HashMap
import java.util.concurrent.TimeUnit
import l.a.a.BaseFragment
import l.a.a.b.LoadingDialog
import l.a.a.c.StateHelper
import l.a.a.o.PageShownListener
import l.a.a.p.ReaderFragmentBinding
import net.lorrefen.freenovel.app.reader.audio.model.isPlaying
import z1.g.b.e.a.z.k
import z1.k.d.a.EventTracker

class ReaderFragment : BaseFragment<ReaderFragmentBinding>(), OptionConfig.Listener, PageShownListener {

    var isDataReady = false
    var chapterChanged = false

    var currentChapterIndex = 0

    var isLoading = false
    var chapterJumpDirection = 0
    var touchY = 0f
    var chapterId2 = -1
    var chapterName = ""
    var audioPlaybackActive = false
    lateinit var loadingDialog: LoadingDialog

    lateinit var stateHelper: StateHelper
    var adTop: k? = null
    var adController: k? = null

    val audioViewModel2: Lazy<ReaderAudioViewModel>

    val batteryReceiver: BatteryReceiver

    override fun onPageShown(page: String) {
        if (page == "chapter_audio") {
            audioPlaybackActive = false
        }
    }

    fun hidePanels() {
        if (binding.readerAudioPanel.isShown && !isLoading) {
            // Set before the animations start so repeated calls do nothing until the end actions
            // run.
            isLoading = true
            binding.topPanel.animate()
                .translationY(-binding.topPanel.height.toFloat())
                .withEndAction(PanelHideTask(0, this))
            binding.readerAudioPanel.animate()
                .translationY(binding.readerAudioPanel.height.toFloat())
                .withEndAction(PanelHideTask(1, this))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when request 100 returns RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            stateHelper.stateLayout.showLoading()
            pageModel.reload()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adTop?.destroy()
        adController?.destroy()
    }

    override fun onDestroyView() {
        disposables.e()
        loadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        // Pending reports are flushed before the upload work is scheduled below.
        ReadingReportScheduler.flush()
        // Schedule the reading report upload, replacing any pending one
        ReadingReportScheduler.workManager.beginUniqueWork(
            "ReadingReportWorker", ExistingWorkPolicy.REPLACE,
            ReadingReportScheduler.requestFactory.create("ReadingReportWorker", null) as OneTimeWorkRequest
        ).enqueue()
        super.onDestroyView()
    }

    val autoSaveTask: Runnable
    val handler: Handler

    override fun onPause() {
        super.onPause()

        stopReadingTimer()

        // While audio plays, progress is saved from chapterId2 and touchY, not the page view's
        // current chapter. Otherwise it is saved only after a chapter change.
        if (audioViewModel.playbackState.value?.isPlaying == true) {
            pageModel.saveReadingProgress(chapterId2, chapterName, binding.readerPageView.getCurrentChapterPosition(chapterId2, touchY), findChapterPosition(chapterId2))
        } else if (chapterChanged) {
            val chapter = pageModel.currentChapter()
            pageModel.saveReadingProgress(chapter.id, chapter.title, binding.readerPageView.currentPosition, findChapterPosition(pageModel.currentChapter().id))
        }

        OptionLoader.save2(requireContext(), readerSettings.option)
        // Passing null drops every pending callback on this handler, including autoSaveTask, so it
        // cannot run while paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (chapterChanged) {
            // The reading timer restarts after 5000 ms, and only once a chapter has changed.
            startReadingTimer(TimeUnit.SECONDS.toMillis(5))
        }
        // Reposted on every resume because onPause cleared it. The delay is 5 minutes, 300000 ms.
        handler.postDelayed(autoSaveTask, TimeUnit.MINUTES.toMillis(5))
    }

    fun logChapterEvent(chapterId: Int) {
        val data = HashMap<String, String>()
        data["book_id"] = bookId.toString()
        data["chapter_id"] = chapterId.toString()
        val userId = UserInfo.userId()
        // The refer fields are added only when present, so the event may omit them.
        ReferInfo.refer?.let { data["refer"] = it }
        ReferInfo.referParams?.let { data["refer_params"] = it }
        EventTracker.logEvent("event_reader_chapter", userId, data)
    }

    fun jumpToChapter() {
        when (chapterJumpDirection) {
            // A direction of 0 reopens currentChapterIndex. Other values do nothing, and so does a
            // missing next or previous chapter.
            0 -> pageModel.openChapter(currentChapterIndex)
            1 -> pageModel.currentChapter().next?.let {
                pageModel.openChapter(it.id)
            }
            -1 -> pageModel.currentChapter().previous?.let {
                pageModel.openChapter(it.id)
            }
        }
    }
}
