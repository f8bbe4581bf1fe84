package readertools

import android.content.Context

/** Holds the reader's context (ReaderFragmentNew builds it lazily; nothing reads it yet). */
class ReaderContextHelper(val context: Context)
