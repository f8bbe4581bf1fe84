/*
 * Turns a user profile and a VIP detail into the rows of the exchange grid and forwards row clicks
 * to one listener as numbered event types. The two inputs are stored as they arrive and passed to
 * setData, which triggers buildModels; no rows are built until both are present. Rows are added in
 * this order: a header, the privilege rights, one cell per recharge option, then the rules. Every
 * row spans the whole three-column grid except the recharge cells, which take one column each.
 */
package net.lorrefen.freenovel.app.exchange

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.epoxy.ExchangeRightsItemModel
import app.epoxy.ExchangeSkuItemModel
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeHeaderItem_
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem2_
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRulesItem_
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import app.model.MemberPrivilege
import app.model.UserProfile
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge

class ExchangeController() : Typed2EpoxyController<UserProfile, UserVIPInfoDetail>() {

    /**
     * Returns 3, so the row fills the whole three-span grid that the fragment sets up.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * Returns 1, so recharge cells sit three to a row.
     */
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }

    private var user: UserProfile? = null

    private var userVIPInfoDetail: UserVIPInfoDetail? = null

    /**
     * Each setter rebuilds with the latest value of both fields once the profile is set, so the
     * profile and the VIP detail can arrive in either order.
     */
    fun setPrivilegeInfo(info: UserProfile) {
        this.user = info
        setData(user, userVIPInfoDetail)
    }

    fun setVipList(userVipInfo: UserVIPInfoDetail) {
        this.userVIPInfoDetail = userVipInfo
        // Skips the rebuild while the profile is still missing, because buildModels needs a
        // non-null profile.
        user?.let { setData(it, userVIPInfoDetail) }
    }

    /**
     * With no VIP detail yet, no models are added at all, so the list stays empty.
     */
    override fun buildModels(info: UserProfile, b: UserVIPInfoDetail?) {
        b?.let {
            val isOpen = b.isOpen
            /*vip info*/

            ExchangeHeaderItem_()
                .useDefaultId()
                .userInfo(info)
                .vipInfoDetail(b)
                .callback { vipInfo ->
                    if (!vipInfo.isOpen) {
                        // Closed membership sends type 9 and open membership sends type 10, which
                        // the fragment handles as a reward claim.
                        onItemClicked(9)
                    } else {
                        onItemClicked(10)
                    }
                }
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)

            b.privilegeInfo?.let { userPrivilege ->
                val rightsList = userPrivilege.memberPrivilege
                /*exchange rights*/

                if (!isOpen) {
                    // When membership is not open, each right gets its own full-width row, keyed
                    // by its description text.
                    for (index in rightsList.indices) {
                        val member = rightsList[index]
                        ExchangeRightsItem2_()
                            .withStringId("exchangeRightsItem2 ${member.desc}")
                            .rightDesc(member.desc)
                            .spanSizeOverride(defaultSpanSize)
                            .addTo(this)
                    }
                } else {
                    val rights = arrayListOf<MemberPrivilege>()
                    rights.addAll(rightsList)

                    // For example, rights [A, B, C] become [C, A, B, C] and then [C, A, B, C, A],
                    // so the original list is wrapped by one entry on each side; a list of one
                    // right is left as it is.
                    if (rights.size > 1) {
                        /*prepend the last entry and append the original first entry*/
                        rights.add(0, rights.last())
                        rights.add(rights.size, rights[1])
                    }
                    // When membership is open, all rights go into a single full-width row built
                    // from that padded list.
                    ExchangeRightsItemModel()
                        .withId()
                        .rightsList(rights)
                        .spanSizeOverride(defaultSpanSize)
                        .addTo(this)
                }
            }

            /*exchange sku*/
            b.rechargeList.forEachIndexed { index: Int, rightsSku: UserVIPRecharge ->
                ExchangeSkuItemModel()
                    .withId("exchangeSkuItem ${rightsSku.id} ${rightsSku.isFirstMonth} ${rightsSku.desc} ${rightsSku.desc2} $isOpen")
                    .product(rightsSku)
                    .userVipInfo(b)
                    .realPosition(index)
                    .listener { product ->
                        onItemClicked(11, product)
                    }
                    .spanSizeOverride(spanSize3)
                    .addTo(this)
            }
            /*exchange rules*/
            ExchangeRulesItem_()
                .useDefaultId()
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
        }
    }
}
