package app.audio

import android.os.Bundle
import com.google.android.exoplayer2.k
import config.AppConfig
import group.mix.ad.manager.MixAdCallbackAdapter
import io.reactivex.internal.operators.observable.j
import java.util.Objects
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

class MediaSessionCallback(service: ReaderAudioService) : ia.a_2 {
    val service: ReaderAudioService = service

    override fun a(player: k, command: String) {
    }

    fun playFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        val data = extras
        Objects.toString(data)
        if (data != null) {
            val chapterMediaData = data.getParcelable<ChapterAudioItem>("action_play_media_item")
            // Extras without this item are ignored, leaving the queue and player as they were.
            if (chapterMediaData != null) {

                val mediaMetadataData = ReaderAudioService.toMediaMetadata(chapterMediaData)
                val mMMData = service.mediaMetadataList
                // The queue is replaced by this single item before playback is prepared, so
                // earlier items are dropped.
                mMMData.clear()
                mMMData.add(mediaMetadataData)
                mMMData.size
                service.queueNavigator.z()
                service.preparePlayback(mMMData, mediaMetadataData, playWhenReady, chapterMediaData.startPosition)
                val provider = service.bookAudioDataProvider
                val updateTiming =
                    j(AppConfig.changes(), MixAdCallbackAdapter(SleepTimerAction(provider, 0), 12), 0)
                // Kept in the provider's disposables so it is disposed along with them.
                provider.disposables.b(updateTiming.b())
                service.released = false
            }
        }
    }

}
