/*
 * Returns a Single with one chapter's detail for a book along one of three paths. A cached model
 * is read as JSON from the book's chapter MMKV store. If it exists and the VIP rule keeps it, it
 * is returned directly when it has a next chapter, and fetched again with the cached model carried
 * into the chain when it has none. Otherwise a plain fetch chain is built. Both fetch chains use
 * the same DbOperation stage, a ChapterDetailCallback over one shared PaymentViewModel, and two
 * ModelMapper5 stages; they differ in their codes and in the extra stage holding the cached model.
 */
package app.repository;

import com.tencent.mmkv.MMKV;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;
import com.elritix.data.network.model.ChapterDetailNewModel;

import lj.BookApi;
import store.CacheStore;

import java.util.concurrent.Callable;

public final class ChapterDetailCallable implements Callable {
    public final UserDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean refreshVip;
    public final boolean autoUnlock;

    public ChapterDetailCallable(UserDataRepository repository, int bookId, int chapterId, boolean refreshVip, boolean autoUnlock) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.refreshVip = refreshVip;
        this.autoUnlock = autoUnlock;
    }

    @Override
    public final Object call() throws Exception {
        UserDataRepository repository = this.repository;
        AppDataStore store = repository.store;
        CacheStore cacheStore = store.cacheStore;
        io.reactivex.internal.operators.single.j remoteApi = store.remoteApi;
        com.squareup.moshi.Moshi moshi = cacheStore.cache.getSerializer();
        int bookId = this.bookId;
        MMKV mmkv = com.elritix.data.cache.CacheClient.openChapter(bookId);
        int chapterId = this.chapterId;
        String json = mmkv.decodeString(String.valueOf(chapterId));
        ChapterDetailModel model;
        // Only null counts as absent here; a stored string of any length is parsed.
        if (json == null) {
            model = null;
        } else {
            model = (ChapterDetailModel) new ChapterDetailModelJsonAdapter(moshi).fromJson(json);
        }
        // Built once and used only by whichever fetch chain is chosen; it gets mode 2 here and
        // mode 1 in the catalog callable.
        PaymentViewModel syncActionHandler = new PaymentViewModel(repository, bookId, 2);
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        int autoUnlock = this.autoUnlock ? 1 : 0;
        // A cached VIP chapter is fetched again when refreshVip is set.
        if (model != null && (!refreshVip || model.getVip() != 1)) {
            // A cached chapter with no next-chapter value is requested again even though it is
            // cached; one with a next chapter is returned as is, through mapper codes 8 and 14.
            if (model.getNextChapter() == null) {
                // The request arguments match the plain fetch below, and both pass 1 as the last
                // argument.
                io.reactivex.Single<ChapterDetailNewModel> request = ((BookApi) remoteApi.b).getFreeChapter(bookId, chapterId, autoUnlock, 1);
                androidx.work.impl.model.DbOperation operation = new androidx.work.impl.model.DbOperation(bookId, 19);
                FunctionAdapter operationAdapter = new FunctionAdapter(operation, 6);
                io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(request, operationAdapter,
                        2);
                // ChapterDetailCallback gets mode 1 here and 0 in the plain fetch, with adapter
                // codes 18 and 15.
                ChapterDetailCallback callback = new ChapterDetailCallback(syncActionHandler, 1);
                FunctionAdapter callbackAdapter = new FunctionAdapter(callback, 18);
                io.reactivex.internal.operators.single.e_2 synced = new io.reactivex.internal.operators.single.e_2(mapped, callbackAdapter,
                        1);
                ModelMapper5 mapper = new ModelMapper5(11);
                FunctionAdapter mapAdapter = new FunctionAdapter(mapper, 12);
                io.reactivex.internal.operators.single.f_2 converted = new io.reactivex.internal.operators.single.f_2(synced, mapAdapter,
                        2);
                // The cached model is handed to this stage together with the converted request, so
                // this chain keeps the cached copy on hand; the plain fetch has no such stage.
                io.reactivex.internal.operators.single.k withFallback = new io.reactivex.internal.operators.single.k(converted, null,
                        model);
                ModelMapper5 resultMapper = new ModelMapper5(7);
                FunctionAdapter resultAdapter = new FunctionAdapter(resultMapper, 13);
                return new io.reactivex.internal.operators.single.f_2(withFallback, resultAdapter, 2);
            }
            io.reactivex.Single just = io.reactivex.Single.just(model);
            ModelMapper5 mapper = new ModelMapper5(8);
            FunctionAdapter mapAdapter = new FunctionAdapter(mapper, 14);
            return new io.reactivex.internal.operators.single.f_2(just, mapAdapter, 2);
        }
        // Reached when nothing is cached, or when refreshVip is set and the cached model has vip
        // 1; for example, vip 0 with refreshVip true never gets here.
        io.reactivex.Single<ChapterDetailNewModel> request = ((BookApi) remoteApi.b).getFreeChapter(bookId, chapterId, autoUnlock, 1);
        androidx.work.impl.model.DbOperation operation = new androidx.work.impl.model.DbOperation(bookId, 19);
        FunctionAdapter operationAdapter = new FunctionAdapter(operation, 6);
        io.reactivex.internal.operators.single.f_2 mapped = new io.reactivex.internal.operators.single.f_2(request, operationAdapter, 2);
        ChapterDetailCallback callback = new ChapterDetailCallback(syncActionHandler, 0);
        FunctionAdapter callbackAdapter = new FunctionAdapter(callback, 15);
        io.reactivex.internal.operators.single.e_2 synced = new io.reactivex.internal.operators.single.e_2(mapped, callbackAdapter, 1);
        ModelMapper5 mapper = new ModelMapper5(9);
        FunctionAdapter mapAdapter = new FunctionAdapter(mapper, 16);
        io.reactivex.internal.operators.single.f_2 converted = new io.reactivex.internal.operators.single.f_2(synced, mapAdapter, 2);
        ModelMapper5 resultMapper = new ModelMapper5(10);
        FunctionAdapter resultAdapter = new FunctionAdapter(resultMapper, 17);
        return new io.reactivex.internal.operators.single.f_2(converted, resultAdapter, 2);
    }
}
