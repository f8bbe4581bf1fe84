/*
 * Keeps the Room database and a b_2 built with 10; it declares no query methods.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

public final class NoteDao {

    public final RoomDatabase database;
    public final b_2 lock;

    public NoteDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(10);
    }
}
