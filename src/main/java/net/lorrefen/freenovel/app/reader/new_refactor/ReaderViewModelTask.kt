package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.work.impl.model.DbOperation
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase

/**
 * A database task of the reader's view model, run off the main thread; [kind] 0 (the bookmark
 * list's long press) deletes the bookmark [id] from the user's bookmark table.
 */
class ReaderViewModelTask(val id: Int, val kind: Int, val viewModel: ReaderChapterViewModel) : () -> Unit {
    override fun invoke() {
        val store = viewModel.progressStore.store
        val database = (store.database.target as DatabaseProvider).wrapped as AppDatabase
        androidx.room.util.performBlocking(database.getShelfOpDao().database, false, true, DbOperation(id, 7))
    }
}
