/*
 * When run, pushes the boolean fixed at construction into the view model's sort subject.
 */
package net.lorrefen.freenovel.app.library;

import app.func.IoTask;

public final class SubjectEmitAction implements IoTask, io.reactivex.functions.Action {
    public final LibraryViewModel repository;

    public final boolean enabled;

    public SubjectEmitAction(LibraryViewModel repository, boolean enabled) {
        this.repository = repository;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        repository.getSortSubject().onNext(enabled);
    }
}
