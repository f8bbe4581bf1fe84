/*
 * Listens on the audio page for the chapter picker's result, for taps on listed books and for taps
 * on their play icon. A returned chapter or a tapped play icon goes to the audio view model's
 * playChapter, but only when it differs from what is already playing or selected. A tapped book
 * opens its detail screen.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.binding.BookDetailAudioBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.Book
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.R
import app.audio.session.PlaybackSession

class AudioFragmentItemListener(val fragment: AudioFragment) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // 500 is the result code the chapter list sets when a chapter was picked
        if (result.resultCode != 500) {
            return
        }
        // A result with no intent or no extras means nothing was chosen.
        val data = result.data ?: return
        val extras = data.extras ?: return
        val chapterId = extras.getInt("AUDIO_CHAPTER_ID")
        // getInt yields 0 when the key is absent, so 0 is treated as no chapter.
        if (chapterId == 0) {
            return
        }
        // The current session's media id is a string. Chapter 42 against media id "42" skips the
        // replay, while a missing session or missing metadata compares against null and always
        // plays.
        if (chapterId.toString() !=
            PlaybackSession.instance
                ?.metadataData
                ?.value
                ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        ) {
            fragment.audioViewModel.playChapter(chapterId, fragment.audioViewModel.bookId)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val book = adapter.data[position] as Book
        BookDetailActivity.start(
            fragment.requireContext(),
            book.id.toString(),
            book.cover?.vert,
            8.toString()
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val book = adapter.data[position] as Book
        when (view.id) {
            R.id.iv_play -> {
                fragment.audioViewModel.run {
                    val chapterId = book.id
                    if (this.chapterId != chapterId) {
                        playChapter(chapterId, bookId)
                    }
                }
                (fragment.binding as BookDetailAudioBinding).run {
                    // Scrolls the content back to its origin and expands the app bar so the player
                    // header is in view.
                    bookDetailContainer.smoothScrollBy(
                        -bookDetailContainer.scrollX,
                        -bookDetailContainer.scrollY
                    )
                }
                (fragment.binding as BookDetailAudioBinding).topPanel.setExpanded(true)
            }
        }
    }
}
