/*
 * Wraps a single AudioDetail value in one object.
 */
package app.model

data class ChapterAudioInfo (val audioDetail: AudioDetail)
