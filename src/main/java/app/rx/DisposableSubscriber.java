/*
 * Marker interface combining ItemSource with RxJava's Disposable, adding no members of its own.
 */
package app.rx;

public interface DisposableSubscriber extends ItemSource, io.reactivex.disposables.Disposable {
}
