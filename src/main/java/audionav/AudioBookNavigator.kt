package audionav

import android.content.Context
import android.content.Intent
import net.lorrefen.freenovel.app.audio.ui.AudioActivity

/** Opens the audio book player on a book. */
object AudioBookNavigator {
    @JvmStatic
    fun open(context: Context, bookId: Int) {
        context.startActivity(Intent(context, AudioActivity::class.java).putExtra("book_id", bookId))
    }
}
