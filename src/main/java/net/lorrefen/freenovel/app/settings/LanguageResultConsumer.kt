/*
 * Pushes each language-request result into languageSubject, which replays the latest value to any
 * later subscriber.
 */
package net.lorrefen.freenovel.app.settings

import model.MessageResult
import resource.Resource

private class LanguageResultConsumer(private val model: SettingViewModel) :
    (Resource<MessageResult>) -> Unit {
    override fun invoke(it: Resource<MessageResult>) {
        model.languageSubject.onNext(it)
    }
}
