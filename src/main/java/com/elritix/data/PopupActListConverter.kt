/*
 * Unwraps a popup act list model and converts each network popup act into a domain popup act, one
 * per act in order, copying every field as is.
 */
package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import domain.PopupAct

internal object PopupActListConverter : Function1<PopupActListModel, List<PopupAct>> {
    override fun invoke(listModel: PopupActListModel): List<PopupAct> =
        listModel.popupActs.map {
            PopupAct(
                id = it.id,
                name = it.name,
                label = it.label,
                imageUrl = it.imageUrl,
                linkUrl = it.linkUrl,
                startTime = it.startTime,
                endTime = it.endTime,
                position = it.position,
                content = it.content,
                imageRatioWidths = it.imageRatioWidths,
                imageRatioHeights = it.imageRatioHeights,
                updateTime = it.updateTime
            )
        }
}
