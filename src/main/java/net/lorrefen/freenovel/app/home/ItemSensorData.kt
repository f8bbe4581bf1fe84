/*
 * Holds the fields attached to one item's exposure report; only bookId is required.
 */
package net.lorrefen.freenovel.app.home

import config.AppConfig

data class ItemSensorData(

    val bookId: String,

    val indexInGroup: Int = 0,

    val indexInPage: Int = 0,

    val recommendIndex: Int? = null,

    val recommendId: String? = null,

    val rankingType: String? = null,

    val rankId: String? = null,

    val rankingScope: String? = null,

    val dataId: String? = null,

    val section: String = AppConfig.currentSection(),

    val traceId: String = "",

    val bookLabelsName: String? = null

    ,
    ) {

    /**
     * A bookId-only form; section still defaults to AppConfig.currentSection(), which is evaluated
     * anew at each construction.
     */
    constructor(bookId: String) : this(bookId, 0, 0, null, null, null, null, null, null)

}
