/*
 * Turns a failed unbind into an Error resource on unbindResultSubject, with the code and desc that
 * ErrorHandler.toResolvedError resolves from the throwable.
 */
package net.lorrefen.freenovel.app.settings.account

import app.dispatch.ErrorHandler
import resource.Resource
import resource.ResourceState

class UnbindAccountErrorHandler(private val model: AccountSettingViewModel) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val error = ErrorHandler.toResolvedError(e)
        model.unbindResultSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
    }
}
