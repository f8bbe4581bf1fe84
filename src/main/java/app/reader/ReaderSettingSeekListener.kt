/*
 * Reacts to the reader settings seek bars, and actionType picks the bar: 0 is the chapter bar, 1
 * is brightness, and any other type is text size. The chapter and brightness cases act only when
 * the user drags. The text-size case runs on every change, including changes made in code. Reader
 * access goes through actionListener or changeListener, and a null listener skips the work.
 * Analytics records the bar when a touch ends.
 */
package app.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ReaderActivityBinding
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentPostListener
import readerui.ReaderItemPredicate
import util.DimenUtils

class ReaderSettingSeekListener(
    val settingView: ReaderSettingView,
    val actionType: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        settingView.apply {
            when (actionType) {
                0 -> {
                    // Progress is zero-based, so the label shows it one-based: progress 0 on a bar
                    // with max 9 reads "1/10".
                    chapterProgressText.text = "${progress + 1}/${chapterBar.max + 1}"
                    if (fromUser) {
                        actionListener?.let {
                            val fragment = (it as ReaderCommentPostListener).fragment
                            val adapter = fragment.pageAdapter()
                            val lastPosition = fragment.lastPosition
                            val items = adapter.items
                            val predicate = ReaderItemPredicate(progress, lastPosition, 16)
                            // Scroll to the first item that matches the chosen chapter
                            val position = items.indexOfFirst { item -> predicate.invoke(item) as Boolean }
                            // If no item matches, indexOfFirst returns -1 and the list stays where
                            // it is.
                            if (position != -1) {
                                (fragment.binding!! as ReaderActivityBinding).pageList.smoothScrollToPosition(position)
                            }
                        }
                    }
                }
                1 -> {
                    if (fromUser) {
                        changeListener?.let {
                            val brightness = brightnessBar.progress
                            val window = (it as ReaderCommentListener).fragment.requireActivity().window
                            val attributes = window.attributes
                            // This reads brightnessBar.progress, not the callback's progress. A
                            // negative value sets the -1 override, which hands brightness back to
                            // the system. Otherwise 0..255 maps to 0..1, so 128 gives about 0.50.
                            if (brightness < 0) {
                                attributes.screenBrightness = -1.0f
                            } else {
                                attributes.screenBrightness = brightness / 255.0f
                            }
                            window.attributes = attributes
                        }
                    }
                }
                else -> {
                    // Progress 0 is lifted to 1, and textSizes is never indexed below 1, so entry
                    // 0 is never used. Progress must stay inside the bounds of textSizes.
                    if (progress < 1) textSizeBar.progress = 1
                    changeListener?.let {
                        val textSize = textSizes[if (progress < 1) 1 else progress]
                        val fragment = (it as ReaderCommentListener).fragment
                        fragment.getReaderConfig().settings.changeTextSize(DimenUtils.spToPx(textSize).toInt())
                        fragment.getReaderConfig().settings.save()
                        // Resetting lastPosition to -1 and reloading the current chapter lays the
                        // pages out again with the size saved above.
                        fragment.lastPosition = -1
                        fragment.chapterLoader().load(fragment.chapterLoader().currentChapter(), fragment.loadOptions())
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

}
