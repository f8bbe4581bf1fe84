package net.lorrefen.freenovel.app.reader.new_refactor;

/**
 * What the reader's page list reports: the end of the book, chapter and page changes, and the
 * moments to load the next or previous chapter ahead (true when a load was started).
 */
public interface ReaderListener {
    void onReachEnd();

    void onChapterChanged(int chapterIndex);

    void onPageChanged(int pageIndex, int pageCount, int chapterIndex);

    boolean prefetchNextChapter();

    boolean prefetchPreviousChapter();
}
