package net.lorrefen.freenovel.app.bookdetail;

import androidx.lifecycle.ViewModel;

import app.repository.AppConfigRepository;

/**
 * Holds only the config repository; it keeps no subjects or subscriptions, so it clears nothing.
 */
public final class BookDetailInfoViewModel extends ViewModel {
    public final AppConfigRepository repository;

    public BookDetailInfoViewModel(AppConfigRepository appConfigRepository) {
        this.repository = appConfigRepository;
    }
}
