package reactive

/** A single answer of the API (RxJava's Single), under the name these files use. */
typealias ResultStream<T> = io.reactivex.Single<T>
