/*
 * Holds the Room database, a b_2 built with 12 and an EntityUpdateAdapter built with 0; no method
 * here uses them.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

public final class SettingsDao {

    public final RoomDatabase database;
    public final b_2 lock;
    public final EntityUpdateAdapter mapper;

    public SettingsDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(12);
        this.mapper = new EntityUpdateAdapter(0);
    }
}
