/*
 * Keeps the Room database and a b_2 built with 11; it declares no query methods.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

public final class ShelfDao {

    public final RoomDatabase database;
    public final b_2 lock;

    public ShelfDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(11);
    }
}
