/*
 * Common type of rows in the reader's list; getItemType reports the row kind.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

public interface ReaderItem {
    int getItemType();
}
