package androidx.lifecycle

/** A LiveData observer whose change callback is [a]. */
interface x0_2<T> : Observer<T> {
    fun a(value: T)

    override fun onChanged(value: T) = a(value)
}
