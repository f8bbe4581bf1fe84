/*
 * Returns a Single with one chapter's comment data, using a recent cached copy when it can. The
 * cached JSON is read from a per-book MMKV store and decoded with the cache's Moshi instance,
 * while its save time is read from a separate key that also carries the page. When the copy is
 * fresh it is returned through Single.just. Otherwise the API is called, the response is checked
 * and written back through ChapterCacheWriter with the same book, chapter and page, and the result
 * passes through a ModelMapper5 stage.
 */
package app.repository;

import android.text.format.DateUtils;

import lj.BookApi;
import store.CacheStore;
import com.tencent.mmkv.MMKV;
import com.elritix.data.network.model.ChapterCommentDataModel;
import com.elritix.data.network.model.ChapterCommentDataModelJsonAdapter;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;
import common.HashUtils;

import java.util.concurrent.Callable;

import kotlin.Pair;

public final class ChapterCommentFetcher implements Callable {
    public final BookRepository repository;
    public final int bookId;
    public final int chapterId;
    public final int page;
    public final boolean forceRefresh;

    public ChapterCommentFetcher(BookRepository repository, int bookId, int chapterId, int page, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.page = page;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() throws Exception {
        BookRepository repository = this.repository;
        CacheStore cacheStore = repository.store.cacheStore;
        com.squareup.moshi.Moshi moshi = cacheStore.cache.getSerializer();
        int bookId = this.bookId;
        // One MMKV instance per book, e.g. book:7:chapter:CommentData for book 7, holds entries
        // keyed by the chapter id as a string.
        MMKV mmkv = MMKV.mmkvWithID("book:" + bookId + ":chapter:CommentData");
        int chapterId = this.chapterId;
        String json = mmkv.decodeString(String.valueOf(chapterId));
        int page = this.page;
        Pair pair;
        // Both null and empty strings count as no cache, so an empty entry never reaches the JSON
        // adapter.
        if (json != null && json.length() != 0) {
            // The time key is built from the book id, chapter id and these separators, with the
            // page appended last, so each page keeps its own save time.
            long cachedTime = cacheStore.getLong(0L, HashUtils.appendTwoInts(bookId, chapterId, "book:", ":chapter:", ":comments_time_v2:").append(page).toString());
            // A malformed stored string makes fromJson throw; call() declares throws Exception, so
            // the failure leaves call() instead of falling back to the network.
            ChapterCommentDataModel cached = (ChapterCommentDataModel) new ChapterCommentDataModelJsonAdapter(moshi)
                    .fromJson(json);
            pair = new Pair<>(cachedTime, cached);
        } else {
            // Time 0 is not today and the model is null, so a missing entry always leads to a
            // fetch.
            pair = new Pair<>(0L, null);
        }
        // Example: saved at 10:00 today and checked at 10:20, the copy is reused because 10:00 +
        // 30 min ≥ 10:20; checked at 10:31 it is fetched again, and a copy saved at 23:50
        // yesterday fails isToday even at 00:05.
        long savedTime = ((Number) pair.component1()).longValue();
        ChapterCommentDataModel model = (ChapterCommentDataModel) pair.component2();
        // Cached comments are reused for 30 minutes on the same day unless a refresh is forced.
        if (!forceRefresh && DateUtils.isToday(savedTime) && savedTime + 1800000L >= System.currentTimeMillis() && model != null) {
            return io.reactivex.Single.just(androidx.credentials.t_2.toChapterComment(model));
        }
        io.reactivex.Single<ChapterCommentDataModel> request = ((BookApi) repository.store.remoteApi.b).getChapterComments(bookId, chapterId);
        kotlin.Lazy handler = ErrorHandler.moshi;
        ResponseWrapper wrapper = new ResponseWrapper(1);
        DispatchingConsumer consumer = new DispatchingConsumer(wrapper, 2);
        io.reactivex.internal.operators.single.f_2 checked = new io.reactivex.internal.operators.single.f_2(request, consumer, 1);
        // The write stage receives the page, the same value the time key above ends with; its
        // trailing 1 differs from the 0 the audio callable passes.
        ChapterCacheWriter writer = new ChapterCacheWriter(repository, bookId, chapterId, page, 1);
        FunctionAdapter writeAdapter = new FunctionAdapter(writer, 8);
        io.reactivex.internal.operators.single.e_2 written = new io.reactivex.internal.operators.single.e_2(checked, writeAdapter, 1);
        ModelMapper5 mapper = new ModelMapper5(27);
        FunctionAdapter mapAdapter = new FunctionAdapter(mapper, 9);
        return new io.reactivex.internal.operators.single.f_2(written, mapAdapter, 2);
    }
}
