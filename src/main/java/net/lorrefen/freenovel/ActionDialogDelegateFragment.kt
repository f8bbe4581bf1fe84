/*
 * A headless fragment that decides when a page's action pop-up dialog appears. onCreate reads the
 * page name and calls fetchDialogData, which uses the cached adSession while it is fresh and
 * otherwise runs ActionDialogWorker and waits for it to succeed. showPageDialog either shows the
 * pop's "enter" or "foreground" action, or, for runtime pops, redeems fresh actions that come back
 * through the view model's pageData stream. That stream is subscribed in onAttach, and
 * setupRemoteData merges what arrives into adSession before trying the dialog. tryShowDialog
 * applies the time window and loop rules, and showDialog builds the dialog by showType and records
 * the show.
 */
package net.lorrefen.freenovel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.work.OneTimeWorkRequest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import androidx.work.WorkManager
import config.AppConfig
import app.binding.UserActionBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.model.UserActionDialogData
import model.UserActionPop
import app.model.UserActionPopDetail
import net.lorrefen.freenovel.actiondialog.ActionDialogWorker
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import actiondialog.ActionDialogView
import actiondialog.SimpleActionDialog
import actiondialog.Type4ActionDialog
import actiondialog.TypedActionDialog
import app.home.epoxy.ActionClickListener

class ActionDialogDelegateFragment : Fragment() {

    /**
     * Holds the pageData subscription and the close-time record calls, and is disposed in
     * onDestroy.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Stays non-null after the first subscribe, so a retained instance that attaches again does
     * not subscribe to pageData twice.
     */
    private var pageDataDisposable: Disposable? = null
    /**
     * Set from the "page" argument in onCreate and empty when it is missing; tryShowExitDialog
     * shows nothing for an empty name.
     */
    var page = ""

    private val freeNovelApp by lazy { requireActivity().application as FreeNovelApp }

    fun getApp() = freeNovelApp

