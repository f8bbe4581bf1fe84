package androidx.lifecycle

/** The app's LiveData holder (over MutableLiveData) with its short member names. */
open class r0_2<T> : MutableLiveData<T>() {

    /** The current value, null before the first one is set. */
    fun d(): T? = value

    /** Observes while [owner] is at least started. */
    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    /** Observes until the observer is removed. */
    fun f(observer: Observer<in T>) = observeForever(observer)

    /** Sets the value and dispatches it to active observers: at once on the main thread, else posted to it. */
    fun i(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
