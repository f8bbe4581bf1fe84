package net.lorrefen.freenovel

import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The start runner: `mvn -B -ntp test -Dtest=StartApp`. Starts the backend stand-in, points the
 * app at it, launches the app from its launcher intent and prints each screen it reaches and the
 * texts that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartApp {
    @Test fun start() {
        val backend = StartRun.backend
        val run = StartRun()
        run.launch()
        println("backend stand-in: " + backend.baseUrl())
        for (controller in run.opened) println("opened: " + controller.get().javaClass.name)
        println("on screen: " + run.current.javaClass.simpleName)
        (run.current as? MainActivity)?.let { main ->
            val tab = main.mBinding.navigation.currentSelectedPosition
            val page = main.supportFragmentManager.findFragmentById(R.id.main_home_container)
            println("tab $tab (${main.tabPages[tab]}): " + (page?.javaClass?.name ?: "empty, its fragment is not in the build yet"))
        }
        for (text in StartRun.visibleTexts(run.current.window.decorView)) println("  | $text")
    }
}
