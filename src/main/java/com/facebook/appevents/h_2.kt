package com.facebook.appevents

import android.content.Context
import android.content.Intent
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.web.ExternalWebActivity

/** The app's own navigation helpers (merged code, not the Facebook SDK's API). */
object h_2 {
    /** Opens the login screen. */
    @JvmStatic
    fun F(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /** Opens [url] in the app's web screen; [resumeRefresh] reloads the page on each resume. */
    @JvmStatic
    fun G(context: Context, url: String, resumeRefresh: Boolean) {
        ExternalWebActivity.start(context, url, resumeRefresh)
    }
}
