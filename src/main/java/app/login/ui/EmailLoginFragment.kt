/*
 * Runs the email sign-in screen. It inflates the layout, sends button clicks to
 * LoginFormClickListener and feeds Rx streams into LoginFormObserver. Those streams are a focus
 * timer, text changes of both fields, and the view model's loading state and error stream. The
 * observer kinds 0 to 4 are used here in the same order as the branches of LoginFormObserver.
 * Every subscription is added to disposables, and the view model is built lazily through a
 * provider keyed 21.
 */
package app.login.ui

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoginBinding2
import app.support.StaticHelpers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding2.widget.RxTextView

class EmailLoginFragment : BaseFragment<LoginBinding2>() {
    /**
     * The provider is cast unchecked to a Kotlin function type. lazy calls it once on the first
     * read, so the click handlers and observers share one view model instance.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: EmailLoginViewModel by lazy(
        com.unity3d.ads.core.data.datasource.SwitchingProvider(this, 21) as () -> EmailLoginViewModel,
    )

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): LoginBinding2 {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // framework adds the view itself.
        return LoginBinding2.bind(inflater.inflate(R.layout.fragment_login_email, group, false))
    }

    override fun onResume() {
        super.onResume()
        // Focus the email field and show the keyboard shortly after resuming
        val timer =
            Observable.timer(400L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        // The 400 ms delay runs on the computation scheduler and is moved back to the main thread
        // before observer kind 0 touches views. The emitted Long is ignored. onResume runs each
        // time the screen returns, so the field is refocused every time.
        val sub =
            io.reactivex.internal.operators.observable.j(timer, LoginFormObserver(this, 0), 0).b()
        disposables.add(sub)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as LoginBinding2).editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        (binding as LoginBinding2).toolbar.setNavigationOnClickListener(LoginFormClickListener(this, 0))
        (binding as LoginBinding2).pwdSwitch.setOnClickListener(LoginFormClickListener(this, 1))
        (binding as LoginBinding2).clearText.setOnClickListener(LoginFormClickListener(this, 2))
        (binding as LoginBinding2).btnForgotPwd.setOnClickListener(LoginFormClickListener(this, 3))
        (binding as LoginBinding2).btnLogin.setOnClickListener(LoginFormClickListener(this, 4))
        // The email sign-in's outcome (true once signed in) comes on loadingState: LoginFormClickListener's SubjectForwarder kind 2.
        val loginResult = viewModel.loadingState
        // The result is observed on the main thread because observer kind 1 changes views and may
        // finish the activity.
        val resultObservable =
            StaticHelpers.asObservable(loginResult, loginResult).observeOn(AndroidSchedulers.mainThread())
        val resultDisposable =
            io.reactivex.internal.operators.observable.j(
                resultObservable,
                LoginFormObserver(this, 1),
                0,
            ).b()
        disposables.add(resultDisposable)
        // textChanges also emits the current text on subscribe, so the clear button and login
        // button are set before the first edit.
        val emailChanges = RxTextView.textChanges((binding as LoginBinding2).editEmail)
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                emailChanges,
                LoginFormObserver(this, 2),
                0,
            ).b(),
        )
        // Kind 3 only toggles the login button. Each text observer reads the other field directly,
        // so login is enabled only while both fields are non-empty.
        val pwdChanges = RxTextView.textChanges((binding as LoginBinding2).editPwd)
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                pwdChanges,
                LoginFormObserver(this, 3),
                0,
            ).b(),
        )
        val errors = viewModel.errors
        val errorObservable =
            StaticHelpers.asObservable(errors, errors).observeOn(AndroidSchedulers.mainThread())
        // Errors pass through CallbackAdapter code 0 to the wrapped observer. Its kind 4 hides the
        // progress bar and shows the error text.
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                errorObservable,
                CallbackAdapter(LoginFormObserver(this, 4), 0),
                0,
            ).b(),
        )
    }

    companion object {
        @JvmField
        val startTab: Int = 0
    }
}
