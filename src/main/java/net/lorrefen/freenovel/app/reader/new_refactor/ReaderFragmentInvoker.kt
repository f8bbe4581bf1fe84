package net.lorrefen.freenovel.app.reader.new_refactor

/** An action of the reader run from a page list or a dialog, such as loading the next chapter. */
fun interface ReaderFragmentInvoker {
    operator fun invoke()

    /** Closes [dialog], one the reader opened over its pages (ReaderBookDescDialog's buttons hand their dismissal here). */
    fun dismissReaderDialog(dialog: androidx.fragment.app.DialogFragment) = dialog.dismiss()
}
