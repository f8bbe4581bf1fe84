/*
 * Handles a corruption report by deleting the database's files through
 * DatabaseCallback.deleteDatabaseFile, closing the connection first when it is still open. The
 * database wrapper comes from AdUtils.getOrCreateFrameworkDb with the stored helper.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.compose.animation.d1_2
import database.DatabaseCallback
import java.io.IOException
import app.util6.AdUtils

class d_2(@JvmField val callback: DatabaseCallback, @JvmField val helper: d1_2) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase?) {
        // dbObj must be non-null, or this throws NullPointerException.
        val db = AdUtils.getOrCreateFrameworkDb(helper, dbObj!!)
        val sqLiteDatabase = db.a
        // A closed database only has its own path to delete, and a null path deletes nothing.
        if (!sqLiteDatabase.isOpen) {
            val path = sqLiteDatabase.path
            if (path != null) {
                DatabaseCallback.deleteDatabaseFile(path)
                return
            }
        } else {
            var attachedDbs: List<Pair<String, String>>? = null
            try {
                try {
                    // The attached list is read before close because it comes from the open
                    // connection; on SQLiteException it stays null and the main path is deleted
                    // instead.
                    attachedDbs = sqLiteDatabase.attachedDbs
                } catch (e: SQLiteException) {
                }
                try {
                    db.close()
                } catch (e: IOException) {
                }
            } finally {
                // Delete every attached database file, or the main file if the list is unavailable.
                if (attachedDbs != null) {
                    for (pair in attachedDbs) {
                        DatabaseCallback.deleteDatabaseFile(pair.second)
                    }
                } else {
                    val path = sqLiteDatabase.path
                    if (path != null) {
                        DatabaseCallback.deleteDatabaseFile(path)
                    }
                }
            }
        }
    }
}
