/*
 * Wraps an UpdateInfo in a Success Resource, the type RequestUpdateConsumer passes on.
 */
package net.lorrefen.freenovel.app.main

import model.UpdateInfo

import resource.Resource
import resource.ResourceState

internal object RequestUpdateMapper : (UpdateInfo) -> Resource<UpdateInfo> {
    override fun invoke(it: UpdateInfo): Resource<UpdateInfo> {
        return Resource(ResourceState.Success, it)
    }
}
