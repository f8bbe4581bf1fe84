package com.facebook.appevents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2

import android.content.Context
import android.content.Intent
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.web.ExternalWebActivity

/** The app's own navigation helpers (merged code, not the Facebook SDK's API). */
object h_2 {
    /** Opens the login screen. */
    @JvmStatic
    fun openLogin(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /** Opens [url] in the app's web screen; [resumeRefresh] reloads the page on each resume. */
    @JvmStatic
    fun openWebPage(context: Context, url: String, resumeRefresh: Boolean) {
        ExternalWebActivity.start(context, url, resumeRefresh)
    }

    /** Draws the SDK-rendered part of a VAST ad in [modifier]; Moloco's renderer data holds nothing to draw here. */
    @Composable
    @JvmStatic
    fun d(rendererData: q_2, modifier: Modifier) {
    }
}
