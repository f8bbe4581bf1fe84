/*
 * Implements DatabaseHelper by delegating to an f_2 built lazily on first use, so constructing
 * this object opens nothing. close and setWriteAheadLoggingEnabled act on that object only if it
 * already exists.
 */
package androidx.sqlite.db.framework

import android.content.Context
import androidx.compose.runtime.snapshots.v_2
import database.DatabaseCallback
import sqlite.DatabaseHelper
import sqlite.SqlDatabase

class g_2(
    @JvmField val context: Context,
    override val databaseName: String?,
    @JvmField val callback: DatabaseCallback,
    @JvmField val allowDataLoss: Boolean,
    @JvmField val useNoBackupDirectory: Boolean,
) : DatabaseHelper {
    @JvmField
    var writeAheadLoggingEnabled = false

    @JvmField
    val openHelper: Lazy<Any?> = lazy(v_2(this, 3))

    override val writableDatabase: SqlDatabase
        get() = (openHelper.value as f_2).a(true)

    override fun close() {
        // Checking isInitialized avoids creating the helper just to close it.
        if (openHelper.isInitialized()) {
            (openHelper.value as f_2).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelper.isInitialized()) {
            (openHelper.value as f_2).setWriteAheadLoggingEnabled(enabled)
        }
        // The flag is stored even before the helper exists, so it always holds the latest
        // requested value.
        writeAheadLoggingEnabled = enabled
    }
}
