/*
 * Publisher that answers each subscription with one synchronous cache read for a book, chapter and
 * voice, converting the stored audio model before emitting it; no API request is made here.
 */
package app.repository;

import com.elritix.data.network.model.ChapterAudioInfoModel;

import app.reactive.Publisher;
import app.reactive.Subscriber;

public final class ChapterAudioOnSubscribe implements Publisher {
    public final BookRepository repository;
    public final int bookId;
    public final int chapterId;
    public final int voice;

    public ChapterAudioOnSubscribe(BookRepository repository, int bookId, int chapterId, int voice) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.voice = voice;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        ChapterAudioInfoModel chapterAudio = this.repository.store.cacheStore.getChapterAudio(this.bookId, this.chapterId, this.voice);
        // A cache miss is emitted as a null item through onNext rather than as an error, so
        // subscribers must accept null.
        subscriber.onNext(chapterAudio != null ? androidx.credentials.t_2.toChapterAudioInfo(chapterAudio) : null);
    }
}
