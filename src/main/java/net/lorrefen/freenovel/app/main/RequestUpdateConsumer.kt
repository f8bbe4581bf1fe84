/*
 * Pushes each update resource it receives into the view model's update subject, reaching that
 * subject's subscribers.
 */
package net.lorrefen.freenovel.app.main

import model.UpdateInfo

import resource.Resource

internal class RequestUpdateConsumer(private val viewModel: MainViewModel) : (Resource<UpdateInfo>) -> Unit {
    override fun invoke(p1: Resource<UpdateInfo>) {
        viewModel.updateSubject.onNext(p1)
    }
}
