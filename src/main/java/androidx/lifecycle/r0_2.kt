package androidx.lifecycle

/** The app's LiveData holder (over MutableLiveData) with its short member names. */
open class r0_2<T> : MutableLiveData<T>() {

    /** The current value, null before the first one is set. */
    fun d(): T? = value

    /** Observes while [owner] is at least started. */
    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    /** Observes until the observer is removed. */
    fun f(observer: Observer<in T>) = observeForever(observer)

    /** Sets the value on the main thread and dispatches it to active observers. */
    fun i(value: T) {
        setValue(value)
    }
}
