/*
 * Hosts the audio chapter list. On first creation it puts AudioIndexFragment into the content
 * view, passing the intent's book id and name as strings, or empty strings when they are missing.
 * After recreation the fragment manager restores the existing fragment, so no second one is added.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

/**
 * 听书目录
 */
@SensorsDataIgnoreTrackAppViewScreen
class AudioIndexActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = supportFragmentManager
        if (savedInstanceState == null) manager.beginTransaction().apply {
            val fragment: Fragment = AudioIndexFragment()
            fragment.arguments = Bundle().apply {
                putString("book_id", intent.getStringExtra("book_id") ?: "")
                putString("book_name", intent.getStringExtra("book_name") ?: "")
            }
            replace(android.R.id.content, fragment, null)
            commit()
        }
    }
}
