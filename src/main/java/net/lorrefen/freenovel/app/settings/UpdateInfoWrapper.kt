/*
 * Wraps fetched update info as a Success Resource, so it matches the element type that
 * updateSubject carries.
 */
package net.lorrefen.freenovel.app.settings

import model.UpdateInfo
import resource.Resource
import resource.ResourceState

private object UpdateInfoWrapper : (UpdateInfo) -> Resource<UpdateInfo> {
    override fun invoke(it: UpdateInfo): Resource<UpdateInfo> {
        return Resource(ResourceState.Success, it)
    }
}
