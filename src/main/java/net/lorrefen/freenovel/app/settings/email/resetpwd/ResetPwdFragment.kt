/*
 * Runs a three-step password reset screen: enter an email, enter a verification code, then set a
 * new password. One layout holds a sub-view for each step, and the activity-scoped view model's
 * stateLiveData picks which one is shown. Results come back through the view model's Rx subjects:
 * a sent code moves to VERIFY_CODE, a verified code moves to SET_PWD, and a set password closes
 * the activity. Errors come through one subject and are handled according to the current step.
 * Every subscription is added to the base class's disposables.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import c4.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import ed.AppSchedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.ViewModelFactory
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import qe.InputEmailBinding
import qe.ResetPwdBinding
import qe.SetPwdRootBinding
import qe.VerifyCodeRootBinding
import v8.ErrorMessageUtil

/**
 * The generic argument tells EmailBaseFragment the binding type, while createViewBinding does the
 * actual inflation.
 */
class ResetPwdFragment : EmailBaseFragment<ResetPwdBinding>() {
    private lateinit var mInputEmailRoot: InputEmailBinding
    private lateinit var mVerifyCodeRoot: VerifyCodeRootBinding
    private lateinit var mSetPwdRoot: SetPwdRootBinding

    /**
     * Scoped to the activity through requireActivity(), so the same instance and its state are
     * shared with anything else in that activity. Created lazily on first access, which must come
     * after the fragment is attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(7)
        )[ResetPwdViewModel::class.java]
    }

    /**
     * Filled from userSubject, and emailName holds the part before "@".
     */
    private var email = ""
    private var emailName = ""
    private val resetType = "reset_pass"

    private var verifyCode = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return ResetPwdBinding.bind(
            inflater.inflate(R.layout.fragment_reset_pwd, container, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        mSetPwdRoot = binding.setPwdRoot

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Matches the INPUT_EMAIL layout before stateLiveData has delivered a value.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed. Each known state
        // shows exactly one sub-view, and any other value leaves visibility unchanged.
        mViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.GONE
                }
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                    mSetPwdRoot.root.visibility = View.GONE
                }
                EmailState.SET_PWD -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // hide() exposes the subject only as an Observable. observeOn moves delivery to the main
        // thread because the handler changes views.
        disposables.add(mViewModel.userSubject.hide().observeOn(AppSchedulers.main())
            .doOnNext {
                email = it.email
                // Split the address into the local part and the "@domain" part
                val atIndex = email.indexOf("@")
                emailName = if (atIndex >= 0) email.substring(0, atIndex) else email
                mInputEmailRoot.emailDomain.text =
                    if (atIndex >= 0) email.substring(atIndex, email.length) else ""
            }
            .subscribe()
        )

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the clear
        // icon and Next button get the right state straight away.
        disposables.add(RxTextView.textChanges(mInputEmailRoot.editEmail).doOnNext {
            mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mInputEmailRoot.nextButton.isEnabled = it.isNotEmpty()
        }.subscribe())

        // A successful send resets this step's loading UI and moves to the code step.
        disposables.add(mViewModel.sendCodeSubject.hide().observeOn(AppSchedulers.main())
            .doOnNext {
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.nextButton.isClickable = true
                mInputEmailRoot.sendCodeButton.text = getString(R.string.email_send_code)
                mViewModel.stateLiveData.value = EmailState.VERIFY_CODE
            }
            .subscribe()
        )

        disposables.add(RxTextView.textChanges(mVerifyCodeRoot.editEmailCode).doOnNext {
            mVerifyCodeRoot.nextButton.isEnabled = (it.length == 5)
            if (it.length < 5) {
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
            }
        }.subscribe())

        disposables.add(mViewModel.verifyResultSubject.hide().observeOn(AppSchedulers.main())
            .doOnNext {
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                mVerifyCodeRoot.nextButton.isClickable = true
                mViewModel.stateLiveData.value = EmailState.SET_PWD
            }
            .subscribe()
        )

        // The two doOnNext steps run in order, so the loading UI is reset before the activity
        // finishes.
        disposables.add(mViewModel.setPwdSubject.hide()
            .observeOn(AppSchedulers.main())
            .doOnNext {
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.nextButton.isClickable = true
            }
            .doOnNext {
                requireActivity().finish()
            }
            .subscribe()
        )

        // Any non-empty password enables completion, and the length is not checked here.
        disposables.add(RxTextView.textChanges(mSetPwdRoot.editPwd).doOnNext {
            mSetPwdRoot.nextButton.isEnabled = (it.isNotEmpty())
        }.subscribe())

        // One error stream serves all three steps, so the step is read from stateLiveData when the
        // error arrives. The when on it.code has only an else branch, so every code follows the
        // same path.
        disposables.add(mViewModel.errorSubject.hide().observeOn(AppSchedulers.main()).doOnNext {
            when (it.code) {
                else -> {
                    // A null or unknown state falls to the empty else and has no visible effect.
                    val state = mViewModel.stateLiveData.value
                    when (state) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.nextButton.isClickable = true
                            mInputEmailRoot.sendCodeButton.text =
                                getString(R.string.email_send_code)
                            ToastUtils.show(
                                requireContext(), ErrorMessageUtil.getErrorMessage(
                                    requireContext(), it.code, it.message
                                )
                            )
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.nextButton.isClickable = true
                            if (it.code == 9055) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            }
                            ToastUtils.show(
                                requireContext(), ErrorMessageUtil.getErrorMessage(
                                    requireContext(), it.code, it.message
                                )
                            )
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.nextButton.isClickable = true
                            ToastUtils.show(
                                requireContext(), ErrorMessageUtil.getErrorMessage(
                                    requireContext(), it.code, it.message
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }.subscribe())
    }

    companion object {
        const val START_INDEX = 0
    }
}
