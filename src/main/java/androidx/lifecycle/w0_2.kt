package androidx.lifecycle

/** The app's mutable LiveData (see r0_2 for its members). */
open class w0_2<T> : r0_2<T>()
