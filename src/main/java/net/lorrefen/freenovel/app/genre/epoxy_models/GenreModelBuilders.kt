package net.lorrefen.freenovel.app.genre.epoxy_models

import com.airbnb.epoxy.ModelCollector
import genre.GenreItemEpoxyModel
import genre.GenreTopItemEpoxyModel

/** Adds a genre model (GenreItemEpoxyModel) set up by the block. */
inline fun ModelCollector.genreItem(modelInitializer: GenreItemEpoxyModel.() -> Unit) {
    add(GenreItemEpoxyModel().apply { modelInitializer() })
}

/** Adds a genre group title (GenreTitleItem_) set up by the block. */
inline fun ModelCollector.genreTitleItem(modelInitializer: GenreTitleItem_.() -> Unit) {
    add(GenreTitleItem_().apply { modelInitializer() })
}

/** Adds a sidebar genre group (GenreTopItemEpoxyModel) set up by the block. */
inline fun ModelCollector.genreTopItem(modelInitializer: GenreTopItemEpoxyModel.() -> Unit) {
    add(GenreTopItemEpoxyModel().apply { modelInitializer() })
}
