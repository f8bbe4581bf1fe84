package callbacks

import net.lorrefen.freenovel.app.settings.account.AccountViewModel
import resource.LoadSuccess
import resource.Resource

/**
 * The bound accounts reloaded after a link ([isBindChange]) or an unlink: a loaded list replaces
 * the model's boundAccounts, and the result goes to the stream of that flow (resultSubject for
 * links, errorSubject for unlinks). [kind] marks the call site.
 */
class BindStateCallback(
    private val isBindChange: Boolean,
    private val viewModel: AccountViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val resource = p1 as Resource<*>
        if (resource.state == LoadSuccess) {
            viewModel.boundAccounts = resource.data as List<*>
        }
        (if (isBindChange) viewModel.resultSubject else viewModel.errorSubject).onNext(resource)
        return Unit
    }
}
