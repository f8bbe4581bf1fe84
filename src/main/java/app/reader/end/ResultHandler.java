/*
 * Adapts results of a paragraph-comment request into Resource values on the view model's
 * BehaviorSubject. The type given at construction picks the branch. Types 0 and 2 expect a
 * ParagraphCommentItem and publish a success carrying it. Type 1 and every other type expect a
 * Throwable and publish an ApiError built from it. Each call returns Unit, and a result of the
 * wrong class fails its cast.
 */
package app.reader.end;

import app.repository.TextUtils2;

import resource.ApiError;
import resource.LoadSuccess;
import resource.Resource;

import kotlin.Unit;

public final class ResultHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final ParagraphCommentViewModel viewModel;

    public ResultHandler(ParagraphCommentViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object result) {
        Object unit;
        String desc;
        int code;
        switch (this.type) {
            case 0: {
                ParagraphCommentItem it = (ParagraphCommentItem) result;
                // A BehaviorSubject replays its latest value to new subscribers, so late observers
                // still see this success.
                this.viewModel.subject.onNext(new Resource(LoadSuccess.INSTANCE, it));
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                Throwable it = (Throwable) result;
                ParagraphCommentViewModel model = this.viewModel;
                io.reactivex.subjects.BehaviorSubject subject = model.subject;
                // The same throwable is passed as both arguments to derive the error code.
                code = TextUtils2.errorCodeOfCause(it, it);
                // The description is looked up under the key "desc" on the throwable.
                desc = TextUtils2.descriptionOf("desc", it);
                // The error Resource carries no data, only the ApiError holding the code and the
                // description.
                subject.onNext(new Resource(new ApiError(code, desc)));
                unit = Unit.INSTANCE;
                break;
            }
            case 2: {
                ParagraphCommentItem it = (ParagraphCommentItem) result;
                this.viewModel.subject.onNext(new Resource(LoadSuccess.INSTANCE, it));
                unit = Unit.INSTANCE;
                break;
            }
            // Apart from the name of its local variable, this branch matches case 1, so any
            // unknown type is treated as an error callback.
            default: {
                Throwable error = (Throwable) result;
                ParagraphCommentViewModel model = this.viewModel;
                io.reactivex.subjects.BehaviorSubject subject = model.subject;
                code = TextUtils2.errorCodeOfCause(error, error);
                desc = TextUtils2.descriptionOf("desc", error);
                subject.onNext(new Resource(new ApiError(code, desc)));
                unit = Unit.INSTANCE;
            }
        }

        return unit;
    }
}
