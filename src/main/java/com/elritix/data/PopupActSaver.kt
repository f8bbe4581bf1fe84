/*
 * Saves a fetched popup act list into the local database, so the stored rows afterwards match
 * exactly the acts in that list.
 */
package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import entity.PopupActEntity

internal class PopupActSaver(
    private val repository: ActDataRepository
) : Function1<PopupActListModel, Unit> {
    // Replaces the cached popup acts with the fetched ones.
    override fun invoke(list: PopupActListModel) {
        // Each network act becomes a PopupActEntity, with its id widened to Long and both ratio
        // arrays passed through u_2.k.
        val entities = list.popupActs.map {
            // Arguments are positional, and position comes right after the id, unlike the domain
            // order, so reordering them breaks the mapping.
            PopupActEntity(
                it.id.toLong(),
                it.position,
                it.name,
                it.label,
                it.imageUrl,
                it.linkUrl,
                it.startTime,
                it.endTime,
                it.content,
                kotlin.collections.u_2.k(it.imageRatioWidths),
                kotlin.collections.u_2.k(it.imageRatioHeights),
                it.updateTime
            )
        }
        // Deleting first means acts absent from the new list do not linger, and an empty list
        // leaves the table empty.
        repository.store.database.provider.appDatabase.popupActDao().deleteAll()
        repository.store.database.provider.appDatabase.popupActDao()
            .insert(entities)
    }
}
