/*
 * Carries a book list and a user data repository to a later pipeline step. When invoked with the
 * list retrieved earlier, it hands all three to the bookshelf helper and returns that helper's
 * result.
 */
package group.deny.free.data.worker;

import functions.k;

import java.util.ArrayList;
import java.util.List;

import app.repository.UserDataRepository;

public final class BookshelfMerger implements k {
    public final ArrayList books;
    public final UserDataRepository source;

    public BookshelfMerger(UserDataRepository userDataRepository, ArrayList arrayList) {
        this.books = arrayList;
        this.source = userDataRepository;
    }

    @Override
    public final Object invoke(Object retrieved) {
        UserDataRepository userDataRepository = this.source;
        // The argument must be a List, or the cast throws ClassCastException.
        List combined = (List) retrieved;
        return BookshelfPullWorker$doWork$2.applyShelfUpdates(books, userDataRepository, combined);
    }
}
