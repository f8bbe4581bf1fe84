package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model

import com.airbnb.epoxy.ModelCollector

/** Adds a TopFansTopItemModel_ set up by the block. */
inline fun ModelCollector.topFansTopItem(modelInitializer: TopFansTopItemModel_.() -> Unit) {
    add(TopFansTopItemModel_().apply { modelInitializer() })
}

/** Adds a TopFansEmptyItemModel_ set up by the block. */
inline fun ModelCollector.topFansEmptyItem(modelInitializer: TopFansEmptyItemModel_.() -> Unit) {
    add(TopFansEmptyItemModel_().apply { modelInitializer() })
}
