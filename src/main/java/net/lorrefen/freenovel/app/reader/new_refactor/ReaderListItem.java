/*
 * Reader list row of type 3 that carries a list of items, a Book and a count, all set from
 * outside.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import app.model.Book;

import java.util.List;

public final class ReaderListItem implements ReaderItem {
    public List items;
    public Book payload;
    public int count;

    @Override // net.lorrefen.freenovel.app.reader.new_refactor.ReaderItem
    public final int getItemType() {
        return 3;
    }
}
