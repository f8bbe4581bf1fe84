/*
 * Tests that TopFansController puts the first three BookReward entries on a podium model and the
 * rest into a carousel, or adds an empty item when no more than three remain. The first two tests
 * only read the controller's model list. The last two attach the controller's adapter to a
 * RecyclerView in a themed activity, then measure and lay it out so the rows are bound before
 * their views are checked.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.BookReward
import com.airbnb.epoxy.CarouselModel_
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.TopFansEmptyItemModel_
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.TopFansItemModel_
import net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model.TopFansTopItemModel_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The top-fans list: the first three fans stand on the podium, the rest follow in a carousel. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TopFansControllerTest {

    /**
     * Builds a fan whose name is "fan" plus the rank, the only field these tests read; for
     * example, fan(4) gives the name "fan4", 104 as its first value and 40 as its second.
     */
    private fun fan(rank: Int) = BookReward(100 + rank, 10 * rank, 0L, "", "", "fan$rank", rank, 0, 0)

    @Test fun firstThreeFansGoToThePodiumAndTheRestToTheCarousel() {
        val controller = TopFansController()
        controller.setData((1..5).map(::fan))
        val models = controller.adapter.copyOfModels
        // With five fans there must be exactly two top-level models, in this order: the podium,
        // then the carousel.
        assertEquals(listOf(TopFansTopItemModel_::class.java, CarouselModel_::class.java), models.map { it.javaClass })
        assertEquals(listOf("fan1", "fan2", "fan3"), (models[0] as TopFansTopItemModel_).topList.map { it.name })
        // The carousel's inner models keep the order of the list, so fans 4 and 5 appear in that
        // order.
        val rows = (models[1] as CarouselModel_).models().map { (it as TopFansItemModel_).bookReward.name }
        assertEquals(listOf("fan4", "fan5"), rows)
    }

    @Test fun threeOrFewerFansShowThePodiumAndTheEmptyItem() {
        // Null, empty and exactly three fans each hit the case that has no carousel.
        for (list in listOf(null, emptyList(), (1..3).map(::fan))) {
            val controller = TopFansController()
            controller.setData(list)
            val models = controller.adapter.copyOfModels
            assertEquals(listOf(TopFansTopItemModel_::class.java, TopFansEmptyItemModel_::class.java), models.map { it.javaClass })
            // The podium holds what it is given: 0 entries for null or empty, because orEmpty
            // treats null as empty, and 3 for three fans.
            assertEquals(list.orEmpty().size, (models[0] as TopFansTopItemModel_).topList.size)
        }
    }

    @Test fun podiumShowsItsFilledSecondAndThirdPlaces() {
        // The theme is set before setup so the views inflate with the app's theme attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))
        val controller = TopFansController()
        list.adapter = controller.adapter
        controller.setData((1..3).map(::fan))
        // The RecyclerView creates and binds child views only on layout, so without these two
        // calls findViewById would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.top_fans_second_place).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.top_fans_third_place).visibility)
    }

    @Test fun listShowsThePodiumNamesAndTwoDigitRanks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))
        val controller = TopFansController()
        list.adapter = controller.adapter
        controller.setData((1..4).map(::fan))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("fan1", list.findViewById<TextView>(R.id.top_fans_name1).text.toString())
        assertEquals("fan3", list.findViewById<TextView>(R.id.top_fans_name3).text.toString())
        // The carousel is the second model, so it is child 1, and it is itself a RecyclerView. It
        // needs its own measure and layout pass before its rows exist.
        val carousel = list.getChildAt(1) as RecyclerView
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1080, 400)
        // The rank is padded to two digits, so the fourth fan shows as "04".
        assertEquals("04", carousel.findViewById<TextView>(R.id.fan_user_rank_num).text.toString())
        assertEquals("fan4", carousel.findViewById<TextView>(R.id.fan_user_name).text.toString())
    }
}
