package net.lorrefen.freenovel.app.reader.new_refactor;

/**
 * Marker type with no members.
 */
public interface ReaderListener {}
