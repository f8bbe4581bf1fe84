/*
 * Rebuilds domain popup acts from stored entities, one per entity in order, copying fields
 * directly except the id and the two ratio strings.
 */
package com.elritix.data

import domain.PopupAct
import entity.PopupActEntity

internal object PopupActEntityListMapper : Function1<List<PopupActEntity>, List<PopupAct>> {
    override fun invoke(list: List<PopupActEntity>): List<PopupAct> =
        list.map {
            PopupAct(
                id = it.id.toInt(),
                name = it.name,
                label = it.label,
                imageUrl = it.imageUrl,
                linkUrl = it.linkUrl,
                startTime = it.startTime,
                endTime = it.endTime,
                position = it.position,
                content = it.content,
                imageRatioWidths = it.widthRatios.split("|").map { s -> s.toFloat() }.toFloatArray(),
                imageRatioHeights = it.heightRatios.split("|").map { s -> s.toFloat() }.toFloatArray(),
                updateTime = it.updateTime
            )
        }
}
