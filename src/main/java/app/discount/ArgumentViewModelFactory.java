/*
 * ViewModelProvider factory that builds one of several view models. Each one gets the same int
 * argument plus repositories fetched from AppConfig, and kind picks which view model is built.
 * Kinds 0 to 7 first check that the requested class can accept the view model to be built and
 * throw IllegalArgumentException if not. Kind 8 builds a BookLoadViewModel without that check, and
 * any other kind builds a GiftViewModel after the same check.
 */
package app.discount;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import config.AppConfig;
import app.gift.GiftViewModel;
import app.reader.BookLoadViewModel;

import app.player.VoicePlayerViewModel;

import net.lorrefen.freenovel.app.bookdetail.index.BookChaptersViewModel;
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel;
import net.lorrefen.freenovel.app.bookdetail.topfans.TopFansViewModel;
import net.lorrefen.freenovel.app.comment.CommentListViewModel;
import net.lorrefen.freenovel.app.feedback.detail.FeedDetailViewModel;
import net.lorrefen.freenovel.app.home.HomeViewModel;

public final class ArgumentViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed unchanged to whichever view model is built; its meaning belongs to that view model,
     * such as the recommend books type for RecommendViewModel.
     */
    public final int argument;

    /**
     * The argument comes first and the kind second; both are ints, so swapping them still compiles
     * but builds a different view model.
     */
    public ArgumentViewModelFactory(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (kind) {
            case 0:
                // isAssignableFrom passes when modelClass is the built class or one of its
                // supertypes; for example, requesting ViewModel.class with kind 0 still yields a
                // RecommendViewModel.
                if (!modelClass.isAssignableFrom(RecommendViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new RecommendViewModel(AppConfig.bookStoreRepository(), argument);
            case 1:
                if (!modelClass.isAssignableFrom(VoicePlayerViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new VoicePlayerViewModel(argument, new app.repository.BookRepository(AppConfig.dataStore(), 0));
            case 2:
                if (!modelClass.isAssignableFrom(BookDetailViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new BookDetailViewModel(argument, AppConfig.userDataRepository(), AppConfig.userRepository(), AppConfig.bookRepository(), AppConfig.bookRepository(), AppConfig.bookRepository2());
            case 3:
                if (!modelClass.isAssignableFrom(BookChaptersViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new BookChaptersViewModel(argument, AppConfig.userRepository(), AppConfig.userDataRepository());
            case 4:
                if (!modelClass.isAssignableFrom(TopFansViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new TopFansViewModel(argument, AppConfig.userDataRepository());
            case 5:
                if (!modelClass.isAssignableFrom(CommentListViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new CommentListViewModel(argument, AppConfig.bookRepository(), AppConfig.userDataRepository());
            case 6:
                if (!modelClass.isAssignableFrom(FeedDetailViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new FeedDetailViewModel(AppConfig.userRepository(), argument);
            case 7:
                if (!modelClass.isAssignableFrom(HomeViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new HomeViewModel(AppConfig.bookStoreRepository(), argument);
            case 8:
                return new BookLoadViewModel(argument, AppConfig.bookRepository());
        }
        // Reached for any kind outside 0 to 8, including negative kinds.
        if (!modelClass.isAssignableFrom(GiftViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new GiftViewModel(argument, AppConfig.userRepository(), AppConfig.userDataRepository());
    }

    // Selects which view model create() builds.
    public final int kind;
}
