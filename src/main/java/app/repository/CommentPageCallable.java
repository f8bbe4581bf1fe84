/*
 * Reads two records of the given kind through the bookmark query, one for id 0 and one for this
 * book, adds their counts, and returns the API's submitCount call for that total.
 */
package app.repository;

import com.elritix.data.database.AppDatabase;

import lj.BookApi;
import app.data.dao.BookmarkQuery;
import app.book.entity.ChapterEntity;
import app.home.more.DatabaseProvider;

import java.util.concurrent.Callable;

public final class CommentPageCallable implements Callable {
    public final UserDataRepository repository;
    public final int bookId;
    public final int kind;

    public CommentPageCallable(UserDataRepository repository, int bookId, int kind) {
        this.repository = repository;
        this.bookId = bookId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        AppDataStore store = this.repository.store;
        BookmarkQuery query = ((AppDatabase) ((DatabaseProvider) store.databaseHolder.provider).database).getBookmarkQuery();
        int kind = this.kind;
        // The record stored under id 0 adds its count to this book's record.
        ChapterEntity shared = query.find(0, kind);
        // A missing id-0 record adds 0.
        int sharedCount = shared != null ? shared.count : 0;
        int bookId = this.bookId;
        ChapterEntity entity = query.find(bookId, kind);
        if (entity == null) {
            // A missing book record is replaced by a new entity, so entity.count below is read
            // from an object rather than null.
            entity = new ChapterEntity(kind, bookId, 0, 0);
        }
        // Example: an id-0 count of 3 and a book count of 5 build the copy with 8, and the copy's
        // count is what gets submitted.
        int total = ChapterEntity.copy(entity, 0, entity.count + sharedCount, 7).count;
        return ((BookApi) store.remoteApi.b).submitCount(total);
    }
}
