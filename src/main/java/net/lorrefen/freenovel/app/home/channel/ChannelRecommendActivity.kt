/*
 * Resolves a channel id from a link path or an existing extra, then hosts ChannelFragment
 * full-screen with that id as a string.
 */
package net.lorrefen.freenovel.app.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.callbacks.ChannelFragment
import net.lorrefen.freenovel.BaseActivity
import java.util.regex.Pattern

class ChannelRecommendActivity :BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //通用链接 /channel/3
        intent.data?.let {
            val pattern = Pattern.compile("/channel/(\\d+)")
            val matcher = pattern.matcher(it.path ?: "")
            // find() matches anywhere in the path, so /app/channel/12/list gives "12"; with no
            // match, any channel_id extra already set stays.
            if (matcher.find()) {
                intent.putExtra("channel_id",matcher.group(1))
            }
        }

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // With neither a link nor an extra, the id becomes an empty string.
            val intentTab = intent.getStringExtra("channel_id") ?: ""
            val mFragment = ChannelFragment().apply {
                arguments = bundleOf("channel_id" to intentTab)
            }
            replace(android.R.id.content, mFragment)
        }
    }
}
