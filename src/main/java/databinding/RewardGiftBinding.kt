package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of the gift-reward panel: the views its click handler updates ([actionButton], the send button). */
class RewardGiftBinding(
    private val rootView: View,
    @JvmField val actionButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
