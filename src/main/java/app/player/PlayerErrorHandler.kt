/*
 * Callback whose action code decides where a result goes in the controller's streams. Codes 0, 3
 * and 4 turn a Throwable into an ApiError on audioInfoState. Codes 1 and 2 send the resolved error
 * description to messageSubject and reset playbackState to STATE_NONE. Code 5 publishes an
 * AudioRecommend as a success on recommendState, and any other code sends an ApiError there. Only
 * code 5 expects a value that is not a Throwable; the other codes cast p0 to Throwable.
 */
package app.player

import app.model.AudioRecommend
import app.repository.TextUtils2
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

class PlayerErrorHandler(
    val playlistItem: AudioPlayController,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (action) {
            0 -> {
                val error = p0 as Throwable
                val code = TextUtils2.errorCodeOfCause(error, error)
                val description = TextUtils2.descriptionOf("desc", error)
                playlistItem.audioInfoState.onNext(
                    Resource(ApiError(code, description))
                )
            }
            1 -> {
                val error = p0 as Throwable
                // Only the desc of the resolved error is used, so messageSubject receives display
                // text rather than a code.
                val code = app.dispatch.ErrorHandler.toResolvedError(error).desc
                playlistItem.messageSubject.onNext(code)

                playlistItem.playbackState.i(PlaybackState.STATE_NONE)
            }
            2 -> {
                val error = p0 as Throwable
                val code = app.dispatch.ErrorHandler.toResolvedError(error).desc
                playlistItem.messageSubject.onNext(code)
                playlistItem.playbackState.i(PlaybackState.STATE_NONE)
            }
            3 -> {
                val error = p0 as Throwable
                val code = TextUtils2.errorCodeOfCause(error, error)
                val description = TextUtils2.descriptionOf("desc", error)
                playlistItem.audioInfoState.onNext(
                    Resource(ApiError(code, description))
                )
            }
            4 -> {
                val error = p0 as Throwable
                val code = TextUtils2.errorCodeOfCause(error, error)
                val description = TextUtils2.descriptionOf("desc", error)
                playlistItem.audioInfoState.onNext(
                    Resource(ApiError(code, description))
                )

                // Code 4 also reads the session's current state from playbackStateData. Transport
                // is stopped only when that state is 6, 3 or 2; a null state or any other value
                // leaves the session as it is.
                val session = playlistItem.session
                val value = session.playbackStateData.d()
                    ?.state
                if (value != null && (value == 6 || value == 3 || value == 2)) {
                    session.transportControls2.stop()
                }
            }
            5 -> {
                val data = p0 as AudioRecommend
                playlistItem.recommendState.onNext(
                    Resource(LoadSuccess, data)
                )
            }
            else -> {
                // Any code other than 0 to 5, negative ones included, lands here and reports on
                // recommendState instead of audioInfoState.
                val error = p0 as Throwable
                val code = TextUtils2.errorCodeOfCause(error, error)
                val description = TextUtils2.descriptionOf("desc", error)
                playlistItem.recommendState.onNext(
                    Resource(ApiError(code, description))
                )
            }
        }
    }
}
