/*
 * Holds one Glide request-options value, built once on first access and then shared.
 */
package net.lorrefen.freenovel.app.audio.notification

import com.bumptech.glide.load.engine.m_2
import com.bumptech.glide.request.f_2

object NotificationImageOptions {
    val requestOptions = f_2().i().e(m_2.c)
}
