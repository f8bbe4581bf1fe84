package pc

// The Single the repositories answer with: RxJava's.
typealias RxSingle<T> = io.reactivex.Single<T>
