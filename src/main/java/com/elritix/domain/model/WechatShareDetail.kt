/*
 * Bundles a share's title, description, thumbnail bytes and url; as a plain class, its equality is
 * by identity.
 */
package com.elritix.domain.model

import java.io.Serializable

class WechatShareDetail(
        val title: String,
        val description: String,
        val thumbData: ByteArray,
        val url: String
) : Serializable
