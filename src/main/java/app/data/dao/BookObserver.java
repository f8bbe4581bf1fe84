/*
 * Turns a Room query on the extend_book table into an RxJava Flowable, so a caller of observeBook
 * gets a new result each time Room reports that table changed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.observable.e_2;


public final class BookObserver {

    public final RoomDatabase database;

    public BookObserver(RoomDatabase database) {
        this.database = database;
    }

    public final io.reactivex.Flowable<Object> observeBook(int first, int second) {
        // Both ints go to RoomQueryFunction in call order, with 6; the false argument keeps each
        // re-run outside a transaction.
        FilterNotNullFlow source = new FilterNotNullFlow(androidx.room.coroutines.FlowUtil.createFlow(database, false, new String[]{"extend_book"}, new RoomQueryFunction(first, second, 6)), 3);
        return new e_2(new kotlinx.coroutines.rx2.d_2(database.getQueryContext(), source), 0).h(BackpressureStrategy.LATEST);
    }
}
