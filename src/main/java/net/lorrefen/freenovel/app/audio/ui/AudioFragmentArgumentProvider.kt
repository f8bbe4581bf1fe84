/*
 * Lazily supplies values to AudioFragment, with the integer type choosing which one. Types 0 to 2
 * read the book id, chapter id and chapter-change flag from the fragment arguments, defaulting to
 * 0, 0 and false. Type 3 builds a DurationFormatter from the duration_default string. Type 4
 * builds an AudioViewModel, and any other type returns a ReaderViewModel; both are scoped to the
 * fragment's own store.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.content.ComponentName
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.k
import format.DurationFormatter
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory
import playback.AudioViewModel
import playback.AudioViewModelFactory
import app.audio.session.PlaybackSession
import app.reader.ReaderViewModel

class AudioFragmentArgumentProvider(val fragment: AudioFragment, val type:Int): Function0<Any?>{
    override fun invoke() = when (type) {
        0 -> fragment.arguments?.getInt("extra_book_id") ?: 0
        1 -> fragment.arguments?.getInt("extra_chapter_id") ?: 0
        2 -> fragment.arguments?.getBoolean("audio_chapter_change") ?: false
        3 -> DurationFormatter(fragment.getString(R.string.duration_default))
        4 -> {
            // Type 4 reads the fragment's bookId, chapterId and chapterChanged, so those must be
            // resolvable before it runs.
            val book_id = fragment.bookId
            val chapterId = fragment.chapterId
            val voiceType = k.settingsPreferences.getInt("player_voice", 1)
            // The session is requested with extra_audio_type fixed at 1, while the factory
            // receives the stored player_voice.
            val factory = AudioViewModelFactory(
                book_id,
                chapterId,
                voiceType,
                PlaybackSession.getInstance(fragment.requireActivity().applicationContext,
                    ComponentName(
                        fragment.requireActivity().applicationContext,
                        ReaderAudioService::class.java
                    ),
                    bundleOf( "extra_book_id" to fragment.bookId,
                        "extra_audio_type" to 1)),
                fragment.chapterChanged)
            // ViewModelProvider calls the factory only the first time; later calls return the same
            // AudioViewModel from the fragment's store.
            ViewModelProvider(
                fragment.viewModelStore,
                factory,
                fragment.defaultViewModelCreationExtras
            )[AudioViewModel::class.java]
        } else -> ViewModelProvider(
            fragment.viewModelStore,
            SharedViewModelFactory(3),
            fragment.defaultViewModelCreationExtras
        )[ReaderViewModel::class.java]
    }


}
