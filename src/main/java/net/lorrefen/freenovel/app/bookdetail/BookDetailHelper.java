/*
 * An empty final class with no fields or methods of its own.
 */
package net.lorrefen.freenovel.app.bookdetail;

public final class BookDetailHelper {}
