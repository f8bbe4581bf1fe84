/*
 * Returns a freshly constructed WechatPayOrder on each call, built with its no-argument
 * constructor.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel
import model.WechatPayOrder

internal object WechatOrderMapper : (WechatPayModel) -> WechatPayOrder {
    override fun invoke(p1: WechatPayModel): WechatPayOrder {
        return WechatPayOrder()
    }
}
