/*
 * Turns one fetched page of point records into a Resource for the screen. An empty page becomes
 * LoadEmpty; otherwise the records keep their order, with a header item placed before each new
 * day.
 */
package net.lorrefen.freenovel.app.exchange.points

import io.reactivex.functions.Function
import app.model.PremiumDetail
import resource.LoadEmpty
import resource.LoadSuccess
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PointsLogMapper(val viewModel: PointsLogViewModel) : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>> {
    override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
        if (t.isEmpty()) {
            return Resource(LoadEmpty)
        }

        val detailList = mutableListOf<PremiumDetail>()
        val safeList = t.toMutableList()

        // A date header item is inserted whenever the day changes
        safeList.forEach {
            // createTime is in seconds, hence the multiply by 1000 for Date's milliseconds.
            val date = SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH).format(Date(it.createTime * 1000L)).trim()
            // The last label lives in the view model, so a page that starts on the day the
            // previous page ended gets no repeated header.
            if (viewModel.lastDateLabel != date) {
                viewModel.lastDateLabel = date
                detailList.add(PremiumDetail(0, 0, 0, 0L, 0L, "", 0, date, "", ""))
            }
            detailList.add(it)
        }

        return Resource(LoadSuccess, detailList)
    }
}
