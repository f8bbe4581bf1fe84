package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * The app's merged flow operator in this package (not Moloco's API). Kind 3, the one the Room
 * queries use, drops null query results (kotlinx filterNotNull), as Room's Rx bridge does before
 * it turns a query flow into an Observable.
 */
class FilterNotNullFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.filterNotNull().collect(collector)
    }
}
