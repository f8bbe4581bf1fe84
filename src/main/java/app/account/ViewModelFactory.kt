/*
 * Creates view models for many screens from one class: the modelType passed to the constructor
 * fixes which view model a(modelClass) builds, and modelClass only has to be that type or one of
 * its supertypes. Each call builds a new instance, pulling its dependencies from AppConfig or
 * wrapping AppConfig.dataStore() in a new repository object. A request for an unrelated class
 * throws, most often IllegalArgumentException, though three types skip the check and build
 * unconditionally.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w1_2
import bindemail.EmailBindViewModel
import app.email.EmailViewModel
import app.injection.AppConfig
import app.repository.UserDataHolder
import app.repository.UserDataRepository
import app.settings.email.EmailViewModel as SettingsEmailViewModel
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel
import net.lorrefen.freenovel.app.bookdetail.BookDetailInfoViewModel
import net.lorrefen.freenovel.app.bookdetail.CommentSubmitViewModel
import net.lorrefen.freenovel.app.bookdetail.BookDetailExtraViewModel
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexViewModel
import net.lorrefen.freenovel.app.exchange.ExchangeViewModel
import net.lorrefen.freenovel.app.exchange.coins.CoinsViewModel
import net.lorrefen.freenovel.app.exchange.points.PointsLogViewModel
import net.lorrefen.freenovel.app.featured.FeaturedViewModel
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitViewModel
import net.lorrefen.freenovel.app.feedback.user.UserFeedViewModel
import net.lorrefen.freenovel.app.history.HistoryViewModel
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.library.SwitchViewModel
import net.lorrefen.freenovel.app.library.LibraryViewModel
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.message.MessageListViewModel
import net.lorrefen.freenovel.app.mine.MineViewModel
import net.lorrefen.freenovel.app.profile.ProfileViewModel
import net.lorrefen.freenovel.app.ranking.RankingViewModel
import net.lorrefen.freenovel.app.rewards.mission.MissionViewModel
import net.lorrefen.freenovel.app.search.SearchViewModel
import net.lorrefen.freenovel.app.search.SearchViewModel2
import net.lorrefen.freenovel.app.search.SearchViewModel3
import net.lorrefen.freenovel.BaseDisposableViewModel

/**
 * modelType is private and read on every call to a, so one factory instance always yields the same
 * kind of view model.
 */
class ViewModelFactory(private val modelType: Int) : w1_2 {

