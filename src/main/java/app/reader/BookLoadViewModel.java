/*
 * ViewModel that starts loading results for one book id as soon as it is built. It publishes each
 * outcome on a BehaviorSubject, so late subscribers still get the latest one. The request from
 * searchBooks is wrapped with two ResultHandler callbacks, and its subscription is held in a
 * CompositeDisposable that d() clears.
 */
package app.reader;

import androidx.lifecycle.t1_2;

import app.callbacks2.TaggedCallback;
import app.repository.BookRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.f_2;
import io.reactivex.subjects.BehaviorSubject;

public final class BookLoadViewModel extends t1_2 {

    public final int bookId;

    public final CompositeDisposable disposables;

    public final BehaviorSubject results;

    public final BookRepository loader;

    public BookLoadViewModel(int i, BookRepository bookRepository) {
        this.bookId = i;
        this.loader = bookRepository;
        this.disposables = new CompositeDisposable();
        this.results = BehaviorSubject.create();
        // load() runs from the constructor, so the request starts before any observer subscribes,
        // and results keeps the last Resource for them.
        load();
    }

    @Override
    public final void d() {
        this.disposables.clear();
    }

    public final void load() {
        // The numeric id is sent as text along with a fixed 10. For example, id 42 becomes "42".
        String bookIdText = String.valueOf(this.bookId);
        f_2 request = this.loader.searchBooks(10, bookIdText);
        // ResultHandler kind 0 turns a Throwable into an ApiError Resource, and kind 1 wraps the
        // returned list in a LoadSuccess Resource.
        e_2 withErrorHandler = new e_2(request, new TaggedCallback(new ResultHandler(this, 0), 8), 0);
        Disposable disposable = new e_2(withErrorHandler, new TaggedCallback(new ResultHandler(this, 1), 9), 1).f();
        this.disposables.add(disposable);
    }
}
