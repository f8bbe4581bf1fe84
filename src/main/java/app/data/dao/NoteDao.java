package app.data.dao;

import androidx.room.a0_2;
import androidx.work.impl.model.b_2;

/**
 * Holds only the database and a lock with tag 10.
 */
public final class NoteDao {

    public final a0_2 database;
    public final b_2 lock;

    public NoteDao(a0_2 database) {
        this.database = database;
        this.lock = new b_2(10);
    }
}