    private val viewModelDelegate = viewModels<DisposableViewModel> { DisposableViewModel.Factory() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (pageDataDisposable == null) {
            val data = viewModelDelegate.value.pageData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRemoteData)
            pageDataDisposable = data
            disposables.add(data)
        }
    }

    /**
     * Keeps the page's existing runtime flag and replaces only its actions, so a page seen for the
     * first time is stored as UserActionPop(true, actions); with no adSession nothing is stored or
     * shown.
     */
    private fun setupRemoteData(data: PageData) {
        val name = data.page
        val f = getApp().adSession
        val p = f?.pops?.get(name)
        // default true
        f?.pops?.set(name, UserActionPop(p?.runtime ?: true, data.actions))

        getApp().adSession?.let {
            it.pops[name]?.let {
                // The "APP" pop opens on its "foreground" action and every other page on "enter",
                // matching showPageDialog.
                if (name == "APP") {
                    tryShowDialog(name, it, "foreground")
                } else {
                    tryShowDialog(name, it, "enter")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, which is why onAttach guards its
        // subscription with pageDataDisposable.
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        fetchDialogData(page)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    // Returns true when an exit dialog is shown
    fun tryShowExitDialog(isApp: Boolean): Boolean {
        // An app-level exit reads the "APP" pop; otherwise the pop for this fragment's page is
        // used.
        val name = if (isApp) "APP" else page
        val f = getApp().adSession
        val p = f?.pops?.get(name)
        if (name.isNotEmpty() && f != null && p != null) {
            // The "reader" page never shows a plain exit dialog here, so its back press goes on as
            // normal.
            if (name == "reader") {
                return false
            }
            return tryShowDialog(name, p, "exit")
        }
        return false
    }

    fun fetchDialogData(page: String) {
        val f = getApp().adSession
        if (f != null &&
            // Cached dialog data is still valid: show the page dialog right away
            f.expireTime * 1000L > System.currentTimeMillis() && f.shownCount == AppConfig.currentUserId()
        ) {
            showPageDialog(page, f)
            return
        }

        // Otherwise load the dialog data in a worker and show it when the work reports back
        val request = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()

        // The observer is bound to this fragment's lifecycle and reacts only to SUCCEEDED, so
        // failed or cancelled work shows nothing; adSession is read again after success instead of
        // reusing f.
        WorkManager.getInstance(requireContext().applicationContext).enqueue(request)

        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfoByIdLiveData(request.id).observe(this) { workInfo ->
                if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                    val g = getApp().adSession
                    if (g != null) {
                        showPageDialog(page, g)
                    }
                }
            }
    }

    fun showPageDialog(name: String, dialogData: UserActionDialogData) {
        // Returns quietly when the session has no pop for this page.
        val p = dialogData.pops[name] ?: return
        if (p.runtime) {
            // Runtime pops are not shown directly: the redeemed actions arrive through pageData
            // and setupRemoteData shows them.
            redeemDialogTaskAction(name)
            return
        }
        when {
            name == "APP" -> {
                tryShowDialog(name, p, "foreground")
            }
            else -> {
                tryShowDialog(name, p, "enter")
            }
        }
    }

    private fun redeemDialogTaskAction(page: String) {
        val viewModel = viewModelDelegate.value
        // Errors are swallowed by the empty handler, so a failed redeem pushes nothing and no
        // dialog appears.
        val disposable = viewModel.repository.redeemDialogTaskAction(page)
            .doOnSuccess { viewModel.pageData.onNext(PageData(page, it)) }
            .subscribe({ }, { })
        viewModel.disposables.add(disposable)
    }

    /**
     * Returns true only when an exit-type action was shown, which lets back handling consume the
     * key; a shown "enter" or "foreground" dialog still returns false.
     */
    fun tryShowDialog(page: String, pop: UserActionPop, action: String): Boolean {
        val d = pop.actions[action] ?: return false

        // Times are seconds with exclusive bounds: startTime 100 and endTime 200 allow showing
        // only for now between 100000 and 200000 ms.
        if (System.currentTimeMillis() > d.startTime * 1000L && System.currentTimeMillis() < d.endTime * 1000L) {
            // blockingFirst holds the calling thread until the stored show time (seconds, 0 or
            // less if never shown) is emitted.
            val showedTime = viewModelDelegate.value.repository.showTime(d.id)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .blockingFirst().showTime
            // isLoop 2: show again once loopTime has passed since the last show; 1: show only once
            if (d.isLoop == 2) {
                // With loopTime 3600, a last show at 1000 s and now 4700000 ms, the gap is 3700000
                // > 3600000 ms, so the dialog shows again.
                if (showedTime <= 0 || System.currentTimeMillis() - showedTime * 1000L > d.loopTime * 1000L) {
                    showDialog(page, d, action)
                } else {
                    return false
                }
            } else {
                // Any isLoop value other than 1 or 2 never shows.
                if (d.isLoop == 1 && showedTime <= 0) {
                    showDialog(page, d, action)
                } else {
                    return false
                }
            }
            if (action == "exit" || action == "exit_from_free" || action == "exit_from_vip") {
                return true
            }
        }
        return false
    }

    fun showDialog(page: String, detail: UserActionPopDetail, action: String) {
        val activity = requireActivity()
        // showTypes 1 to 3 select TypedActionDialog variants 0 to 2; an unknown type gives null,
        // so nothing opens, but the record below still runs.
        val dialog: ActionDialogView? = when (detail.showType) {
            1 -> {
                TypedActionDialog(activity, 0)
            }
            2 -> {
                TypedActionDialog(activity, 1)
            }
            3 -> {
                TypedActionDialog(activity, 2)
            }
            4 -> {
                Type4ActionDialog(activity)
            }
            5 -> {
                SimpleActionDialog(activity).also {
                    it.binding = UserActionBinding.bind(
                        LayoutInflater.from(it.context).inflate(R.layout.dialog_user_action_type5, null, false)
                    )
                }
            }
            6 -> {
                DialogType6()
            }
            else -> null
        }
        dialog?.setCallback { action, param, url -> }
        if (dialog != null) {
            dialog.setActionDetail(detail)
            // Confirm follows the pop's link (ActionClickListener 3); cancel on an exit pop leaves the page (2).
            dialog.setConfirmListener(ActionClickListener(this, 3, detail, dialog))
            dialog.setCancelListener(ActionClickListener(action, 2, page, this))
            // A forced pop (isForced 1) reopens when closed; otherwise the close is recorded
            // through the view model.
            dialog.onCloseRequested { _, _, _ ->
                if (detail.isForced == 1) {
                    dialog.show()
                } else {
                    disposables.add(
                        viewModelDelegate.value.record(detail.id).subscribeOn(Schedulers.io()).subscribe()
                    )
                }
            }
        }

        // DialogType6 is a DialogFragment and goes through the child fragment manager; the other
        // dialogs show themselves.
        when (dialog) {
            is DialogFragment -> dialog.show(childFragmentManager, "DialogType6")
            else -> dialog?.show()
        }

        // Every call is recorded on the io scheduler, with the subscription held by the view model
        // rather than the fragment.
        val viewModel = viewModelDelegate.value
        viewModel.disposables.add(
            viewModel.record(detail.id).subscribeOn(Schedulers.io()).subscribe()
        )
    }
}
