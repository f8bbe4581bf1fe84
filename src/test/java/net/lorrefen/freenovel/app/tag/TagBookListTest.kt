package net.lorrefen.freenovel.app.tag

import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** A tag's book list, opened the way the app's tag links open it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagBookListTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }


    @Test fun tagListShowsTheBooksWithThatTag() {
        val main = StartRun().launch()
        TagBookListActivity.openTagBookList(main, "magic", null)
        val intent = shadowOf(main).nextStartedActivity
        val list = Robolectric.buildActivity(TagBookListActivity::class.java, intent).setup().get()
        val shown = StartRun.waitForTexts({ list.window.decorView }, "The Iron Garden", "Winter Court")
        assertFalse(shown.contains("Salt and Starlight"))
    }
}
