/*
 * Turns the outcome of BookLoadViewModel's request into a Resource on that ViewModel's results
 * subject. Kind 0 takes a Throwable and publishes an ApiError built from its code and description.
 * Any other kind takes a List and publishes it with LoadSuccess. It always returns Unit.
 */
package app.reader;

import java.util.List;

import kotlin.Unit;

import app.repository.TextUtils2;
import resource.ApiError;
import resource.LoadSuccess;
import resource.Resource;

public final class ResultHandler implements kotlin.jvm.functions.Function1 {

    public final BookLoadViewModel owner;

    public final int kind;

    public ResultHandler(BookLoadViewModel bookLoadViewModel, int i) {
        this.kind = i;
        this.owner = bookLoadViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.BehaviorSubject results = owner.results;
                // The same error is passed as both arguments when deriving the code.
                int code = TextUtils2.errorCodeOfCause(error, error);
                String desc = TextUtils2.descriptionOf("desc", error);
                results.onNext(new Resource(new ApiError(code, desc)));
                break;
            default:
                owner.results.onNext(new Resource(LoadSuccess.INSTANCE, (List) obj));
                break;
        }
        return Unit.INSTANCE;
    }
}
