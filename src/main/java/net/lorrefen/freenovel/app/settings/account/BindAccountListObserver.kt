/*
 * Forwards a possibly null account list to bindAccountListSubject and substitutes an empty list
 * for null.
 */
package net.lorrefen.freenovel.app.settings.account

import model.Account

class BindAccountListObserver(private val model: AccountSettingViewModel) :
    (List<Account>?) -> Unit {
    override fun invoke(it: List<Account>?) {
        model.bindAccountListSubject.onNext(it ?: emptyList())
    }
}
