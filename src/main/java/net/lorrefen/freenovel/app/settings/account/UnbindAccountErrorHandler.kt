package net.lorrefen.freenovel.app.settings.account

import resource.Resource
import resource.ResourceState

class UnbindAccountErrorHandler(private val model: AccountSettingViewModel) :
    (Throwable) -> Unit {

    /**
     * Reports the failure as an Error resource with no data instead of rethrowing.
     */
    override fun invoke(e: Throwable) {
        model.unbindResultSubject.onNext(Resource(ResourceState.Error(e.code, e.desc), null))
    }
}
