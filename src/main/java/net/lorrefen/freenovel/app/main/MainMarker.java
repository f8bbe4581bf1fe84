/*
 * Empty interface with no members; it only tags the types that implement it.
 */
package net.lorrefen.freenovel.app.main;

public interface MainMarker {
}
