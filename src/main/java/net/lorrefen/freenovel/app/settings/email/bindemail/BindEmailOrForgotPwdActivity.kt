/*
 * Hosts BindEmailFragment either to bind an email or to recover a password, taking the mode from
 * the launch intent and passing it on in the fragment's arguments. The activity keeps an
 * EmailBindViewModel in its own ViewModelStore and reads that model's flow state to handle back
 * presses. Back leaves the screen only from email input; from any later step it returns to email
 * input.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import bindemail.BindEmailFragment
import bindemail.EmailBindViewModel
import app.account.ViewModelFactory
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState

class BindEmailOrForgotPwdActivity : BaseActivity() {

    companion object {
        val DEFAULT_MODE = 0

        /** Opens the email screen in [type]'s mode ("bind", "retrieve_pass"). */
        fun start(context: Context, type: String) {
            // This extra key must match the one read in onCreate and written into the fragment's
            // arguments.
            context.startActivity(Intent(context, BindEmailOrForgotPwdActivity::class.java).putExtra("type_key_code_type", type))
        }
    }

    lateinit var mViewModel: EmailBindViewModel
    var actionType: String = "bind"

    override fun onBackPressed() {
        if (mViewModel.flow.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            // From VERIFY_CODE or SET_PWD, back jumps straight to INPUT_EMAIL instead of going one
            // step back. A null flow value also ends up here.
            mViewModel.flow.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(1),
            defaultViewModelCreationExtras
        )
        val modelClass = EmailBindViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This is the key get(Class) uses, so a plain get of EmailBindViewModel on this activity's
        // store returns this instance.
        mViewModel = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", EmailBindViewModel::class.java]
        // When the extra is missing, the mode falls back to "bind".
        actionType = intent.getStringExtra("type_key_code_type") ?: "bind"
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment: Fragment = BindEmailFragment()
        val bundle = Bundle()
        bundle.putString("type_key_code_type", actionType)
        fragment.arguments = bundle
        // On recreation the fragment manager restores the fragment that already exists, so the
        // fragment is added only on first creation to avoid a duplicate. The transaction is
        // committed either way, even when it is empty.
        if (savedInstanceState == null) transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
