/*
 * Reads one ChapterEntity by two ints through Room, keeping the database with a b_2 built with 13
 * and an EntityUpdateAdapter built with 1.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

import app.book.entity.ChapterEntity;

public final class BookmarkQuery {

    public final RoomDatabase database;
    public final b_2 lock;
    public final EntityUpdateAdapter mapper;

    public BookmarkQuery(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(13);
        this.mapper = new EntityUpdateAdapter(1);
    }

    public final ChapterEntity loadBookmark(int first, int second) {
        // The ints reach RoomQueryFunction swapped, second before first; the read-only call
        // without a transaction blocks the caller.
        return (ChapterEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new RoomQueryFunction(second, first, 7));
    }
}
