/*
 * Wraps a message result as a Success Resource, so it matches the element type that
 * languageSubject carries.
 */
package net.lorrefen.freenovel.app.settings

import model.MessageResult
import resource.Resource
import resource.ResourceState

private object MessageResultToResource : (MessageResult) -> Resource<MessageResult> {
    override fun invoke(it: MessageResult): Resource<MessageResult> {
        return Resource(ResourceState.Success, it)
    }
}
