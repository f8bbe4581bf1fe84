/*
 * Turns the outcome of a comment post into a Resource on the CommentSubmitViewModel's subject.
 * Type 0 wraps a PostCommentResult with LoadSuccess. Every other type treats its argument as a
 * Throwable and sends an ApiError built from that error's code and description. Each call returns
 * Unit, as the Function1 contract requires.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.model.PostCommentResult;
import app.repository.TextUtils2;
import resource.ApiError;
import resource.LoadSuccess;
import resource.Resource;
import functions.Function1;
import kotlin.Unit;

public final class BookDetailResultHandler implements Function1 {
    public final CommentSubmitViewModel viewModel;
    public final int type;

    public BookDetailResultHandler(CommentSubmitViewModel commentSubmitViewModel, int type) {
        this.type = type;
        this.viewModel = commentSubmitViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {

            case 0:
                PostCommentResult postCommentResult = (PostCommentResult) obj;
                this.viewModel.getSubject().onNext(new Resource(LoadSuccess.INSTANCE, postCommentResult));
                return Unit.INSTANCE;

            default:
                // If the argument is not a Throwable, the cast throws ClassCastException and
                // nothing is sent.
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.PublishSubject resultSubject = this.viewModel.getSubject();
                int errorCodeOfCause = TextUtils2.errorCodeOfCause(error, error);
                String description = TextUtils2.descriptionOf("desc", error);
                Object errorResource = new Resource(new ApiError(errorCodeOfCause, description));
                resultSubject.onNext(errorResource);
                return Unit.INSTANCE;
        }
    }
}
