package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link from the server (banners, pops, missions): app links (freenovelapp://navigator/...)
 * go out as the app's navigation intent, web links to a browser. Returns whether a screen opened.
 */
class LinkNavigator {
    fun navigate(context: Context, link: String?, source: String? = null): Boolean {
        if (link.isNullOrBlank()) return false
        val uri = Uri.parse(link.trim())
        val intent = if (uri.scheme == "http" || uri.scheme == "https") {
            Intent(Intent.ACTION_VIEW, uri)
        } else {
            Intent("elritix.intent.action.NAVIGATION", uri)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setPackage(context.packageName)
        }
        intent.putExtra("source", source)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
