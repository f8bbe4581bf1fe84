/*
 * Predicate that ignores its Int argument and passes only when Account.userId() is above zero.
 */
package net.lorrefen.freenovel.app.reader

import account.Account

object ReportingViewModelActionReportDisposable1: Function1<Int, kotlin.Boolean> {

    override fun invoke(it: Int) = Account.userId() > 0
}
