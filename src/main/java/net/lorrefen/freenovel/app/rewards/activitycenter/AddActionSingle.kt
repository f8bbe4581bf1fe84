package net.lorrefen.freenovel.app.rewards.activitycenter

import io.reactivex.internal.operators.single.h_2
import io.reactivex.internal.operators.single.l_2
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelErrors
import reactive.SingleStream

/**
 * Maps a cursor to a single load result; failures are converted into an error result instead of
 * reaching the stream's error path.
 */
internal class AddActionSingle(private val viewModel: ActivityCenterViewModel) : Function1<String, SingleStream> {
    // Loads a page for the given cursor, maps it to a load result and turns failures into an error result
    override fun invoke(nextCursor: String): SingleStream =
        l_2(
            h_2(viewModel.repository.fetchActivities(nextCursor), ActionResultMapper, 2),
            { e: Throwable -> ViewModelErrors.toErrorResult(e, ViewModelErrors.describeError(e, "it", e)) },
            null
        )
}
