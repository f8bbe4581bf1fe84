package net.lorrefen.freenovel

import androidx.fragment.app.Fragment
import config.AppConfig
import net.lorrefen.freenovel.app.login.LoginActivity

/** Runs [block] when a user is signed in; otherwise opens the sign-in screen (BaseFragment.requireLoginFrom's rule). */
fun Fragment.launchAction(block: () -> Any) {
    if (AppConfig.isLogin()) {
        block()
    } else {
        LoginActivity.startActivity(requireContext())
    }
}
