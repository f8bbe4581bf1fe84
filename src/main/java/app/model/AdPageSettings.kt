/*
 * Holds adPageNum with its AdPageConfig, with data-class equality and copy.
 */
package app.model

data class AdPageSettings(
    val adPageNum: Int,
    val adPageConfig: AdPageConfig
)
