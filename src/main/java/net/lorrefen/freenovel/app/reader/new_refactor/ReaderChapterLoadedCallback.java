/*
 * Runs when a chapter has loaded. It publishes the chapter and a ChapterEvent on the view model's
 * subjects, records the chapter's id as loaded, and then asks the view model to load the chapter
 * at chapterIndex.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import functions.Function1;
import kotlin.Unit;
import events.ChapterEvent;

import java.util.Set;

public final class ReaderChapterLoadedCallback implements Function1 {
    public final ReaderChapterViewModel reader;
    public final boolean flag;
    public final int chapterIndex;

    public ReaderChapterLoadedCallback(ReaderChapterViewModel readerChapterViewModel, boolean flag, int chapterIndex) {
        this.reader = readerChapterViewModel;
        this.flag = flag;
        this.chapterIndex = chapterIndex;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ReaderChapter chapter = (ReaderChapter) obj;
        ReaderChapterViewModel viewModel = this.reader;
        viewModel.chapterSubject.onNext(chapter);
        viewModel.eventSubject.onNext(ChapterEvent.INSTANCE);
        Set set = viewModel.loadedChapterIds;
        int chapterId = chapter.chapterId;
        set.add(chapterId);
        // With the flag set, the loaded chapter becomes current only while the chapters collection
        // is still empty, that is, on the first load.
        if (flag && viewModel.chapters.isEmpty()) {
            viewModel.setCurrentChapter(chapterId);
        }
        viewModel.loadChapter(chapterIndex, false);
        return Unit.INSTANCE;
    }
}
