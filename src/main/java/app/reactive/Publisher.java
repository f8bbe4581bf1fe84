/*
 * Declares a single method that attaches a Subscriber to a source.
 */
package app.reactive;

public interface Publisher {

	void subscribe(Subscriber subscriber);
}
