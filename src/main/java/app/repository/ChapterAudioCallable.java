/*
 * call() returns a chain of stages in both branches, not the audio model itself. On a cache hit,
 * the stored model is wrapped in Single.just. On a miss, stages are stacked over the BookApi audio
 * request, and each stage takes the previous one as its first argument: the response check, then
 * the cache write, then a ModelMapper2 stage. Both branches end in a ModelMapper2 stage inside a
 * DispatchAdapter, but the two branches pass different codes.
 */
package app.repository;

import com.elritix.data.network.model.ChapterAudioInfoModel;

import lj.BookApi;
import store.CacheStore;
import app.dispatch.DispatchingConsumer;
import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import java.util.concurrent.Callable;

/**
 * Returns chapter audio from the cache, or fetches it, checks it and then caches it.
 */
public final class ChapterAudioCallable implements Callable {
    public final BookRepository repository;
    public final int bookId;
    public final int chapterId;
    public final int voice;

    public ChapterAudioCallable(BookRepository repository, int bookId, int chapterId, int voice) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.voice = voice;
    }

    @Override
    public final Object call() {
        BookRepository repository = this.repository;
        AppDataStore store = repository.store;
        CacheStore cacheStore = store.cacheStore;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        int voice = this.voice;
        // The lookup is keyed by book, chapter and voice together, so each voice of a chapter has
        // its own cache entry.
        ChapterAudioInfoModel chapterAudio = cacheStore.getChapterAudio(bookId, chapterId, voice);
        // Only this branch touches the remote API; a cache hit makes no request.
        if (chapterAudio == null) {
            io.reactivex.Single<ChapterAudioInfoModel> request = ((BookApi) store.remoteApi.b).getAudioDetail(bookId, chapterId, voice);
            // The writer gets the same three keys the lookup used; its trailing argument is 0 here
            // and 1 in the comment fetcher.
            ChapterCacheWriter writer = new ChapterCacheWriter(repository, bookId, chapterId, voice, 0);
            DispatchAdapter writeAdapter = new DispatchAdapter(writer, 22);
            // The write comes after the response check, like the comment fetcher, so only a response
            // that passes the check is cached.
            kotlin.Lazy handler = ErrorHandler.moshi;
            // ResponseWrapper(1) inside DispatchingConsumer(…, 2) forms the check stage, which
            // wraps the raw request first so that the write and map stages sit on top of it.
            ResponseWrapper wrapper = new ResponseWrapper(1);
            DispatchingConsumer consumer = new DispatchingConsumer(wrapper, 2);
            io.reactivex.internal.operators.single.f_2 checked = new io.reactivex.internal.operators.single.f_2(request, consumer, 1);
            io.reactivex.internal.operators.single.e_2 written = new io.reactivex.internal.operators.single.e_2(checked, writeAdapter, 1);
            ModelMapper2 mapper = new ModelMapper2(25);
            DispatchAdapter mapAdapter = new DispatchAdapter(mapper, 23);
            return new io.reactivex.internal.operators.single.f_2(written, mapAdapter, 2);
        }
        // The cache hit gets its own ModelMapper2 stage with codes 26 and 19, while the fetch path
        // uses 25 and 23.
        io.reactivex.Single just = io.reactivex.Single.just(chapterAudio);
        ModelMapper2 mapper = new ModelMapper2(26);
        DispatchAdapter mapAdapter = new DispatchAdapter(mapper, 19);
        return new io.reactivex.internal.operators.single.f_2(just, mapAdapter, 2);
    }
}
