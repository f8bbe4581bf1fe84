package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step ([startVersion] to [endVersion]) of the app database's schema upgrades; [kind] names the
 * step. The steps' SQL is not in the app's code, so a step changes nothing here (a fresh install
 * never runs one).
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
