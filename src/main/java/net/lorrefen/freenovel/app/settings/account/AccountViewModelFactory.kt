/*
 * Creates view models for a ViewModelProvider. The index fixed at construction, not the requested
 * class, decides which view model is built, and each one gets its repositories from AppConfig.
 */
package net.lorrefen.freenovel.app.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkin.CheckInViewModel as ContentViewModel
import contentlist.ContentListViewModel
import injection.AppConfig
import net.lorrefen.freenovel.app.splash.SplashViewModel
import net.lorrefen.freenovel.app.web.WebReportViewModel
import reader.ReaderBookViewModel
import app.reader.ReaderGuideViewModel
import reader.ReaderStoreViewModel
import app.reader.ReaderViewModel
import app.repository.BookRepository
import subject.SubjectHolder

// Shared factory; index selects which view model is built
class AccountViewModelFactory(private val index: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (index) {
            // Indices 0, 1, 3, 6 and 7 first check that the requested class can hold the built
            // type and throw if it can't. The other indices build without checking, and because
            // the cast to T is unchecked, a mismatch shows up only where the caller uses the
            // result.
            0 ->
                if (modelClass.isAssignableFrom(AccountViewModel::class.java)) {
                    AccountViewModel(
                        AppConfig.userRepository()
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            1 ->
                if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                    SplashViewModel(
                        AppConfig.appConfigRepository(),
                        AppConfig.userRepository()
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            2 -> WebReportViewModel() as T
            3 ->
                if (modelClass.isAssignableFrom(ReaderViewModel::class.java)) {
                    ReaderViewModel(AppConfig.userRepository()) as T
                } else {
                    // Indices 3 and 6 signal a mismatch with ClassCastException, while 0, 1 and 7
                    // use IllegalArgumentException.
                    throw ClassCastException("no such class")
                }
            4 -> ReaderBookViewModel(AppConfig.bookRepository()) as T
            // Unlike index 4, which takes bookRepository() from AppConfig, this builds a new
            // BookRepository over the data store with the argument 2.
            5 -> ReaderStoreViewModel(BookRepository(AppConfig.dataStore(), 2)) as T
            6 ->
                if (modelClass.isAssignableFrom(ReaderGuideViewModel::class.java)) {
                    ReaderGuideViewModel(AppConfig.appConfigRepository()) as T
                } else {
                    throw ClassCastException("not a ReaderGuideViewModel class")
                }
            7 ->
                if (modelClass.isAssignableFrom(SubjectHolder::class.java)) {
                    SubjectHolder(AppConfig.subjectRepository()) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            // ContentViewModel is an import alias for CheckInViewModel.
            8 -> ContentViewModel(AppConfig.contentRepository()) as T
            9 -> x2.d_2() as T
            else -> ContentListViewModel(AppConfig.contentRepository()) as T
        }
    }
}
