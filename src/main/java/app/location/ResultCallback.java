/*
 * A callback signalling that a result is ready, with no payload.
 */
package app.location;

public interface ResultCallback {
    void onResultReady();
}
