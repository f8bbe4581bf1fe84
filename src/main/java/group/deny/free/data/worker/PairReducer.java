/*
 * Combines two MessageInfo values in a two-argument step. It uses the history-pull helper for kind
 * 0 and the history-push helper for every other kind.
 */
package group.deny.free.data.worker;

import app.func.Combiner;

import app.model.MessageInfo;

public final class PairReducer implements Combiner {
    public final int kind;

    public PairReducer(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments are cast before the switch, so a non-MessageInfo input fails whatever the
        // kind is.
        MessageInfo messageInfo = (MessageInfo) obj;
        MessageInfo messageInfo2 = (MessageInfo) obj2;
        switch (i) {
            case 0:
                return BookHistoryPullWorker$doWork$2.latestValue(messageInfo, messageInfo2);
            default:
                return BookHistoryPushWorker$doWork$2.combine(messageInfo, messageInfo2);
        }
    }
}
