package net.lorrefen.freenovel.app.library;

import androidx.lifecycle.t1_2;

public final class SwitchViewModel extends t1_2 {
    public final io.reactivex.subjects.f_2 selectionSubject;
    public boolean isExpanded;
    public final io.reactivex.subjects.f_2 resultSubject;

    public SwitchViewModel() {
        this.selectionSubject = new io.reactivex.subjects.f_2();
        this.resultSubject = new io.reactivex.subjects.f_2();
    }

    /**
     * Flips the expanded flag and emits 3 on each call, so two calls in a row restore the flag but
     * still emit twice.
     */
    public final void toggleSelection() {
        isExpanded ^= true;
        selectionSubject.onNext(Integer.valueOf(3));
    }
}
