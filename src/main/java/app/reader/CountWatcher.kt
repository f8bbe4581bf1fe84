/*
 * Handles text-change events from ReportIssueDialog's content input, and action picks the
 * behaviour. Action 0 writes the text length into the counter and colours it. Any other value caps
 * the text at 500 characters.
 */
package app.reader

import android.graphics.Color
import androidx.core.content.ContextCompat
import net.lorrefen.freenovel.R
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent as TextChangeEvent

class CountWatcher(owner: ReportIssueDialog, action: Int) : (Any?) -> Any? {
    val action: Int = action
    val owner: ReportIssueDialog = owner

    override fun invoke(o: Any?): Any? {
        when(action){
            0 -> {
                val event = o as TextChangeEvent
                // An empty or null editable shows 0 in the grey colour; any text switches the
                // counter to the accent colour.
                owner.binding!!.editCountText.text = (event.editable()?.length ?: 0).toString()
                owner.binding!!.editCountText.setTextColor(
                    if ((event.editable()?.length ?: 0) > 0) ContextCompat.getColor(
                        owner.requireContext(),
                        R.color.colorAccent
                    ) else Color.parseColor("#898989")
                )
                return Unit
            }
            else -> {
                val event = o as TextChangeEvent
                owner.binding!!.editCountText.text = "500"
                // Expects at least 500 characters and removes everything after the 500th; 503
                // characters lose the last 3.
                event.editable()?.delete(500, event.editable()!!.length)
                return Unit
            }
        }
    }
}
