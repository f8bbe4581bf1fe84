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
}
