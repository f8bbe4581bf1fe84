/*
 * Marks the library row matching bookId and uid as a favorite stamped with favTime, using the
 * SQLiteConnection passed to invoke.
 */
package app.data.dao

import functions.Function1
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class SetFavoriteFunction(
	val bookId: Int,
	val userId: Int,
	val favTime: Long
) : Function1<Any?, Any?> {
	override fun invoke(p0: Any?): Any? {
		val _sql: String = "update library set favorite = 1, favTime=? where bookId = ? and uid=?"
		val _stmt: SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
		try {
			var _argIndex: Int = 1
			// favTime fills placeholder 1, ahead of the two match values.
			_stmt.bindLong(_argIndex, favTime)
			_argIndex = 2
			_stmt.bindLong(_argIndex, bookId.toLong())
			_argIndex = 3
			_stmt.bindLong(_argIndex, userId.toLong())
			_stmt.step()
		} finally {
			_stmt.close()
		}
		return Unit
	}
}
