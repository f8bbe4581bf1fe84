package androidx.lifecycle

/**
 * The app's ViewModel factory (not the library's API): [a] builds the model for the requested
 * class, and ViewModelProvider reaches it through [create].
 */
interface w1_2 : ViewModelProvider.Factory {
    fun a(modelClass: Class<*>): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass) as T
}
