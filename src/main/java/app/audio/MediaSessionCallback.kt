/*
 * Prepares playback for the media session when a client asks to prepare or play by media id, the
 * only two prepare actions it advertises. The chapter arrives as a ChapterAudioItem in the extras.
 * It replaces the service's metadata list with that single entry, clears the service's queue
 * navigator, and starts playback from the item's start position. It then attaches a
 * SleepTimerAction watch over AppConfig.observeUser() to the provider's disposables.
 */
package app.audio

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.net.Uri
import android.os.ResultReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import config.AppConfig
import group.mix.ad.manager.MixAdCallbackAdapter
import io.reactivex.internal.operators.observable.j
import java.util.Objects
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

class MediaSessionCallback(service: ReaderAudioService) : MediaSessionConnector.PlaybackPreparer {
    val service: ReaderAudioService = service

    /**
     * Returning false leaves every custom command unhandled.
     */
    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean = false

    override fun getSupportedPrepareActions(): Long = PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    override fun onPrepare(playWhenReady: Boolean) {}

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {}

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {}

    /**
     * mediaId is ignored; nothing happens unless extras carry a ChapterAudioItem under
     * "action_play_media_item".
     */
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        val data = extras
        Objects.toString(data)
        if (data != null) {
            val chapterMediaData = data.getParcelable<ChapterAudioItem>("action_play_media_item")
            if (chapterMediaData != null) {

                val mediaMetadataData = ReaderAudioService.toMediaMetadata(chapterMediaData)
                val mMMData = service.mediaMetadataList
                // Clearing before adding keeps the list at exactly one entry, so it holds only the
                // chapter being prepared.
                mMMData.clear()
                mMMData.add(mediaMetadataData)
                mMMData.size
                service.queueNavigator.clear()
                service.preparePlayback(mMMData, mediaMetadataData, playWhenReady, chapterMediaData.startPosition.toLong())
                val provider = service.bookAudioDataProvider
                val updateTiming =
                    j(AppConfig.observeUser(), MixAdCallbackAdapter(SleepTimerAction(provider, 0), 12), 0)
                provider.disposables.add(updateTiming.b())
                service.released = false
            }
        }
    }

}
