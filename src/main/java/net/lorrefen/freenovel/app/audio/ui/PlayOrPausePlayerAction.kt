/*
 * Wraps transport controls as a callback for a loaded chapter item: it bundles the item and
 * requests playFromMediaId with its media id; null controls do nothing.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat

import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem

class PlayOrPausePlayerAction(private val transportControls: MediaControllerCompat.TransportControls?) :
    Function1<ChapterAudioItem?, Unit> {

    override fun invoke(item: ChapterAudioItem?) {
        val bundle = Bundle(0)
        bundle.putParcelable("action_play_media_item", item)
        transportControls?.playFromMediaId(item?.mediaId, bundle)
    }
}
