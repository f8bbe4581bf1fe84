/*
 * Combines the Subscriber and Publisher contracts in one type, adding nothing.
 */
package app.reactive;

public interface Channel extends Subscriber, Publisher {

}
