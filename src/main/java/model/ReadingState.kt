package model

/** The reader's state of a book; [progress] is null until one was saved. */
data class ReadingState(val progress: ReadingProgress?)
