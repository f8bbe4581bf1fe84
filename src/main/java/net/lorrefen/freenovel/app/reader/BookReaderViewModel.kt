package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel

/**
 * View model of the reader that the reader's rx callbacks (GetBook1, RequestChapter1, ...) hold.
 */
class BookReaderViewModel : ViewModel()
