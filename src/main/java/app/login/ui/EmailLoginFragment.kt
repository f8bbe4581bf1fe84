package app.login.ui

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.FunctionConsumer
import app.binding.LoginBinding2
import app.helpers.ObservableHelper
import app.support.StaticHelpers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import io.reactivex.Observable
import io.reactivex.android.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rxbinding.RxTextView

class EmailLoginFragment : BaseFragment<LoginBinding2>() {
    /**
     * The cast is unchecked because the provider's type is not visible to the compiler; a wrong
     * provider fails only when viewModel is first read.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: EmailLoginViewModel by lazy(
        com.unity3d.ads.core.data.datasource.SwitchingProvider(this, 21) as () -> EmailLoginViewModel,
    )

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): LoginBinding2 {
        return LoginBinding2.bind(inflater.inflate(R.layout.fragment_login_email, group, false))
    }

    /**
     * Subscriptions are made in onResume, so each resume schedules a new focus request.
     */
    override fun onResume() {
        super.onResume()
        // Focus the email field and show the keyboard shortly after resuming
        val timer =
            Observable.timer(400L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        val sub =
            io.reactivex.internal.operators.observable.j(timer, FunctionConsumer(LoginFormObserver(this, 0), 26), 0).b()
        disposables.add(sub)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The password is masked from the start so the toggle's first click reveals it.
        super.onViewCreated(view, savedInstanceState)
        (binding as LoginBinding2).pwd_input.transformationMethod = PasswordTransformationMethod.getInstance()
        (binding as LoginBinding2).toolbar.setNavigationOnClickListener(LoginFormClickListener(this, 0))
        (binding as LoginBinding2).pwd_switch_icon.setOnClickListener(LoginFormClickListener(this, 1))
        (binding as LoginBinding2).clearText.setOnClickListener(LoginFormClickListener(this, 2))
        (binding as LoginBinding2).forgot_pwd_text.setOnClickListener(LoginFormClickListener(this, 3))
        (binding as LoginBinding2).login_button.setOnClickListener(LoginFormClickListener(this, 4))
        val loginResult = viewModel.loginResult
        val resultObservable =
            ObservableHelper.asObservable(loginResult, loginResult).observeOn(AndroidSchedulers.mainThread())
        val resultDisposable =
            io.reactivex.internal.operators.observable.j(
                resultObservable,
                FunctionConsumer(LoginFormObserver(this, 1), 27),
                0,
            ).b()
        disposables.add(resultDisposable)
        val emailChanges = RxTextView.textChanges((binding as LoginBinding2).email_input)
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                emailChanges,
                FunctionConsumer(LoginFormObserver(this, 2), 28),
                0,
            ).b(),
        )
        val pwdChanges = RxTextView.textChanges((binding as LoginBinding2).pwd_input)
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                pwdChanges,
                FunctionConsumer(LoginFormObserver(this, 3), 29),
                0,
            ).b(),
        )
        val errors = viewModel.errors
        val errorObservable =
            StaticHelpers.asObservable(errors, errors).observeOn(AndroidSchedulers.mainThread())
        // Errors go through CallbackAdapter code 0, which forwards to the observer's kind 4, the
        // error message display.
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
