/*
 * Builds the payment dialog's Epoxy models: a title row, a horizontal carousel with one item per
 * payment channel, and a fuel bag SKU row when one is set. setProducts, setSingleProduct and
 * updateCurrentChannel each store state and request a rebuild. Clicks reach the registered
 * EpoxyOnItemClickListener as type 44 for the title, 15 for a channel with that channel, and 13
 * for the fuel bag with its SKU.
 */
package net.lorrefen.freenovel.app.payment.dialog

import billing.SkuWrapper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.q0_2
import com.elritix.domain.model.PurchaseProduct.ProductType
import app.model.ActOperationList
import app.model.PaymentChannel
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.home.model_helpers.carouselNoSnapBuilder
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelItem_
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelTitleItem_
import app.models.PaymentFuelBagSkuItemModel

class PaymentDialogController : EpoxyController() {
    private var skus = listOf<SkuWrapper>()
    private var paymentChannels: List<PaymentChannel>? = null
    private var act: ActOperationList? = null
    private var skusSingle: SkuWrapper? = null
    /**
     * Holds "channelCode-channelName", the format compared against each channel item when marking
     * the selection.
     */
    private var currentSelectedChannel: String? = null
    private var showFooter = false
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }

    override fun buildModels() {
        // Nothing is built until both SKUs and channels are non-empty. setSingleProduct alone
        // therefore shows nothing unless setProducts already supplied SKUs.
        if (skus.isEmpty() || paymentChannels.isNullOrEmpty()) return
        val channels = paymentChannels!!
        val titleModel = PaymentChannelTitleItem_()
                .withTitleId()
                .onlyOneChannel(channels.size <= 1)
                .listener { onItemClicked(44) }
        add(titleModel)

        val channelsGroup = q0_2(false)
        channelsGroup.h("paymentChannelsList")
        channelsGroup.j(R.layout.nested_scroll_host_group)
        channelsGroup.carouselNoSnapBuilder {
            id("carouselNoSnap")
            paddingDp(0)
            itemDecoration(ItemSpacingDecoration(channels))
            // Item ids combine the channel name with its index, so two channels sharing a name
            // still get distinct ids.
            channels.forEachIndexed { index, t ->
                val payChannelItemModel = PaymentChannelItem_()
                        .withId("paymentChannelItem ${t.channelName}-$index")
                        .paymentChannel(t)
                // A single fuel bag product switches the channel item to its fuel bag display
                if (this@PaymentDialogController.skus.size == 1 && this@PaymentDialogController.skus[0].product.type == ProductType.FUELBAG) {
                    payChannelItemModel.orderType(4)
                }
                payChannelItemModel
                        .selected(this@PaymentDialogController.currentSelectedChannel == "${t.channelCode}-${t.channelName}")
                        .onlyOneChannel(channels.size == 1)
                        .listener { this@PaymentDialogController.onItemClicked(15, it) }
                add(payChannelItemModel)
            }
        }
        add(channelsGroup)

        // skusSingle only decides whether the fuel bag row appears. The product shown and passed
        // on click is skus[0].
        if (skusSingle != null) {
            val fuelBagModel = PaymentFuelBagSkuItemModel().withDefaultId()
                    .product(skus[0])
                    .listener { onItemClicked(13, skus[0]) }
            add(fuelBagModel)
        }
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>, showFooter: Boolean = false) {
        this.skus = list
        this.paymentChannels = channels
        this.showFooter = showFooter
        // skusSingle is derived here, set only when the list holds exactly one fuel bag product
        // and cleared otherwise.
        if (list.size == 1 && list[0].product.type == ProductType.FUELBAG) {
            this.skusSingle = list[0]
        } else {
            this.skusSingle = null
        }
        requestModelBuild()
    }

    /**
     * skus and showFooter are left as they were, and only the single SKU and the channel list are
     * replaced.
     */
    fun setSingleProduct(channels: List<PaymentChannel>, skuWrapper: SkuWrapper) {
        this.skusSingle = skuWrapper
        this.paymentChannels = channels
        requestModelBuild()
    }


    /**
     * The caller must pass the "channelCode-channelName" form for any item to appear selected.
     */
    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        requestModelBuild()
    }

}
