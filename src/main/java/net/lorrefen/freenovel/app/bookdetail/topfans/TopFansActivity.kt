package net.lorrefen.freenovel.app.bookdetail.topfans

import android.os.Bundle
import androidx.core.view.o_2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result code 1111 is set before anything else, so the caller receives it however this
        // screen is closed.
        setResult(1111)
        supportFragmentManager.beginTransaction().apply {
            // Missing extras become an empty string or 0, so the fragment never reads null
            // arguments.
            val bookId = intent.getStringExtra("book_id")?:""
            val lastChapterId = intent.getStringExtra("lastChapterId")?:""
            val chapterCount = intent.getIntExtra("chapterCount", 0)
            add(android.R.id.content, TopFansFragment().apply {
                arguments = o_2.d(
                    "book_id", bookId,
                    "lastChapterId", lastChapterId
                ).apply {
                    putInt("chapterCount", chapterCount)
                }
            }, null)
        }.commit()
    }
    companion object {
        const val  DEFAULT_CODE = 0
    }
}
