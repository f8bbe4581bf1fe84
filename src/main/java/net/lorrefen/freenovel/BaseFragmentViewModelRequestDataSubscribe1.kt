/*
 * Wraps the page name and the received parts map in an AdExchangeDataRepository and emits it on
 * the view model's subject.
 */
package net.lorrefen.freenovel

import cc.PageItem

internal class BaseFragmentViewModelRequestDataSubscribe1(
    private val viewModel: BaseFragmentViewModel,
    private val page: String,
) : (Map<String, PageItem>) -> Unit {

    override fun invoke(parts: Map<String, PageItem>) {
        viewModel.subject.onNext(AdExchangeDataRepository(page, parts))
    }
}
