package app.reader

/** The reader's menu panel actions (ReaderSettingView.setMenuEventListener); a host handles those it needs. */
interface ReaderHost {
    fun onReaderShowDetails() {}

    fun onReaderAddToLibrary() {}

    /** The chapter slider was dragged to [value]. */
    fun onReaderSeekInteractive(value: Int) {}
}
