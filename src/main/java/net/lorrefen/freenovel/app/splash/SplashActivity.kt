package net.lorrefen.freenovel.app.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import navigation.MainNavigator

/**
 * The launcher: hosts SplashFragment (privacy agreement, open-app ad step, then the main screen).
 * While SplashFragment is not in the build, the splash goes straight on to the main screen, the
 * way the fragment itself does when it has nothing to wait for.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, SPLASH_FRAGMENT)
        } catch (e: Fragment.InstantiationException) {
            null
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        } else {
            MainNavigator.openMain(this)
            finish()
        }
    }

    companion object {
        private const val SPLASH_FRAGMENT = "net.lorrefen.freenovel.app.splash.SplashFragment"
    }
}
