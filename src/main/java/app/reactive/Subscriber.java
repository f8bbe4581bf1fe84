/*
 * Declares the four callbacks: subscription, each item, error and completion.
 */
package app.reactive;

public interface Subscriber {

	void onComplete();

	void onError(Throwable th);

	void onNext(Object obj);

	void onSubscribe(Subscription subscription);
}
