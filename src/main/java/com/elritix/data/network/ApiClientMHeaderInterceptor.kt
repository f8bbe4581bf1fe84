/*
 * Creates a fresh HeaderInterceptor on each call, with its header field set to empty.
 */
package com.elritix.data.network

import kotlin.jvm.functions.Function0

object ApiClientMHeaderInterceptor : Function0<HeaderInterceptor> {
    override fun invoke(): HeaderInterceptor {
        val request = HeaderInterceptor()
        request.header = ""
        return request
    }
}
