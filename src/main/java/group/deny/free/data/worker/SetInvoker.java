/*
 * Passes the single argument to one of four worker helpers chosen by kind. Kinds 0 and 1 check a
 * Set, kind 2 applies Benefits, and any other kind handles a UserProfile.
 */
package group.deny.free.data.worker;

import functions.k;

import java.util.Set;

import app.model.Benefits;
import app.model.UserProfile;

public final class SetInvoker implements k {
    public final int kind;

    public SetInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens inside each case, so the argument only has to match the type that the
        // chosen kind expects.
        switch (this.kind) {
            case 0:
                return BookHistoryPullWorker$doWork$2.isNotEmpty((Set) obj);
            case 1:
                return BookshelfPullWorker$doWork$2.hasItems((Set) obj);
            case 2:
                return RequestReaderChapterMissionWorker$doWork$2.applyBenefits((Benefits) obj);
            default:
                return UuidLoginWorker$doWork$2.handleProfile((UserProfile) obj);
        }
    }
}
