/*
 * Supplies lazily created values and one-shot actions for BookDetailFragment as a Function0; the
 * type code fixed at construction decides what invoke does. Codes 0 to 7 build and return objects:
 * a loading dialog, argument strings with defaults, view models held in the fragment's
 * viewModelStore, a view model factory and the chapter index adapter. Code 9 returns the result of
 * an Rx chain built on the index view model's errorSubject. Codes 8, 10, 11, 12 and every other
 * value run an action and return Unit. All fragment state is read when invoke runs, not at
 * construction.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import app.binding.BookDetailBinding
import app.discount.ArgumentViewModelFactory
import app.loading.LoadingDialog
import app.reactive.ObservableHelpers
import app.reader.ChapterIndexAdapter
import app.repository.UiTaskAction
import app.rx.UiSchedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.topfans.TopFansActivity

class BookDetailLazyInit(
    private val fragment: BookDetailFragment,
    private val type:Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                return LoadingDialog(fragment.requireContext())
            }
            1 -> {
                // Returns "other" when the fragment has no arguments or the key is absent.
                return fragment.arguments?.getString("source_page") ?: "other"
            }
            2 -> {
                // An empty string stands for a missing cover URL, so callers must check for it
                // rather than for null.
                return fragment.arguments?.getString("extra_book_cover_url") ?: ""
            }
            3 -> {
                val bookId = fragment.bookId.toInt()
                // ViewModelProvider keeps one instance per class in the store, so the factory is
                // used only on the first call and later calls return the same BookDetailViewModel.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ArgumentViewModelFactory(bookId, 2), fragment.defaultViewModelCreationExtras
                )[BookDetailViewModel::class.java]
            }
            4 -> {
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(7), fragment.defaultViewModelCreationExtras
                )[BookDetailExtraViewModel::class.java]
            }
            5 -> {
                // Returns the factory itself, not a view model, with 3 as its second argument
                // instead of the 2 used in code 3.
                return ArgumentViewModelFactory(fragment.bookId.toInt(), 3)
            }
            6 -> {
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(8), fragment.defaultViewModelCreationExtras
                )[BookDetailReviewViewModel::class.java]
            }
            7 -> {
                return ChapterIndexAdapter(fragment.requireContext(), null)

            }
            8 -> {
                fragment.checkLogin(action = UiTaskAction(1, 2, fragment))
                return Unit
            }
            9 -> {
                val errorSubject = fragment.indexViewModel.errorSubject
                val observable = ObservableHelpers.wrap(errorSubject, errorSubject).a(UiSchedulers.mainThread())
                // The observer is wrapped with adapter type 2, which, like every type, passes each
                // value through to it unchanged.
                val consumer = BookDetailCallbackAdapter(BookDetailObserver(fragment, 20), 2)
                return io.reactivex.internal.operators.observable.j(observable, consumer, 0).b()
            }
            10 -> {
                fragment.checkLogin(action = UiTaskAction(0, 2, fragment))
                return Unit
            }
            11 -> {
                fragment.activityLauncher.launch(
                    TopFansActivity.getIntent(
                        fragment.requireContext(),
                        fragment.bookId,
                        fragment.book?.let { it.lastChapterId.toString() } ?: "",
                        fragment.book?.chapterCount ?: 0
                    )
                )
                return Unit
            }


            12 -> {
                // After this step the flag is true on every click, whatever the branch below
                // picks.
                if (!fragment.pendingGiftCheck) {
                    fragment.pendingGiftCheck = true
                }
                // The binding must be a BookDetailBinding. When the gift fans text contains the
                // empty-gift description, the same login-checked action as code 10 runs instead of
                // opening the top fans screen.
                val isHidden = (fragment.binding as BookDetailBinding).giftFansContent.text.contains(fragment.getString(R.string.book_detail_gift_empty_des))
                if (isHidden) {
                    fragment.checkLogin(action = UiTaskAction(0, 2, fragment))
                } else {
                    fragment.activityLauncher.launch(
                        TopFansActivity.getIntent(
                            fragment.requireContext(),
                            fragment.bookId,
                            fragment.book?.let { it.lastChapterId.toString() } ?: "",
                            fragment.book?.chapterCount ?: 0
                        )
                    )
                }
                return Unit
            }

            else -> {
                // Every code not listed above lands here, including negative ones, and shows a new
                // comment editor each time under the tag CommentDialogFragment.
                CommentEditDialogFragment.newInstance(fragment.bookId.toInt(), "details")
                    .apply {
                        commentDialog = io.reactivex.internal.operators.single.n_2(fragment, 6)
                    }
                    .show(fragment.childFragmentManager, "CommentDialogFragment")
                return Unit
            }
        }
    }


}
