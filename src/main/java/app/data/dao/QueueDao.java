/*
 * Holds the Room database and a b_2 built with 16; no queries are declared here.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

public final class QueueDao {

    public final RoomDatabase database;
    public final b_2 lock;

    public QueueDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(16);
    }
}
