/*
 * Loads a BookLibraryEntity by two ints and saves one back through Room, both blocking the caller;
 * only the save runs in a transaction.
 */
package app.data.dao;

import androidx.activity.compose.c_2;
import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

import app.book.entity.BookLibraryEntity;

public final class ProgressDao {

    public final RoomDatabase database;
    public final b_2 lock;

    public ProgressDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(8);
    }

    public final BookLibraryEntity loadProgress(int first, int second) {
        // Arguments reach RoomQueryFunction swapped, second then first, with 0, in a read-only
        // call.
        return (BookLibraryEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new RoomQueryFunction(second, first, 0));
    }

    public final void saveProgress(BookLibraryEntity bookLibraryEntity) {
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, new c_2(26, this, bookLibraryEntity));
    }
}
