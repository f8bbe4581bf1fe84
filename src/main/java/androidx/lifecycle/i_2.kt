package androidx.lifecycle

/**
 * The app's lifecycle observer (not the library's API): [b] is its create hook, run when the
 * owner is created; the other hooks keep DefaultLifecycleObserver's names.
 */
interface i_2 : DefaultLifecycleObserver {
    fun b(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {
        b(owner)
    }
}
