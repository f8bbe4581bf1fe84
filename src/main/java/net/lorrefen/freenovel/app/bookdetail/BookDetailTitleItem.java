/*
 * List entry of item type 4 that carries a fixed title string for a multi-type adapter.
 */
package net.lorrefen.freenovel.app.bookdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class BookDetailTitleItem implements MultiItemEntity {
    public final String title;

    public BookDetailTitleItem(String title) {
        this.title = title;
    }

    @Override
    public final int getItemType() {
        return 4;
    }
}
