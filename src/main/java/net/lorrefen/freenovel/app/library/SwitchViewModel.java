/*
 * Keeps an expanded flag and two publish subjects. Toggling flips the flag and signals subscribers
 * through the selection subject.
 */
package net.lorrefen.freenovel.app.library;

import androidx.lifecycle.t1_2;

public final class SwitchViewModel extends t1_2 {
    public final io.reactivex.subjects.PublishSubject selectionSubject;
    public boolean isExpanded;
    public final io.reactivex.subjects.PublishSubject resultSubject;

    public SwitchViewModel() {
        this.selectionSubject = io.reactivex.subjects.PublishSubject.create();
        this.resultSubject = io.reactivex.subjects.PublishSubject.create();
    }

    public final void toggleSelection() {
        isExpanded ^= true;
        // Emits the constant 3, not the new flag value, so listeners must read isExpanded to learn
        // the state.
        selectionSubject.onNext(Integer.valueOf(3));
    }
}
