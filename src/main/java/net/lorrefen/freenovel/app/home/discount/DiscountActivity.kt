/*
 * Resolves a discount zone id from a /discount/zone/<digits> link path or an Int extra, and shows
 * DiscountListFragment with it.
 */
package net.lorrefen.freenovel.app.home.discount

import android.os.Bundle
import androidx.fragment.app.commit
import app.discount.DiscountListFragment
import net.lorrefen.freenovel.BaseActivity
import java.util.regex.Pattern

class DiscountActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let {
            val pattern = Pattern.compile("/discount/zone/(\\d+)")
            val matcher = pattern.matcher(it.path ?: "")
            if (matcher.find()) {
                // Stored as an Int, e.g. /discount/zone/42 gives 42; a digit run beyond Int range
                // makes toInt throw NumberFormatException.
                intent.putExtra("discount_id",matcher.group(1)?.toInt()?:intent.getIntExtra("discount_id", 0))
            }
        }
        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // With neither a link nor an extra, the id is 0.
            val discountId =intent.getIntExtra("discount_id", 0)
            val mFragment = DiscountListFragment().apply {
                arguments = Bundle().apply {
                    putInt("discount_id", discountId)
                }
            }
            replace(android.R.id.content, mFragment)
        }
    }
}
