/*
 * Wraps a single AdPageSettings value as the chapter configuration.
 */
package app.model

data class ChapterConfig(
    val cfg: AdPageSettings
)
