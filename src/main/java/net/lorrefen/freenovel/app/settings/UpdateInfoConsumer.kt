/*
 * Pushes each update-check result into updateSubject, which replays the latest value to new
 * subscribers.
 */
package net.lorrefen.freenovel.app.settings

import model.UpdateInfo
import resource.Resource

private class UpdateInfoConsumer(private val model: SettingViewModel) :
    (Resource<UpdateInfo>) -> Unit {
    override fun invoke(it: Resource<UpdateInfo>) {
        model.updateSubject.onNext(it)
    }
}
