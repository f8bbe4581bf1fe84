/*
 * Builds a Moshi instance with default settings and no extra adapters registered.
 */
package com.elritix.data.network

import com.squareup.moshi.Moshi

import kotlin.jvm.functions.Function0

object ApiClientSerializer : Function0<Moshi> {
    override fun invoke(): Moshi {
        return Moshi.Builder().build()
    }


}
