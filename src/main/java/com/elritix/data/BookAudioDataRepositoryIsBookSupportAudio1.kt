/*
 * Maps the network audio-support reply to the domain BookAudioSupport, carrying only its support
 * flag.
 */
package com.elritix.data

import com.elritix.data.network.model.BookAudioSupportModel
import app.model.BookAudioSupport

object BookAudioDataRepositoryIsBookSupportAudio1 : (BookAudioSupportModel) -> BookAudioSupport {
    override fun invoke(it: BookAudioSupportModel): BookAudioSupport {
        return BookAudioSupport(it.support)
    }

}
