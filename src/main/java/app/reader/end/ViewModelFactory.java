/*
 * Supplies ParagraphCommentViewModel instances. Each one gets the book id, AI flag and paragraph
 * id fixed when the factory was built, plus repositories fetched from AppConfig.
 */
package app.reader.end;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.BookRepository;
import app.repository.UserDataRepository;

import config.AppConfig;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int bookId;
    public final boolean enabledAi;
    public final int paragraphId;

    public ViewModelFactory(int bookId, boolean enabledAi, int paragraphId) {
        super();
        this.bookId = bookId;
        this.enabledAi = enabledAi;
        this.paragraphId = paragraphId;
    }

    /**
     * modelClass is ignored, so a ParagraphCommentViewModel is returned whatever class is
     * requested. The repositories are fetched on each create call, not when the factory is built.
     */
    public ViewModel create(Class modelClass) {
        UserDataRepository userDataRepository = AppConfig.userDataRepository();
        BookRepository bookRepository = AppConfig.bookRepository();
        return new ParagraphCommentViewModel(this.bookId, this.enabledAi, this.paragraphId, userDataRepository, bookRepository);
    }
}