    /**
     * isAssignableFrom runs from request to product: for modelType 21, asking for MainViewModel or
     * for ViewModel itself passes, since each is MainViewModel or a supertype of it, while asking
     * for a sibling such as HomeViewModel2 throws.
     */
    override fun a(modelClass: Class<*>): ViewModel {
        return when (modelType) {
            0 -> {
                // Cases 0 to 3 each take AppConfig.accountAuthService() as the second argument;
                // only case 0 pairs it with the app config repository instead of the user
                // repository.
                if (modelClass.isAssignableFrom(SessionViewModel::class.java)) {
                    SessionViewModel(AppConfig.appConfigRepository(), AppConfig.accountAuthService())
                } else {
                    // The message does not name the requested class, so the exception alone does
                    // not tell which request failed.
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(EmailBindViewModel::class.java)) {
                    EmailBindViewModel(AppConfig.userRepository(), AppConfig.accountAuthService())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(EmailViewModel::class.java)) {
                    EmailViewModel(AppConfig.userRepository(), AppConfig.accountAuthService())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            3 -> {
                // SettingsEmailViewModel is the import alias for
                // app.settings.email.EmailViewModel, so cases 2 and 3 build two different classes
                // that share a simple name.
                if (modelClass.isAssignableFrom(SettingsEmailViewModel::class.java)) {
                    SettingsEmailViewModel(AppConfig.userRepository(), AppConfig.accountAuthService())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            4 -> {
                // Case 4 wraps a freshly built UserDataRepository around AppConfig.dataStore(), so
                // each call gets its own repository object, and a mismatch throws
                // ClassCastException rather than IllegalArgumentException.
                if (modelClass.isAssignableFrom(BaseDisposableViewModel::class.java)) {
                    BaseDisposableViewModel(UserDataRepository(AppConfig.dataStore()))
                } else {
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(BookDetailInfoViewModel::class.java)) {
                    BookDetailInfoViewModel(AppConfig.appConfigRepository())
                } else {
                    // Like case 4, this mismatch throws ClassCastException, so callers catching
                    // only IllegalArgumentException will not catch it.
                    throw ClassCastException("not a ReaderConfigViewModel class")
                }
            }
            6 -> {
                if (modelClass.isAssignableFrom(CommentSubmitViewModel::class.java)) {
                    // CommentSubmitViewModel alone uses AppConfig.bookRepository(); the search
                    // cases use bookRepository2() and bookRepositoryShared() instead.
                    CommentSubmitViewModel(AppConfig.bookRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            7 -> {
                // Case 7 does no type check: any modelClass yields a BookDetailExtraViewModel
                // built around a new UserDataHolder over the data store, and a mismatch only shows
                // where the caller uses the result as the type it asked for.
                BookDetailExtraViewModel(UserDataHolder(AppConfig.dataStore()))
            }
            8 -> {
                if (modelClass.isAssignableFrom(BookDetailReviewViewModel::class.java)) {
                    BookDetailReviewViewModel(AppConfig.userDataRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            9 -> {
                if (modelClass.isAssignableFrom(BookIndexViewModel::class.java)) {
                    BookIndexViewModel(AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            10 -> {
                if (modelClass.isAssignableFrom(ExchangeViewModel::class.java)) {
                    // ExchangeViewModel is the only one here that needs both the user repository
                    // and a new UserDataHolder over the data store.
                    ExchangeViewModel(AppConfig.userRepository(), UserDataHolder(AppConfig.dataStore()))
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            11 -> {
                if (modelClass.isAssignableFrom(CoinsViewModel::class.java)) {
                    // Cases 11, 12, 18 and 19 build their view models with no constructor
                    // arguments.
                    CoinsViewModel()
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            12 -> {
                if (modelClass.isAssignableFrom(PointsLogViewModel::class.java)) {
                    PointsLogViewModel()
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            13 -> {
                // Case 13 skips the type check like case 7 and gives FeaturedViewModel a new
                // UserDataRepository, the same wiring as case 4.
                FeaturedViewModel(UserDataRepository(AppConfig.dataStore()))
            }
            14 -> {
                if (modelClass.isAssignableFrom(ReplyViewModel::class.java)) {
                    ReplyViewModel(AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            15 -> {
                if (modelClass.isAssignableFrom(FeedbackSubmitViewModel::class.java)) {
                    FeedbackSubmitViewModel(AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            16 -> {
                if (modelClass.isAssignableFrom(UserFeedViewModel::class.java)) {
                    UserFeedViewModel(AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            17 -> {
                if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                    // Cases 8 and 17 use AppConfig.userDataRepository() rather than constructing a
                    // UserDataRepository over the data store as cases 4 and 13 do.
                    HistoryViewModel(AppConfig.userDataRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            18 -> {
                if (modelClass.isAssignableFrom(HomeViewModel2::class.java)) {
                    HomeViewModel2()
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            19 -> {
                if (modelClass.isAssignableFrom(SwitchViewModel::class.java)) {
                    SwitchViewModel()
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            20 -> {
                if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                    // LibraryViewModel takes the most dependencies, four, in the order user data,
                    // shared book repository, app config, reader.
                    LibraryViewModel(AppConfig.userDataRepository(), AppConfig.bookRepositoryShared(), AppConfig.appConfigRepository(), AppConfig.readerRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            21 -> {
                if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                    // MainViewModel pairs app config with the user repository, as MissionViewModel
                    // does alongside the reader repository.
                    MainViewModel(AppConfig.appConfigRepository(), AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            22 -> {
                if (modelClass.isAssignableFrom(MessageListViewModel::class.java)) {
                    MessageListViewModel(AppConfig.userRepository())
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            23 -> {
                if (modelClass.isAssignableFrom(MineViewModel::class.java)) {
                    MineViewModel(AppConfig.userRepository(), AppConfig.readerRepository())
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            24 -> {
                if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                    ProfileViewModel(AppConfig.userRepository(), AppConfig.accountAuthService())
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            25 -> {
                if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                    // RankingViewModel takes readerRepositoryShared(), not readerRepository() as
                    // cases 20, 23 and 26 do.
                    RankingViewModel(AppConfig.readerRepositoryShared())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            26 -> {
                // Case 26 also builds without a type check, taking reader, user and app config
                // repositories in that order.
                MissionViewModel(AppConfig.readerRepository(), AppConfig.userRepository(), AppConfig.appConfigRepository())
            }
            27 -> {
                if (modelClass.isAssignableFrom(SearchViewModel3::class.java)) {
                    // Cases 27, 28 and the fallback share the same two book repositories and
                    // differ only in the search view model class.
                    SearchViewModel3(AppConfig.bookRepository2(), AppConfig.bookRepositoryShared())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            28 -> {
                if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                    SearchViewModel(AppConfig.bookRepository2(), AppConfig.bookRepositoryShared())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            else -> {
                // Reached for every modelType outside 0 to 28, negatives included: modelType 99
                // with a request for SearchViewModel2 or ViewModel builds SearchViewModel2.
                if (modelClass.isAssignableFrom(SearchViewModel2::class.java)) {
                    SearchViewModel2(AppConfig.bookRepository2(), AppConfig.bookRepositoryShared())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
