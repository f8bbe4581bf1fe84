/*
 * Handles taps on chapter lists in four screens chosen by kind, casting the fragment and binding
 * to that screen's types. The audio list hands the chapter id back to its caller with result code
 * 500 and finishes. The book detail drawer and the book index open the reader, or a login screen
 * when the user id is not positive. The reader drawer switches chapters in place or asks the user
 * to sign in. Each tap is reported as a list click.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.binding.BookDetailBinding
import app.model.Chapter
import app.binding.ReaderActivityBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.AppConfig
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew

// kind 0: audio chapter list, 1: book detail drawer, 2: book index, else: reader drawer
class ChapterItemClickListener(val fragment: BaseFragment<*>, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Reads from the adapter's own list, so positions follow any reversal done there.
                val chapter = (fragment as AudioIndexFragment).adapter.items[position]
                // The id goes under AUDIO_CHAPTER_ID with code 500, the pair that the audio page's
                // result callback checks.
                fragment.requireActivity().setResult(500, Intent().putExtra("AUDIO_CHAPTER_ID", chapter.id))
                fragment.requireActivity().finish()
            }
            1 -> {
                val chapter = parent!!.getItemAtPosition(position) as Chapter
                with(fragment.binding!! as BookDetailBinding) {
                    drawerLayout.closeDrawers()
                    // A user id of zero or below counts as signed out.
                    if (AppConfig.getUserId() <= 0) {
                        com.facebook.appevents.h_2.openLogin(fragment.requireContext())
                    } else {
                        (fragment as BookDetailFragment).openReader(chapter.id, "")
                    }
                }
            }
            2 -> {
                val chapter = parent!!.getItemAtPosition(position) as Chapter
                if (AppConfig.getUserId() <= 0) {
                    com.facebook.appevents.h_2.openLogin(fragment.requireContext())
                } else {
                    // A book id that is not numeric becomes 0.
                    androidx.work.impl.model.f_2.openReader(
                        fragment.requireContext(),
                        (fragment as BookIndexFragment).bookId.toIntOrNull() ?: 0,
                        chapter.id,
                        "details",
                        16
                    )
                }
            }
            else -> {
                with(fragment as ReaderFragmentNew) {
                    val chapter = mAdapter.chapters[position]
                    // Tapping the current chapter only reports the tap. The early return keeps the
                    // report at the end from running a second time.
                    if (chapter.id == viewModel().currentChapterId()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                        return
                    }
                    with(binding as ReaderActivityBinding) {
                        drawerLayout.closeDrawers()
                        if (AppConfig.getUserId() <= 0) {
                            AlertDialog.Builder(requireContext())
                                .setMessage("Please Sign In.")
                                .setPositiveButton("Sign In") { _, _ -> com.facebook.appevents.h_2.openLogin(fragment.requireContext()) }
                                .setNegativeButton(
                                    "Cancel",
                                    null
                                )
                                .create()
                                .show()
                        } else {
                            // A signed-in user gets the loading view and a load of the chosen
                            // chapter, then the pending chapters are cleared and the chapter is
                            // set as current. The read time is reported last.
                            val chapterId = chapter.id
                            showLoading(true)
                            viewModel().loadChapter(chapterId, 0L)
                            viewModel().pendingChapters.clear()
                            viewModel().setChapter(chapterId)
                            reportChapterReadTime()
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
