package app.data.dao

import androidx.sqlite.SQLiteConnection
import app.book.entity.PopupActEntity

/** Room write of one popup act row on the open connection (was DispatchLambda kind 1). */
class PopupActInsert(
    val receiver: Any?,
    val payload: Any?
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // p1 is the open SQLiteConnection; a wrong receiver or payload type fails with
        // ClassCastException at run time.
        val dao = receiver as SettingsDao; val entity = payload as PopupActEntity
        // The fetched act is stored (the DAO's insert adapter replaces a row of the same id); its
        // update adapter would change only a row already stored, and none is before the first fetch.
        dao.lock.insert(p1 as SQLiteConnection, entity)
        return Unit
    }
}
