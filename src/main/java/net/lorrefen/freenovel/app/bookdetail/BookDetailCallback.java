package net.lorrefen.freenovel.app.bookdetail;

/**
 * Marker interface with no members.
 */
public interface BookDetailCallback {}
