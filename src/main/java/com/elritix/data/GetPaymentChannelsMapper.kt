/*
 * Maps a payment channels model to PaymentChannelsInfo, turning each channel into a
 * PaymentChannelInfo with the same ten fields in order and carrying over the enabled flag.
 */
package com.elritix.data

import domain.PaymentChannelInfo
import domain.PaymentChannelsInfo
import com.elritix.data.network.model.PaymentChannelsModel

internal object GetPaymentChannelsMapper : (PaymentChannelsModel) -> PaymentChannelsInfo {
    /**
     * The empty, disabled model emitted by the error handler maps to an empty channel list.
     */
    override fun invoke(it: PaymentChannelsModel): PaymentChannelsInfo = PaymentChannelsInfo(
        it.channels.map { channel ->
            PaymentChannelInfo(
                channel.id,
                channel.name,
                channel.icon,
                channel.desc,
                channel.type,
                channel.sort,
                channel.tag,
                channel.discount,
                channel.url,
                channel.extra
            )
        },
        it.enabled
    )
}
