/*
 * List entry of item type 5 that carries a mutable Book for a multi-type adapter.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.model.Book;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class BookDetailHeaderItem implements MultiItemEntity {
    public Book data;

    @Override
    public final int getItemType() {
        return 5;
    }
}
