/*
 * Task run for one chapter index of a ReaderChapterViewModel, with the mode choosing the work.
 * Mode 0 runs a blocking Room operation on the chapter DAO's database, which it reaches through
 * the repository's local store. Any other mode calls loadChapter on the view model with the index
 * and false.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import app.func.IoTask;
import app.home.more.DatabaseProvider;
import com.elritix.data.database.AppDatabase;

public final class ReaderRunnable implements IoTask {
    public final int chapterIndex;
    public final ReaderChapterViewModel reader;
    public final int mode;

    /**
     * The argument order is index, mode, view model, which differs from the field order.
     */
    public ReaderRunnable(int chapterIndex, int mode, ReaderChapterViewModel readerChapterViewModel) {
        this.mode = mode;
        this.reader = readerChapterViewModel;
        this.chapterIndex = chapterIndex;
    }

    @Override // app.func.IoTask
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // Runs a blocking database operation for this chapter
                    androidx.room.util.DBUtil.performBlocking(((AppDatabase) ((DatabaseProvider) reader.repository.dataSource.localStore.databaseProvider).database).chapterDao().db, false, true,
                            new androidx.work.impl.model.u_2(this.chapterIndex, 7));
                    return;
                }
            case 1:
                {
                    int index = this.chapterIndex;
                    reader.loadChapter(index, false);
                    return;
                }
            // Mode 1 and the default branch make the same call, so every mode other than 0 loads
            // the chapter.
            default:
                {
                    int index = this.chapterIndex;
                    reader.loadChapter(index, false);
                    return;
                }
        }
    }
}
