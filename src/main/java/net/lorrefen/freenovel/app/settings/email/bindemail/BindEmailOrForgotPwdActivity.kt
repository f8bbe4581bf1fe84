package net.lorrefen.freenovel.app.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.Fragment
import bindemail.BindEmailFragment
import bindemail.EmailBindViewModel
import app.account.ViewModelFactory
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState

class BindEmailOrForgotPwdActivity : BaseActivity() {

    companion object {
        val DEFAULT_MODE = 0
    }

    lateinit var mViewModel: EmailBindViewModel
    var actionType: String = "bind"

    override fun onBackPressed() {
        // Back leaves the screen only from the first step; from any other step it returns to email
        // input.
        if (mViewModel.flow.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.flow.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = vf.n_2(
            viewModelStore,
            ViewModelFactory(1),
            defaultViewModelCreationExtras
        )
        val modelClass = EmailBindViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The same default key format as the lifecycle provider is used, so the hosted fragment
        // can share this model instance.
        mViewModel = provider.N(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as EmailBindViewModel
        // A missing extra falls back to "bind", and the same value is passed on to the fragment.
        actionType = intent.getStringExtra("type_key_code_type") ?: "bind"
        val fragmentManager = supportFragmentManager
        val transaction = a5.c_2.j(fragmentManager, fragmentManager)
        val fragment: Fragment = BindEmailFragment()
        val bundle = Bundle()
        // The fragment reads the mode from its arguments, which survive recreation.
        bundle.putString("type_key_code_type", actionType)
        fragment.arguments = bundle
        // The fragment is placed in the root content view, so no layout file is needed.
        transaction.e(android.R.id.content, fragment, null)
        transaction.h()
    }
}
