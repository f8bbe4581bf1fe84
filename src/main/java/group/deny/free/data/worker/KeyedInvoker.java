/*
 * Binds a UserDataRepository to one of five history or bookshelf operations, chosen by kind, so a
 * pipeline step only passes its input to invoke. Kinds 0 and 3 expect a MessageInfo and load read
 * logs or push records. Kinds 1, 2 and all others expect a Set.
 */
package group.deny.free.data.worker;

import functions.k;

import java.util.Set;

import app.model.MessageInfo;

import app.repository.UserDataRepository;

public final class KeyedInvoker implements k {
    public final int kind;
    public final UserDataRepository source;

    public KeyedInvoker(int i, UserDataRepository userDataRepository) {
        this.kind = i;
        this.source = userDataRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UserDataRepository userDataRepository = this.source;
        switch (i) {
            case 0:
                return BookHistoryPullWorker$doWork$2.loadReadLogs(userDataRepository, (MessageInfo) obj);
            case 1:
                return BookHistoryPullWorker$doWork$2.deleteRecords(userDataRepository, (Set) obj);
            case 2:
                return BookHistoryPullWorker$doWork$2.deleteByIds(userDataRepository, (Set) obj);
            case 3:
                return BookHistoryPushWorker$doWork$2.loadRecords(userDataRepository, (MessageInfo) obj);
            // Any kind from 4 up, or a negative kind, ends here, so an unexpected kind runs the
            // bookshelf flush rather than failing.
            default:
                return BookshelfPullWorker$doWork$2.flushSelectedItems(userDataRepository, (Set) obj);
        }
    }
}
