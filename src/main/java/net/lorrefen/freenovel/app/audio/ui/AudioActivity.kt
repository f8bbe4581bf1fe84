/*
 * Shows the audio player screen for a book and chapter taken from intent extras or from a
 * deep-link URI path. onCreate and onNewIntent both go through showAudioFragment, which fills
 * bookId, chapterId and audioChapterChange via parseIntentExtras. It then either reuses the
 * fragment tagged "AudioFragment" or replaces the content view with a new one. When the same book
 * is already shown, only a different chapter is played through the fragment's view model.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import java.util.regex.Pattern
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import app.audio.session.PlaybackSession

class AudioActivity : BaseActivity() {
    var bookId = 0
    var chapterId = 0
    var audioChapterChange = false
    var lastBookId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so only the fields are
        // refilled from the intent.
        if (savedInstanceState == null) showAudioFragment() else parseIntentExtras()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, parseIntentExtras would keep reading the intent that first started
        // the activity.
        setIntent(intent)
        showAudioFragment()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(NO_VALUE, R.anim.activity_close_from_top_to_bottom)
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            // A visible controller view consumes the first back press by being hidden; only the
            // next press leaves the screen.
            if (fragment is AudioFragment && fragment.binding.readerAudioControllerView.visibility == View.VISIBLE) {
                fragment.binding.readerAudioControllerView.visibility = View.GONE
                return
            }
        }
        super.onBackPressed()
    }

    fun showAudioFragment() {
        val existingFragment = supportFragmentManager.findFragmentByTag("AudioFragment")
        // 检查是否需要更新现有声频片段
        if (bookId != 0 && existingFragment is AudioFragment) {
            lastBookId = bookId // 缓存当前书本 ID
            // 更新意图及其他相关参数
            parseIntentExtras()
            // 在更新之后检查 bookId 与 lastBookId 是否匹配
            if (bookId == lastBookId) {
                // 如果当前的 chapterId 不为0，则比较章节ID
                if (chapterId != 0) {
                    val viewModel = existingFragment.audioViewModel
                    // The media id is a string, hence the toString comparison below; with no
                    // session the id is null, so any nonzero chapter is played.
                    val currentChapterId = PlaybackSession.instance?.metadataData?.value?.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    // 仅在意图中章节 ID 与当前不同的情况下更新
                    if (chapterId.toString() != currentChapterId) {
                        // The book id comes from the view model, not from this activity's bookId
                        // field.
                        viewModel.playChapter(chapterId, viewModel.bookId)
                    }
                }
                return // 中止方法以防止不必要的片段替换
            }
        } else {
            // 没有现有片段时读取 intent 参数
            parseIntentExtras()
        }
        // 如果需要，更换或创建新片段
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content,
                 AudioFragment.newInstance(bookId, chapterId, audioChapterChange),
                 "AudioFragment").commit()
    }

    fun parseIntentExtras() {
        if (intent.data == null) {
            // Missing extras fall back to NO_VALUE (0), which showAudioFragment treats as no book
            // or chapter.
            bookId = intent.getIntExtra("book_id", NO_VALUE)
            chapterId = intent.getIntExtra("chapter_id", NO_VALUE)
            audioChapterChange =
                intent.getBooleanExtra("audio_chapter_change", false)
        } else {
            val extracted =
                Pattern.compile("/audio/player/(\\d+)(?:/(\\d+))?").matcher(intent.data.toString())
            if (extracted.find()) {
                bookId = extracted.group(1)?.toIntOrNull() ?: NO_VALUE
                chapterId = extracted.group(2)?.toIntOrNull() ?: NO_VALUE
                audioChapterChange = true
            }
        }
    }

    companion object {
        const val NO_VALUE = 0

        /** Opens the player on the book, at the chapter when one is given. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bookId: Int, chapterId: Int = NO_VALUE) {
            // No audio_chapter_change extra is set, so it reads as false.
            context.startActivity(
                Intent(context, AudioActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("chapter_id", chapterId)
            )
        }
    }
}
