/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.home.epoxy;

public interface ModelMarker {
}
