/*
 * Produces a Single with the free chapter list for one book. It reads the cached catalog first and
 * then either returns it through toSimpleChapter via Single.just, or builds a chain over the API's
 * free-chapter request. That chain checks the response, runs a PaymentViewModel-based stage with
 * this repository and book, applies a DbOperation stage, and ends with a stage holding the cached
 * list. The cache is read before the decision, so the fetch path can still hand it on.
 */
package app.repository;

import store.CacheStore;
import com.elritix.data.network.model.SimpleChapterModel;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class ChapterCatalogCallable implements Callable {
    public final UserDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    public ChapterCatalogCallable(UserDataRepository repository, int bookId, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() {
        UserDataRepository repository = this.repository;
        AppDataStore store = repository.store;
        CacheStore cacheStore = store.cacheStore;
        int bookId = this.bookId;
        List chapterCatalog = cacheStore.loadChapters(bookId);
        // A null load becomes EmptyList, so the isEmpty() check below and the last fetch stage
        // never see null.
        if (chapterCatalog == null) {
            chapterCatalog = EmptyList.INSTANCE;
        }
        // timeStore is the same cacheStore read again from store, and the time key is per book,
        // e.g. last_update_catalog_time_42 for book 42; if it reads 0, then 0 < now − 1,800,000
        // holds for any real clock, so the catalog is fetched.
        CacheStore timeStore = store.cacheStore;
        // Fetch again when the catalog is older than 30 minutes, a refresh is forced, or nothing is cached.
        if (timeStore.getLong(0L, "last_update_catalog_time_" + bookId) < System.currentTimeMillis() - 1800000L || this.forceRefresh
                || chapterCatalog.isEmpty()) {
            // Only the book id and 0 are sent; the other three request parameters are null.
            io.reactivex.Single request = ((lj.BookApi) store.remoteApi.b).getSimpleFreeChapters(bookId, 0, null, null, null);
            kotlin.Lazy handler = ErrorHandler.moshi;
            ResponseWrapper wrapper = new ResponseWrapper(1);
            DispatchingConsumer consumer = new DispatchingConsumer(wrapper, 2);
            io.reactivex.internal.operators.single.f_2 checked = new io.reactivex.internal.operators.single.f_2(request, consumer, 1);
            // The sync stage gets this repository and the book id with mode 1;
            // ChapterDetailCallable builds the same class with mode 2.
            PaymentViewModel syncActionHandler = new PaymentViewModel(repository, bookId, 1);
            FunctionAdapter syncAdapter = new FunctionAdapter(syncActionHandler, 3);
            io.reactivex.internal.operators.single.e_2 synced = new io.reactivex.internal.operators.single.e_2(checked, syncAdapter, 1);
            androidx.work.impl.model.DbOperation operation = new androidx.work.impl.model.DbOperation(bookId, 1);
            FunctionAdapter operationAdapter = new FunctionAdapter(operation, 4);
            io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(synced, operationAdapter, 2);
            // The cached catalog (possibly EmptyList) and book id go to the outermost stage, the
            // only place the fetch path uses the cached list.
            ChapterListFunction chapterListFunction = new ChapterListFunction(chapterCatalog, bookId, 0);
            FunctionAdapter fallbackAdapter = new FunctionAdapter(chapterListFunction, 5);
            return new io.reactivex.internal.operators.single.f_2(mapped, fallbackAdapter, 1);
        }
        Iterable iterable = (Iterable) chapterCatalog;
        // collectionSizeOrDefault gives the size of a Collection, else 10, to presize the result;
        // an empty catalog never reaches here because the isEmpty() check sends it to the fetch
        // path.
        ArrayList chapters = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SimpleChapterModel simpleChapterModel : (Iterable<SimpleChapterModel>) iterable) {
            chapters.add(androidx.credentials.t_2.toSimpleChapter(simpleChapterModel, bookId));
        }
        return io.reactivex.Single.just(chapters);
    }
}
