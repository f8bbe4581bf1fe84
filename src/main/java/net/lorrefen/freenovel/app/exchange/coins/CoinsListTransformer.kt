/*
 * Performs both steps of the coins log pipeline, chosen by type. Type 0 turns a page of
 * PremiumDetail records into a Resource and inserts a date header row before each record whose day
 * differs from viewModel.lastDate, which carries the last day across pages. Any other type
 * publishes a finished Resource to the view model's resultSubject.
 */
package net.lorrefen.freenovel.app.exchange.coins

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.PremiumDetail
import tk.ChapterEvent
import tk.LoadSuccess
import tk.Resource

class CoinsListTransformer(
    val viewModel: CoinsViewModel,
    val type: Int,
) : Function1<Any, Any> {
    override fun invoke(param1: Any): Any {
        return when (type) {
            0 -> {
                val data = param1 as List<PremiumDetail>
                if (data.isEmpty()) {
                    // An empty page gives a ChapterEvent Resource with no data, which the fragment
                    // treats as the end of the log or as an empty log.
                    Resource(ChapterEvent)
                } else {
                    val list = data.toMutableList()
                    val newList = mutableListOf<PremiumDetail>()

                    for (item in list) {
                        val date = SimpleDateFormat(
                            "d MMM, yyyy",
                            Locale.ENGLISH
                        ).format(Date(item.createTime * 1000L)).trim()

                        // A date header row is inserted whenever the day changes.
                        if (viewModel.lastDate != date) {
                            viewModel.lastDate = date
                            // Header rows have id 0, which is how the fragment leaves them out of
                            // the load-more count.
                            newList.add(PremiumDetail(0, 0, 0, 0L, 0L, "", 0, date, "", ""))
                        }
                        newList.add(item)
                    }
                    Resource(LoadSuccess, newList)
                }
            }

            else -> {
                viewModel.resultSubject.onNext(param1 as Resource<List<PremiumDetail>>)
            }
        }
    }
}
