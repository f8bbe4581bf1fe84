/*
 * Routes the results of BookDetailReviewViewModel's two requests into its subjects as Resources.
 * Types 0 and 1 handle the success and error of loadComments' call and report on commentSubject.
 * Type 2 and the default case handle the success and error of loadScore's call and report on
 * scoreSubject. Error cases build an ApiError from the Throwable's code and description, so
 * subscribers receive failures as values rather than as stream errors.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.model.MessageInfo;
import app.model.Score;
import app.repository.TextUtils2;
import resource.ApiError;
import resource.LoadSuccess;
import resource.Resource;
import functions.Function1;
import kotlin.Unit;

public final class BookDetailReviewHandler implements Function1 {
    public final BookDetailReviewViewModel viewModel;
    public final int type;

    public BookDetailReviewHandler(BookDetailReviewViewModel bookDetailReviewViewModel, int type) {
        this.type = type;
        this.viewModel = bookDetailReviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object errorResource;
        switch (this.type) {
            case 0:
                // The MessageInfo is only cast, not forwarded: success is sent with an empty
                // string as its data, so subscribers learn the call worked but get no message.
                MessageInfo messageInfo = (MessageInfo) obj;
                io.reactivex.subjects.PublishSubject commentSubject = this.viewModel.commentSubject;
                Resource successResource = new Resource(LoadSuccess.INSTANCE, "");
                commentSubject.onNext(successResource);

                return Unit.INSTANCE;
            case 1:
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.PublishSubject commentErrorSubject = this.viewModel.commentSubject;
                errorResource = new Resource(new ApiError(TextUtils2.errorCodeOfCause(error, error), TextUtils2.descriptionOf("desc", error)));
                commentErrorSubject.onNext(errorResource);

                return Unit.INSTANCE;
            case 2:
                Score score = (Score) obj;
                io.reactivex.subjects.PublishSubject scoreSubject = this.viewModel.scoreSubject;
                Resource scoreResource = new Resource(LoadSuccess.INSTANCE, score);
                scoreSubject.onNext(scoreResource);
                return Unit.INSTANCE;
            // Reached by type 3, which loadScore uses, and by any other type not listed above.
            default:
                Throwable scoreError = (Throwable) obj;
                io.reactivex.subjects.PublishSubject scoreErrorSubject = this.viewModel.scoreSubject;

                int errorCodeOfCause = TextUtils2.errorCodeOfCause(scoreError, scoreError);
                String description = TextUtils2.descriptionOf("desc", scoreError);

                errorResource = new Resource(new ApiError(errorCodeOfCause, description));

                scoreErrorSubject.onNext(errorResource);
                return Unit.INSTANCE;
        }
    }

}
