/*
 * Declares an empty final class with no fields or methods.
 */
package net.lorrefen.freenovel.app.search;

public final class SearchPlaceholder {
}
