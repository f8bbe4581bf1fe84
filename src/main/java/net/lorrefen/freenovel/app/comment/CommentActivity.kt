/*
 * Hosts a single CommentFragment that fills the window content. It copies the book_id and position
 * intent extras into the fragment's arguments. A missing book_id becomes an empty string, and a
 * missing position falls back to CommentFragment.defaultIndex.
 */
package net.lorrefen.freenovel.app.comment

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {
    companion object {
        private const val initialValue = CommentFragment.defaultIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a duplicate over it.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
                .add(
                        android.R.id.content,
                        with(CommentFragment()) {
                            arguments = Bundle().apply {
                                putString("book_id", intent.getStringExtra("book_id") ?: "")
                                putInt("position", intent.getIntExtra("position", initialValue))
                            }
                            this
                        }
                )
                .commit()
    }
}
