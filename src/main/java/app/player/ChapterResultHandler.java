/*
 * Maps the outcome of a chapter load into Resource values pushed onto the view model's processor
 * subject. kind 0 treats the argument as a chapter list, while any other kind treats it as a
 * Throwable and emits an ApiError.
 */
package app.player;

import functions.Function1;

import app.repository.TextUtils2;

import resource.ApiError;
import resource.LoadLoading;
import resource.LoadSuccess;
import resource.Resource;

import java.util.List;

import kotlin.Unit;

public final class ChapterResultHandler implements Function1 {

    public final int kind;
    public final VoicePlayerViewModel subject;

    public ChapterResultHandler(VoicePlayerViewModel voicePlayerViewModel, int kind) {
        this.kind = kind;
        this.subject = voicePlayerViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                io.reactivex.subjects.BehaviorSubject voiceSubject = this.subject.getMProcessorSubject();
                List chapters = (List) obj;
                // An empty list yields a loading Resource, not an empty success, so a subscriber
                // never receives a success with no chapters.
                if (chapters.isEmpty()) {
                    voiceSubject.onNext(new Resource(LoadLoading.INSTANCE));
                } else {
                    voiceSubject.onNext(new Resource(LoadSuccess.INSTANCE, chapters));
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.BehaviorSubject voiceSubject = this.subject.getMProcessorSubject();
                // The error is passed as both arguments; this code, together with the description
                // built with "desc", forms the ApiError.
                int code = TextUtils2.errorCodeOfCause(error, error);
                String description = TextUtils2.descriptionOf("desc", error);
                voiceSubject.onNext(new Resource(new ApiError(code, description)));
                return Unit.INSTANCE;
            }
        }
    }
}
