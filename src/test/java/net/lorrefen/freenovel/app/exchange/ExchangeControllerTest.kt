/*
 * Tests ExchangeController, which receives the profile through setPrivilegeInfo and the VIP detail
 * through setVipList. It builds a header, privilege models, one model per product and a rules
 * item. What it builds depends on the detail's open flags. Each controller's click listener
 * appends its position and data to one list that the test keeps for all its controllers. Both
 * orders of calls must give the same page.
 */
package net.lorrefen.freenovel.app.exchange

import net.lorrefen.freenovel.StartRun
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epoxy.ExchangeRightsItemModel
import app.epoxy.ExchangeSkuItemModel
import app.model.MemberPrivilege
import app.model.PrivilegeInfo
import app.model.UserProfile
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeHeaderItem_
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem2_
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRulesItem_
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.home.ItemSensorData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The VIP centre's page: header, privileges, products and rules, and what its taps report. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExchangeControllerTest {

    /**
     * A profile with id 7 and the name "reader". The VIP models below are built around it.
     */
    private val user = UserProfile(7, "reader", "", "", "", false, 0L, 1, 0, false, false, 1, 0L, "en", 1)
    /**
     * Uses the id for several string fields. The tests read only .id, for example "vip_month".
     */
    private fun product(id: String) = UserVIPRecharge("", "", "USD", 20, id, "", 30, 0, "", id, 0, false, false, "6.99", "4.99", 0, id, 0, "1")
    /**
     * Three privileges whose desc values are "A", "B" and "C", which makes their order easy to
     * check.
     */
    private val privileges = listOf(MemberPrivilege("A", ""), MemberPrivilege("B", ""), MemberPrivilege("C", ""))
    /**
     * The open flag fills two boolean fields, so detail(true) and detail(false) differ only in
     * these two. Both versions carry the same two products and privileges.
     */
    private fun detail(open: Boolean) = UserVIPInfoDetail(
        20, arrayListOf(product("vip_month"), product("vip_year")), open, open, false,
        PrivilegeInfo("Coins", 10, false, privileges, "Vouchers", 1), 0L
    )

    /**
     * This list is shared by every controller one test creates, so clicks from both loop passes
     * collect here in the order they happen.
     */
    private val clicks = mutableListOf<Pair<Int, Any?>>()
    /** The controller as the VIP centre fills it: the profile, then the VIP detail (if any). */
    private fun controller(detail: UserVIPInfoDetail?) = ExchangeController().apply {
        setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(position: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
                clicks.add(position to data)
            }
        })
        setPrivilegeInfo(user)
        detail?.let { setVipList(it) }
        // Idling the main looper lets any work the controller posted finish before its models are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun privilegesAreRowsForNonMembersAndAWrappingCarouselForMembers() {
        // For a non-member there are seven models: the header, one row per privilege, one model
        // per product, then the rules.
        val closed = controller(detail(open = false))
        assertEquals(
            listOf(ExchangeHeaderItem_::class.java, ExchangeRightsItem2_::class.java, ExchangeRightsItem2_::class.java, ExchangeRightsItem2_::class.java,
                ExchangeSkuItemModel::class.java, ExchangeSkuItemModel::class.java, ExchangeRulesItem_::class.java),
            closed.adapter.copyOfModels.map { it.javaClass }
        )
        val open = controller(detail(open = true))
        // For a member the privileges become a single carousel model instead of three rows.
        val carousel = open.adapter.copyOfModels.filterIsInstance<ExchangeRightsItemModel>().single()
        // The carousel list is wrapped on both sides: A, B, C becomes C, A, B, C, A, with the last
        // item placed before the first and the first after the last.
        assertEquals(listOf("C", "A", "B", "C", "A"), carousel.rightsList.map { (it as MemberPrivilege).desc })
        // Nothing is built before the VIP detail arrives.
        assertEquals(0, controller(null).adapter.itemCount)
    }

    @Test
    fun headerAndProductTapsReportJoinClaimOrTheProduct() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        for (open in listOf(false, true)) {
            val controller = controller(detail(open))
            val list = RecyclerView(activity).apply {
                // The grid has 3 spans and uses the controller's spanSizeLookup, so each model
                // takes the span width the controller gives it.
                layoutManager = GridLayoutManager(activity, 3).also { it.spanSizeLookup = controller.spanSizeLookup }
                adapter = controller.adapter
            }
            activity.setContentView(list)
            shadowOf(Looper.getMainLooper()).idle()
            StartRun.click(list.findViewById<TextView>(R.id.claim))
            // The products follow the header and the privileges.
            list.scrollToPosition(controller.adapter.copyOfModels.indexOfFirst { it is ExchangeSkuItemModel })
            shadowOf(Looper.getMainLooper()).idle()
            StartRun.click(list.findViewById<View>(R.id.renew))
        }
        // The header tap reports 9 for a non-member and 10 for a member. The product tap reports
        // 11 in both passes.
        assertEquals(listOf(9, 11, 10, 11), clicks.map { it.first })
        // The second recorded click is the non-member's product tap, and its data is the first
        // product.
        assertEquals("vip_month", (clicks[1].second as UserVIPRecharge).id)
    }

    @Test
    fun vipDetailBeforeTheProfileIsShownOnceTheProfileComes() {
        val controller = ExchangeController()
        // The detail arrives before the profile here; the header must still come first once both
        // are set.
        controller.setVipList(detail(open = false))
        controller.setPrivilegeInfo(user)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ExchangeHeaderItem_::class.java, controller.adapter.copyOfModels.first().javaClass)
    }
}
