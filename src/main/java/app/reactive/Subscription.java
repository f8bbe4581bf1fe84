package app.reactive;

/**
 * Declares a handle for cancelling or requesting a number of further items.
 */
public interface Subscription {

	void cancel();

	void request(long j);
}
