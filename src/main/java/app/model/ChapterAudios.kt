/*
 * Wraps a list of chapters whose element type is left unchecked by the star projection.
 */
package app.model

data class ChapterAudios (val chapters: List<*>)
