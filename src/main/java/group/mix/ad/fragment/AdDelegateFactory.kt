/*
 * Builds one of three values for an AdDelegateFragment, picked by kind: 0 gives a ViewModelFactory
 * over its callback list, 1 gives its "pages" argument (empty when absent), and anything else
 * gives a loading dialog.
 */
package group.mix.ad.fragment

import app.loading.LoadingDialog
import net.lorrefen.freenovel.R

class AdDelegateFactory(private val fragment: AdDelegateFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0->{
                val callbacks = fragment.callbackHolder as java.util.ArrayList<*>
                return ViewModelFactory(callbacks)
            }
            1->{
                return fragment.arguments?.getStringArrayList("pages") ?: arrayListOf<String>()
            }
            else->{
                // requireContext throws if the fragment is not attached.
                return LoadingDialog(fragment.requireContext()).apply {
                    text = fragment.getString(R.string.loading_message)
                }
            }
        }
    }
}
