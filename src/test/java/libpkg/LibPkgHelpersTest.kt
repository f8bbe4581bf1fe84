package libpkg

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.t1_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config
import androidx.compose.foundation.layout.n1
import com.facebook.appevents.k
import net.lorrefen.freenovel.R

class LibPkgHelpersTest {

    @Test
    fun binarySearchLooksOnlyAtTheGivenPrefix() {
        val values = listOf(10, 20, 30, 40)
        assertEquals(2, c_2.h(values, 3) { it.compareTo(30) })
        // 40 lies past the searched prefix, so it is not found.
        assertTrue(c_2.h(values, 3) { it.compareTo(40) } < 0)
        assertTrue(c_2.h(values, 4) { it.compareTo(25) } < 0)
    }

    @Test
    fun deepCopyDoesNotShareInnerArrays() {
        val source = arrayOf(byteArrayOf(1, 2), null)
        val copy = c_2.p(source)
        source[0]!![0] = 9
        assertArrayEquals(byteArrayOf(1, 2), copy[0])
        assertEquals(null, copy[1])
        assertNotSame(source[0], copy[0])
    }

    @Test
    fun intArraysEqualByContentHashAlike() {
        val a = intArrayOf(3, 1, 4)
        val b = d_2.j(a)!!
        assertNotSame(a, b)
        assertTrue(d_2.g(a, b))
        assertEquals(d_2.A(a), d_2.A(b))
        assertTrue(!d_2.g(a, intArrayOf(3, 1)))
    }

    class Counting : t1_2() {
        var cleared = 0
        override fun d() { cleared++ }
    }

    @Test
    fun clearingTheStoreRunsTheClearHook() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[Counting::class.java]
        assertEquals(0, model.cleared)
        store.clear()
        assertEquals(1, model.cleared)
    }

    @Test
    fun emailIsShownWithTwoLettersBeforeTheDomain() {
        assertEquals("jo***@mail.com", c_2.y("john.doe@mail.com"))
        // A one-letter name keeps only that letter; text without '@' is shown unchanged.
        assertEquals("j***@mail.com", c_2.y("j@mail.com"))
        assertEquals("not-an-email", c_2.y("not-an-email"))
    }

    data class Item(val id: Int, val desc: String, val value: Int, val name: String, val image: Int)

    @Test
    fun hashBuilderFollowsTheDataClassHashCode() {
        val item = Item(3, "gold", 50, "coin", 7)
        // The same steps as RewardItem2.hashCode(): each string is added, then the sum multiplied.
        val first = n1.b(Integer.hashCode(item.id) * 31, 31, item.desc)
        val second = n1.b((first + Integer.hashCode(item.value)) * 31, 31, item.name)
        assertEquals(item.hashCode(), Integer.hashCode(item.image) + second)
    }
}

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = android.app.Application::class)
class LibPkgAndroidHelpersTest {

    @Test
    fun errorTextPicksNetworkCommonOrServerText() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.toast_network_fail), k.w(context, -1, "timeout"))
        // Other client-side codes and empty server texts fall back to the common text.
        assertEquals(context.getString(R.string.error_content_common), k.w(context, -4, "Expected BEGIN_OBJECT"))
        assertEquals(context.getString(R.string.error_content_common), k.w(context, 9006, " "))
        assertEquals("Not enough coins", k.w(context, 9006, "Not enough coins"))
    }

    @Test
    fun audioProgressIsKeptPerUser() {
        k.mPreferences2 = RuntimeEnvironment.getApplication().getSharedPreferences("player", 0)
        assertEquals(0, k.u(5).first)
        k.E(5, 120, 3401L, 65000L)
        k.E(6, 7, 1L, 10L)
        assertEquals(Triple(120, 3401, 65000L), k.u(5))
        // Clearing, as the close button does, leaves book 0 so no audio bar is offered.
        k.E(5, 0, 0, 0L)
        assertEquals(0, k.u(5).first)
        assertEquals(Triple(7, 1, 10L), k.u(6))
    }
}
