/*
 * Reduces a CheckerModel to its exists flag, discarding every other field of the model.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

import kotlin.jvm.functions.Function1

object RemoteProviderCheckUserMobileExists : Function1<CheckerModel, Boolean> {
    override fun invoke(it: CheckerModel): Boolean {
        return it.exists
    }
}
