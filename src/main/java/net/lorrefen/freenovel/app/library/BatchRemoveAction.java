/*
 * Takes a set of book ids off the shelf through the user data repository, one id at a time. When
 * the removal is permanent, each book's caches are also cleared.
 */
package net.lorrefen.freenovel.app.library;

import app.repository.UserDataRepository;

import app.func.IoTask;

import java.util.Set;

public final class BatchRemoveAction implements IoTask, io.reactivex.functions.Action {
    public final Set ids;

    public final LibraryViewModel repository;

    public final boolean isPermanent;

    public BatchRemoveAction(Set ids, LibraryViewModel repository, boolean isPermanent) {
        this.ids = ids;
        this.repository = repository;
        this.isPermanent = isPermanent;
    }

    @Override
    public final void run() {
        UserDataRepository userRepository = repository.getRepository();

        // Each entry is cast to Number and narrowed to int. An entry that is not a Number fails
        // the cast at that point, after the earlier ids have already been handled.
        for (Number number : (Set<Number>) ids) {
            int bookId = number.intValue();
            userRepository.removeFromShelf(bookId);

            if (isPermanent) {
                userRepository.clearCaches(bookId);
            }
        }
    }
}
