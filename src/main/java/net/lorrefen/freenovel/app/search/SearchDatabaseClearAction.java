/*
 * Runs ModelMapper(18) as a blocking Room operation on the calling thread, against the database
 * that owns the search-history DAO, reached through the view model's repository.
 */
package net.lorrefen.freenovel.app.search;

import com.elritix.data.database.AppDatabase;

import app.home.more.DatabaseProvider;
import app.func.IoTask;
import app.repository.ModelMapper;

public final class SearchDatabaseClearAction implements IoTask {
    public final SearchViewModel3 viewModel;

    public SearchDatabaseClearAction(SearchViewModel3 searchViewModel3) {
        this.viewModel = searchViewModel3;
    }

    @Override
    public final void run() {
        // getTarget() must yield a DatabaseProvider whose wrapped value is an AppDatabase, or the
        // casts throw ClassCastException.
        SearchViewModel3 searchViewModel3 = this.viewModel;
        // Runs a blocking write transaction on the search DAO's database.
        androidx.room.util.DBUtil.performBlocking(((AppDatabase) ((DatabaseProvider) searchViewModel3.repository.store.database.getTarget()).wrapped).getSearchHistoryDao().database, false, true, new ModelMapper(18));
    }
}
