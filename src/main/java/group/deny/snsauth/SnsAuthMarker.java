/*
 * Declares no members; implementing it requires and adds nothing.
 */
package group.deny.snsauth;

public interface SnsAuthMarker {
}
