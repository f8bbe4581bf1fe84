/*
 * Builds the top-fans list for Epoxy. The first three rewards, in data order, go into one top
 * item. The rest become cards in a carousel, or an empty-state item is shown when there are no
 * more than three.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.model.BookReward
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.TopFansItemModel_
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.topFansEmptyItem
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.topFansTopItem
import widget.carousel

class TopFansController : TypedEpoxyController<List<BookReward>>() {
    override fun buildModels(data: List<BookReward>?) {
        val top = mutableListOf<BookReward>()
        val recyclerViewData = mutableListOf<BookReward>()

        data?.forEach {
            // With five rewards, three fill top and two go to the carousel. With null data both
            // lists stay empty, so the header shows an empty list above the empty item.
            if (top.size<3) {
                top.add(it)
            } else {
                recyclerViewData.add(it)
            }
        }
        topFansTopItem {
            // The id includes the top count, so a change from 2 to 3 fans gives the header a new
            // id.
            id("topFansItem ${top.size}")
            topList(top)
        }
        if (recyclerViewData.size>0) {
            carousel {
                id("topFansCarousel")
                models(recyclerViewData.map {
                    TopFansItemModel_().apply {
                        id("topFansItem ${it.userId}")
                        bookReward(it)
                    }})
            }
        } else {
            topFansEmptyItem {
                id("topFansEmptyItem")
            }
        }
    }
}
