/*
 * Turns outcomes of the top fans request into Resource values on the view model's fansSubject.
 * Action 0 takes a loaded FanRanksList, and any other action takes a Throwable.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans;

import functions.Function1;

import app.model.FanRanksList;

import app.repository.TextUtils2;

import resource.ApiError;
import resource.LoadLoading;
import resource.LoadSuccess;
import resource.Resource;

import java.util.ArrayList;

import kotlin.Unit;

public final class TopFansResultHandler implements Function1 {

    public final int action;
    public final TopFansViewModel viewModel;

    public TopFansResultHandler(TopFansViewModel topFansViewModel, int action) {
        this.action = action;
        this.viewModel = topFansViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TopFansViewModel vm = this.viewModel;
        int i2 = this.action;
        switch (i2) {
            case 0:
                FanRanksList it = (FanRanksList) obj;
                io.reactivex.subjects.BehaviorSubject subject = vm.fansSubject;
                ArrayList fansList = it.getList();
                // An empty list, for example zero ranked fans, is published as LoadLoading with no
                // data rather than as a success. A list with one or more entries goes out as
                // LoadSuccess carrying that list.
                if (fansList.isEmpty()) {
                    subject.onNext(new Resource(LoadLoading.INSTANCE));
                } else {
                    subject.onNext(new Resource(LoadSuccess.INSTANCE, fansList));
                }
                return unit;
            default:
                // The cast expects a Throwable, and any other object throws ClassCastException.
                // The error resource pairs the code from errorCodeOfCause with the text from
                // descriptionOf for desc.
                Throwable it2 = (Throwable) obj;
                io.reactivex.subjects.BehaviorSubject subject3 = vm.fansSubject;
                subject3.onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(it2, it2), TextUtils2.descriptionOf("desc", it2))));
                return unit;
        }

    }
}
