package pageholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The reader list's end page: when it shows, the reader has reached the book's end. */
class EndPageViewHolder(view: View) : RecyclerView.ViewHolder(view)
