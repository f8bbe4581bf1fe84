/*
 * Task that turns an in-memory chapter comment item back into the network model and stores it
 * through the cache store, stamped with the current time and tagged with book, chapter and page.
 * Each paragraph entry is copied field by field (paragraph, count, state), and the total is
 * carried over unchanged.
 */
package app.repository;

import store.CacheStore;
import com.elritix.data.network.model.ChapterCommentDataModel;
import com.elritix.data.network.model.ParagraphCommentDataModel;
import app.func.IoTask;
import app.model.ChapterCommentDataItem;
import app.model.ParagraphCommentDataItem;

import java.util.ArrayList;

public final class CommentCacheWriter implements IoTask {
    public final BookRepository repository;
    public final int bookId;
    public final int chapterId;
    public final ChapterCommentDataItem data;
    public final int page;

    public CommentCacheWriter(BookRepository repository, int bookId, int chapterId, ChapterCommentDataItem data, int page) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.data = data;
        this.page = page;
    }

    @Override
    public final void run() {
        CacheStore cacheStore = this.repository.store.cacheStore;
        ChapterCommentDataItem data = this.data;
        int total = data.total;
        Iterable paragraphs = (Iterable) data.paragraphs;
        // The list is presized from the paragraph count when paragraphs is a Collection, else 10;
        // an empty paragraph list gives an empty model list, which is still written.
        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paragraphs, 10));
        for (ParagraphCommentDataItem item : (Iterable<ParagraphCommentDataItem>) paragraphs) {
            list.add(new ParagraphCommentDataModel(item.paragraph, item.count, item.state));
        }
        ChapterCommentDataModel model = new ChapterCommentDataModel(total, list, null, 4, null);
        // The timestamp is taken at write time, not from the data being stored.
        long currentTimeMillis = System.currentTimeMillis();
        cacheStore.putChapterComment(this.bookId, this.chapterId, model, currentTimeMillis, page);
    }
}
