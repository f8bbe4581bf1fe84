package cd

// The source a flatMap step returns: any Single.
typealias b0_2<T> = io.reactivex.SingleSource<T>
