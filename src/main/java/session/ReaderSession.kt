package session

/** State the reader keeps for the app's lifetime. */
object ReaderSession {
    /** Whether a reader screen has been opened. */
    @JvmField
    var isReaderOpened = false

    /** The recommend key of the book the exit recommendation was last shown for. */
    @JvmField
    var lastExitBookKey = ""
}
