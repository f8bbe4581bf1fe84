package net.lorrefen.freenovel.app.genre

import a5.HashUtils
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import vo.ParagraphCommentItem

@SensorsDataIgnoreTrackAppViewScreen
class GenreActivity : BaseActivity() {

    /**
     * Hosts a single fragment placed straight into the content view, so this activity has no
     * layout of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HashUtils.beginTransaction(supportFragmentManager, supportFragmentManager).also {
            it.e(android.R.id.content, ParagraphCommentItem(), null)
        }.h()
    }
}
