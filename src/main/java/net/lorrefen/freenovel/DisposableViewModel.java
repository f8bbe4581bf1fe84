/*
 * Holds a user data repository, a PageData subject and a disposable container for one screen,
 * passes record calls to the repository, and empties the container when the view model is cleared;
 * the nested Factory builds it from AppConfig's repository.
 */
package net.lorrefen.freenovel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.UserDataRepository;
import config.AppConfig;
import io.reactivex.Completable;

public final class DisposableViewModel extends ViewModel {

    public DisposableViewModel(UserDataRepository repository) {
        this.repository = repository;
        this.pageData = io.reactivex.subjects.PublishSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public final void onCleared() {
        // clear() disposes every added subscription but, unlike dispose(), leaves the container
        // usable.
        disposables.clear();
    }

    /** Records that the dialog of the given action detail was shown now. */
    public final Completable record(int id) {
        return repository.record(id);
    }

    public final UserDataRepository repository;
    public final io.reactivex.subjects.PublishSubject<PageData> pageData;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /** Makes the view model on the app's user data repository. */
    public static final class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, so asking this factory for any other class ends in a
            // ClassCastException where the result is used.
            return (T) new DisposableViewModel(AppConfig.userDataRepository());
        }
    }
}
