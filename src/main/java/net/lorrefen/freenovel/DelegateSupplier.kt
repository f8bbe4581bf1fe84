package net.lorrefen.freenovel

import action.PendingAction
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.inmobi.media.B0
import com.inmobi.media.D2
import com.inmobi.media.M0
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.inmobi.media.Z2
import com.inmobi.media.d6_2
import com.inmobi.media.e2
import com.inmobi.media.ob_2
import com.inmobi.media.q3
import com.inmobi.media.sd_2
import com.inmobi.media.va_2
import app.binding.BookItemBinding
import app.util.SdkUtils
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.comment.BookCommentListActivity
import net.lorrefen.freenovel.app.comment.BookCommentListFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialogFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitViewModel
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedViewModel
import net.lorrefen.freenovel.app.history.DeleteDialogFragment
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder
import net.lorrefen.freenovel.app.library.BookInfoDialog
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog
import net.lorrefen.freenovel.app.message.MessageFragment
import net.lorrefen.freenovel.app.message.MessageListViewModel
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogController
import app.reader.ReportIssueDialog
import net.lorrefen.freenovel.app.reader.dialog.AdCloseTipsDialog
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.app.settings.account.AccountViewModelFactory
import net.lorrefen.freenovel.app.splash.SplashFragment
import net.lorrefen.freenovel.app.splash.SplashViewModel
import net.lorrefen.freenovel.app.web.MenuDialog
import net.lorrefen.freenovel.app.web.MenuDialogCallback
import net.lorrefen.freenovel.app.web.MenuItemAdapter

/**
 * One function object serves many lazy initializers, and signatureId chooses which one runs
 * against receiver.
 */
class DelegateSupplier(val receiver: Any?, val signatureId: Int) : () -> Any? {

    // Each id selects one of the initializers that share this class.
    override fun invoke(): Any? = when (signatureId) {
        // The receiver must match the type cast for its id, otherwise a ClassCastException is
        // thrown when invoked.
        0 -> (receiver as ActionDialogDelegateFragment).requireContext().applicationContext as FreeNovelApp
        1 -> (receiver as BaseActivity).supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
        2 -> {
            val fragment = receiver as AdRemoveTipsDialog
            SdkUtils.openExchangeActivity(fragment.requireContext())
            Unit
        }
        3 -> {
            val activity = receiver as BookCommentListActivity
            // Missing extras become an empty string and false, so the fragment always receives all
            // three arguments.
            val bookId = activity.intent.getStringExtra("book_id") ?: ""
            val isAuthor = activity.intent.getBooleanExtra("is_author", false)
            val sourcePage = activity.intent.getStringExtra("source_page") ?: ""
            BookCommentListFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                    putBoolean("is_author", isAuthor)
                    putString("source_page", sourcePage)
                }
            }
        }
        4 -> {
            val fragment = receiver as ReplyDialogFragment
            // The factory argument selects which view model the shared factory builds; it must
            // stay paired with ReplyViewModel.
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(14),
                fragment.defaultViewModelCreationExtras
            ).get(ReplyViewModel::class.java)
        }
        5 -> {
            val fragment = receiver as FeedbackSubmitFragment
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(15),
                fragment.defaultViewModelCreationExtras
            ).get(FeedbackSubmitViewModel::class.java)
        }
        6 -> {
            val fragment = receiver as UserFeedBackFragment
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(16),
                fragment.defaultViewModelCreationExtras
            ).get(UserFeedViewModel::class.java)
        }
        // A null arguments bundle or a missing key both give an empty string.
        7 -> (receiver as DeleteDialogFragment).arguments?.getString("tips_des", "") ?: ""
        8 -> (receiver as ViewBindingHolder).viewBinding
        9 -> ViewBindingHolder.createBindMethod((receiver as ViewBindingEpoxyModelWithHolder<*>).javaClass)
        10 -> BookItemBinding.bind(
            (receiver as BookInfoDialog).layoutInflater.inflate(R.layout.dialog_library_book_item, null, false)
        )
        11 -> (receiver as LibraryDeleteDialog).arguments?.getString("tips_des", "") ?: ""
        12 -> {
            val fragment = receiver as MessageFragment
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(22),
                fragment.defaultViewModelCreationExtras
            ).get(MessageListViewModel::class.java)
        }
        13 -> PaymentDialogController.initDelegate(receiver as PaymentDialogController)
        // Casting the result to Unit fails if the pending action returns anything other than Unit.
        14 -> (receiver as PendingAction).invoke() as Unit
        15 -> {
            val fragment = receiver as AdCloseTipsDialog
            SdkUtils.openExchangeActivity(fragment.requireContext())
            Unit
        }
        16 -> {
            val fragment = receiver as SplashFragment
            ViewModelProvider(
                fragment.viewModelStore,
                AccountViewModelFactory(1),
                fragment.defaultViewModelCreationExtras
            ).get(SplashViewModel::class.java)
        }
        17 -> MenuItemAdapter(MenuDialogCallback(receiver as MenuDialog, 2))
        18 -> (receiver as ReportIssueDialog).arguments?.getString("text") ?: ""
        19 -> B0.b(receiver as B0)
        20 -> D2.a(receiver as D2)
        21 -> M0.a(receiver as M0)
        22 -> Rd.a(receiver as Rd)
        23 -> Vc.a(receiver as Vc)
        24 -> d6_2.a(receiver as d6_2)
        25 -> e2.e(receiver as e2)
        26 -> ob_2.a(receiver as ob_2)
        // Id 27 casts the receiver to Z2 but calls a function on q3, and this pairing must be
        // kept.
        27 -> q3.b(receiver as Z2)
        28 -> sd_2.a(receiver as sd_2)
        else -> va_2.d(receiver as va_2)
    }
}
