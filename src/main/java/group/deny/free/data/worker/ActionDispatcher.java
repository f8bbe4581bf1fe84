/*
 * Routes worker pipeline callbacks to static helpers chosen by an integer kind, so one class
 * serves as consumer, mapper and predicate. The held action is cast to whatever type the chosen
 * kind expects: WorkerCallback, KeyedInvoker, SetInvoker, BookshelfMerger or DownloadCallback. A
 * kind that does not match its action fails with ClassCastException when called. Each of the three
 * methods reads kind on its own terms, and each has a fallback for unlisted kinds.
 */
package group.deny.free.data.worker;

import functions.k;

import app.func.ValueConsumer;
import app.func.ValueMapper;
import app.func.ValuePredicate;

public final class ActionDispatcher implements ValueConsumer, ValueMapper, ValuePredicate {
    public final int kind;
    public final k action;

    /**
     * The kind must suit the method the caller will use. For example, kind 1 is meant for apply;
     * passed to accept, it falls to the default and casts a KeyedInvoker to WorkerCallback.
     */
    public ActionDispatcher(k action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        k action = this.action;
        // Kinds 0, 6 and 11 all take a WorkerCallback but reach different helpers, so the kinds
        // are not interchangeable.
        switch (i) {
            case 0:
                ActFetcherWorker$doWork$2.acceptValue((WorkerCallback) action, obj);
                return;
            case 2:
                BookHistoryPullWorker$doWork$2.acceptConsumer((KeyedInvoker) action, obj);
                return;
            case 5:
                BookHistoryPushWorker$doWork$2.acceptResult((KeyedInvoker) action, obj);
                return;
            case 6:
                BookshelfPullWorker$doWork$2.acceptValue((WorkerCallback) action, obj);
                return;
            case 9:
                BookshelfPullWorker$doWork$2.consumeResult((BookshelfMerger) action, obj);
                return;
            case 10:
                DownloadBookWorker$doWork$2.invokeProgressCallback((DownloadCallback) action, obj);
                return;
            case 11:
                ReportADIDWorker$doWork$2.invokeCallback((WorkerCallback) action, obj);
                return;
            case 12:
                RequestReaderChapterMissionWorker$doWork$2.invokeCallback((SetInvoker) action, obj);
                return;
            case 13:
                UuidLoginWorker$doWork$2.invokeCallback((SetInvoker) action, obj);
                return;
            // Any kind not listed above, such as 1, 3 or 4, lands here and needs a WorkerCallback.
            default:
                ((WorkerCallback) action).invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        k action = this.action;
        switch (i) {
            case 1:
                return BookHistoryPullWorker$doWork$2.applyToSingle((KeyedInvoker) action, obj);
            case 4:
                return BookHistoryPullWorker$doWork$2.flatMapSingle((KeyedInvoker) action, obj);
            // Every kind other than 1 and 4 is treated as a bookshelf mapping and needs a
            // KeyedInvoker.
            default:
                return BookshelfPullWorker$doWork$2.mapToDeferred((KeyedInvoker) action, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        int i = this.kind;
        k action = this.action;
        switch (i) {
            case 3:
                return BookHistoryPullWorker$doWork$2.testPredicate((SetInvoker) action, obj);
            // Every kind except 3 uses the bookshelf predicate and needs a SetInvoker.
            default:
                return BookshelfPullWorker$doWork$2.testPredicate((SetInvoker) action, obj);
        }
    }
}
