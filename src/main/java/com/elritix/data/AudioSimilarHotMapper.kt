/*
 * Converts an audio recommendation page model into the domain AudioRecommend: each track goes
 * through i_2::W, and the paging fields are copied unchanged.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.AudioRecommendModel
import domain.AudioRecommend

internal object AudioSimilarHotMapper : Function1<AudioRecommendModel, AudioRecommend> {
    override fun invoke(it: AudioRecommendModel) = AudioRecommend(
        tracks = it.a.map(transform = i_2::W),
        total = it.b,
        currentPage = it.c,
        isLastPage = it.d,
    )
}
