/*
 * Acts as a predicate that passes a recommendation only when its data list holds at least one
 * book.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

internal object BookshelfNonEmptyFilter : Function1<RecommendModel, Boolean> {
    override fun invoke(v: RecommendModel) = v.data.isNotEmpty()
}
