/*
 * Hosts the genre screen by adding a GenreFragment to the content view on first creation only,
 * because after recreation the fragment manager already restores it.
 */
package net.lorrefen.freenovel.app.genre

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import app.genre.GenreFragment

@SensorsDataIgnoreTrackAppViewScreen
class GenreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().also {
            it.add(android.R.id.content, GenreFragment(), null)
        }.commit()
    }
}
