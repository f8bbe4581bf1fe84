/*
 * Loads and saves a BookEntity through Room with blocking calls on the caller's thread: the read
 * runs read-only without a transaction, and the write runs inside one.
 */
package app.data.dao;

import androidx.activity.compose.c_2;
import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;
import androidx.work.impl.model.DbOperation;

import app.book.entity.BookEntity;

public final class ChapterDao {

    public final RoomDatabase database;
    public final b_2 lock;

    public ChapterDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(7);
    }

    public final BookEntity loadChapter(int id) {
        return (BookEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new DbOperation(id, 3));
    }

    public final void saveChapter(BookEntity bookEntity) {
        // The c_2 gets 25, this DAO and the entity; the true third argument makes the write
        // all-or-nothing.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, new c_2(25, this, bookEntity));
    }
}
