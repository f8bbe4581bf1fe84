/*
 * Handles clicks in the reader settings panel, and actionType picks the action: post a comment,
 * toggle the night theme, open book details, swap the menu and bottom panels, or step the
 * text-size bar up or down. Actions 0 to 2 reach the reader fragment through
 * settingView.actionListener, cast to ReaderCommentPostListener, and do nothing when that listener
 * is null. Every click is reported to the analytics tracker after its action runs.
 */
package app.reader

import android.animation.ObjectAnimator
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.audio.ui.AudioDialogFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import app.binding.ReaderActivityBinding
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentPostListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import theme.ReaderThemeFactory
import util.DimenUtils

class ReaderSettingClickListener(
    val settingView: ReaderSettingView,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(settingView) {
            when (actionType) {
                0 -> actionListener?.let {
                    ReaderFragmentNew.publicComment((it as ReaderCommentPostListener).fragment, true)
                }
                1 -> actionListener?.let {
                    val fragment = (it as ReaderCommentPostListener).fragment
                    // Leaving night mode restores the saved theme, otherwise switch to the night theme
                    val newTheme = if (fragment.getReaderConfig().settings.theme.isNight())
                        ReaderThemeFactory.create(fragment.getReaderConfig().settings.dayThemeName)
                    else ReaderThemeFactory.create("night.theme")
                    // The theme is changed before save() so the saved settings hold the new theme.
                    // The panel is then redrawn from those same settings.
                    fragment.getReaderConfig().settings.changeTheme(newTheme)
                    fragment.getReaderConfig().settings.save()
                    val binding = fragment.binding!! as ReaderActivityBinding
                    ReaderSettingView.updateTheme(binding.readerSettingView, fragment.getReaderConfig().settings, 2)
                }
                2 -> actionListener?.let {
                    val fragment = (it as ReaderCommentPostListener).fragment
                    val context = fragment.requireContext()
                    BookDetailActivity.launch(context, fragment.bookId().toString(), "reader")
                    fragment.dismissMenu()
                }
                3 -> {
                    // The menu panel slides down by its own height over 300 ms. At the same time
                    // the bottom panel slides up from 400 dp below into place. Each animator gets
                    // its own SettingAnimListener code.
                    ObjectAnimator.ofFloat(menuPanel, View.TRANSLATION_Y, 0f, menuPanel.height.toFloat()).apply {
                        addListener(SettingAnimListener(this@with, 0))
                        duration = 300
                        start()
                    }
                    ObjectAnimator.ofFloat(bottomPanel, View.TRANSLATION_Y, DimenUtils.dpToPx(400f), 0f).apply {
                        addListener(SettingAnimListener(this@with, 2))
                        start()
                    }
                    // If an AudioDialog is open in the parent fragment manager, it is dismissed as
                    // the menu closes.
                    val audioDialog = actionListener?.let {
                        (it as ReaderCommentPostListener).fragment.parentFragmentManager.findFragmentByTag("AudioDialog")
                    }
                    if (audioDialog != null) {
                        (audioDialog as AudioDialogFragment).dismissDialog()
                    }
                }
                // Steps up by one, capped at max: progress 10 with max 10 stays 10. The else
                // branch steps down but never below 1.
                4 -> textSizeBar.progress = if (textSizeBar.progress < textSizeBar.max) textSizeBar.progress + 1 else textSizeBar.max
                else -> textSizeBar.progress = if (textSizeBar.progress > 1) textSizeBar.progress - 1 else 1
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
