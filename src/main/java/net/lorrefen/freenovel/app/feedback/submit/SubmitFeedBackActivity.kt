/*
 * Hosts a FeedbackSubmitFragment in the content view and copies the reply, feed_id and feed_type
 * extras into its arguments, with defaults false, 0 and 1.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.os.Bundle
import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val isReply = intent.getBooleanExtra("reply", false)
        val feedId = intent.getIntExtra("feed_id", 0)
        val feedType = intent.getIntExtra("feed_type", 1)
        val fragment: Fragment = FeedbackSubmitFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("reply", isReply)
            putInt("feed_id", feedId)
            putInt("feed_type", feedType)
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment, and adding again would stack a second copy. The commit
        // still runs, even on an empty transaction.
        if (savedInstanceState == null) transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object
}
