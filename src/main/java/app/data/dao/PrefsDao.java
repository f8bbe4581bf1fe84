/*
 * Reads and writes a UserEntity through Room, blocking the caller. loadSettings takes no key and
 * runs read-only through ModelMapper(20). saveSettings runs ConnectionAction2 with this DAO and
 * the entity inside a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.b_2;

import app.book.entity.UserEntity;

import app.repository.ModelMapper;

public final class PrefsDao {

    public final RoomDatabase database;
    public final b_2 lock;
    public final EntityUpdateAdapter mapper;

    public PrefsDao(RoomDatabase database) {
        this.database = database;
        this.lock = new b_2(18);
        this.mapper = new EntityUpdateAdapter(2);
    }

    public final UserEntity loadSettings() {
        return (UserEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new ModelMapper(20));
    }

    public final void saveSettings(UserEntity userEntity) {
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, new ConnectionAction2(this, userEntity, 0));
    }
}
