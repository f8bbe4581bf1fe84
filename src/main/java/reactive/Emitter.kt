/*
 * RxJava 2's Emitter, the onNext/onError/onComplete sink, re-exported in package reactive.
 */
package reactive

typealias Emitter<T> = io.reactivex.Emitter<T>
