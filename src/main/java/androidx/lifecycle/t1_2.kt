package androidx.lifecycle

/**
 * The app's ViewModel base (not the library's API): [d] is the hook run when the model is
 * cleared, where subclasses dispose what they hold.
 */
abstract class t1_2 : ViewModel() {
    open fun d() {}

    override fun onCleared() {
        d()
    }
}
