/*
 * Keeps an AppConfigRepository for a book detail view. It has no subscriptions or other state to
 * release, so it does not override onCleared. Its nested Factory builds it through the shared
 * ViewModelFactory.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.account.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import app.repository.AppConfigRepository;

public final class BookDetailInfoViewModel extends ViewModel {
    public final AppConfigRepository repository;

    public BookDetailInfoViewModel(AppConfigRepository appConfigRepository) {
        this.repository = appConfigRepository;
    }

    /** Builds the model as the app's factory does (its kind 5). */
    public static final class Factory implements ViewModelProvider.Factory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ViewModelFactory(5).a(modelClass);
        }
    }
}
