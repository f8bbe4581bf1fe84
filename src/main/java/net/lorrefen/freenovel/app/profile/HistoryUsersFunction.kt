/*
 * Passes a list of UserInfo to the view model's historyUsers subject unchanged.
 */
package net.lorrefen.freenovel.app.profile

import cc.UserInfo

class HistoryUsersFunction(private val viewModel: NickViewModel) : (List<UserInfo>) -> Unit {
    override fun invoke(it: List<UserInfo>) {
        viewModel.historyUsers.onNext(it)
    }
}
