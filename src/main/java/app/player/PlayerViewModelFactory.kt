/*
 * Builds AudioPlayController for the ViewModel provider from the constructor arguments and a
 * BookRepository over AppConfig.store.
 */
package app.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w1_2
import app.audio.session.PlaybackSession
import app.repository.BookRepository
import config.AppConfig

class PlayerViewModelFactory(
    val mVoiceType: Int,
    val mSourceId: Int,
    val mChapterUid: Int,
    val mAudioPlay: PlaybackSession,
    val mAudioPlayRepository: Boolean
) : w1_2 {

    override fun a(modelClass: Class<*>): ViewModel {
        // Matches when the requested class is AudioPlayController or one of its supertypes.
        if (modelClass.isAssignableFrom(AudioPlayController::class.java)) {
            // A missing store throws before any controller is built.
            val store = AppConfig.store
                ?: throw UninitializedPropertyAccessException("lateinit property store has not been initialized")
            val bookRepository = BookRepository(store, 1)

            @Suppress("UNCHECKED_CAST")
            return AudioPlayController(
                mVoiceType,
                mSourceId,
                mChapterUid,
                mAudioPlay,
                bookRepository,
                mAudioPlayRepository
            )
        }
        // Any class that fails the check above ends here.
        throw IllegalStateException("not a valid class")
    }
}
