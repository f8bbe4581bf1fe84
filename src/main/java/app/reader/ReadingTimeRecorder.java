/*
 * Background task that adds reading seconds to one user's record for the current day in the Room
 * database, then optionally signals ReadingTimeViewModel. It computes a day key in epoch seconds
 * and caps the seconds to add. It loads the record for that user and day through the DAO, then
 * inserts or updates it with a blocking write. When notify is set, it pushes a fresh day key onto
 * the view model's events subject.
 */
package app.reader;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import app.book.entity.ChapterEntity;
import app.data.dao.BookmarkQuery;
import app.data.dao.ConnectionAction;
import app.func.IoTask;
import app.home.more.DatabaseProvider;
import app.repository.AppDataStore;
import app.util2.DimenUtils;

public final class ReadingTimeRecorder implements IoTask {

    public final boolean notify;

    public final int maxSeconds;

    public final ReadingTimeViewModel viewModel;

    public ReadingTimeRecorder(ReadingTimeViewModel readingTimeViewModel, int i, boolean z) {
        this.viewModel = readingTimeViewModel;
        this.maxSeconds = i;
        this.notify = z;
    }

    @Override
    public final void run() {
        // The day key, in epoch seconds, is also stored as the record's date and used in the
        // lookup.
        int day = (int) (DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L);
        ReadingTimeViewModel readingTimeViewModel = this.viewModel;
        AppDataStore session = readingTimeViewModel.repository.store;
        // With no signed-in user, time is recorded under uid 0.
        int uid = session.getUserId();
        // Seconds that have passed since the day key.
        int elapsed = (int) (System.currentTimeMillis() / 1000 - day);
        // Caps the addition so a run never adds more seconds than have passed since the day key.
        // For example, maxSeconds 120 with 90 seconds elapsed adds 90, and with 500 elapsed adds
        // 120.
        int min = Math.min(this.maxSeconds, elapsed);
        BookmarkQuery bookmarkQuery = ((AppDatabase) ((DatabaseProvider) session.database.getTarget()).wrapped).getSearchHistoryDao();
        // The lookup uses both user and day, so a record from another day or another user is never
        // updated here.
        ChapterEntity record = bookmarkQuery.loadBookmark(uid, day);
        RoomDatabase database = bookmarkQuery.database;
        // Adds the elapsed seconds to today's record, creating it if there is none yet.
        if (record == null) {
            // A new record starts with both the total and the pending counters at the capped
            // amount.
            ChapterEntity created = new ChapterEntity(day, uid, min, min);
            // ConnectionAction kind 0 performs the insert here, and kind 1 performs the update
            // below. Both block the calling thread.
            androidx.room.util.DBUtil.performBlocking(database, false, true, new ConnectionAction(bookmarkQuery, created, 0));
        } else {
            // Both counters grow by the same amount.
            ChapterEntity updated = new ChapterEntity(record.getDate(), record.getUserId(), record.getTotalTimeSeconds() + min, record.getPendingTimeSeconds() + min);
            androidx.room.util.DBUtil.performBlocking(database, false, true, new ConnectionAction(bookmarkQuery, updated, 1));
        }
        if (this.notify) {
            System.out.getClass();
            // The day key is recomputed rather than reusing day, so it can differ if the day
            // changed during the write.
            readingTimeViewModel.events.onNext((int) (DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L));
        }
    }
}
