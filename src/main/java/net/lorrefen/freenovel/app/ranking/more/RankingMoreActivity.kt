/*
 * Hosts a ranking list screen. It takes its type and name from intent extras or from a deep-link
 * URI, then passes both to a RankingMoreFragment as arguments.
 */
package net.lorrefen.freenovel.app.ranking.more

import android.os.Bundle
import app.ranking.RankingMoreFragment
import net.lorrefen.freenovel.BaseActivity

class RankingMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri != null) {
            // Takes the path segment after /ranking/. For example, path /ranking/hot sets type to
            // "hot". Without a match, any existing type extra stays.
            val pattern = Regex("/ranking/([^/]+)").toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            if (matcher.find()) {
                intent.putExtra("type", matcher.group(1) ?: intent.getStringExtra("type"))
            }

            // 尝试从query参数获取name
            val nameParam = uri.getQueryParameter("name")
            // Only a non-empty name query parameter overwrites the NAME extra.
            if (!nameParam.isNullOrEmpty()) {
                intent.putExtra("NAME", nameParam)
            }
        }
        // The fragment is created only on first launch, since after recreation the fragment
        // manager restores the existing one. Missing values are passed as empty strings.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val typeName = intent.getStringExtra("type") ?: ""
            val nameParam = intent.getStringExtra("NAME") ?: ""
            val bundle = Bundle()
            bundle.putString("type", typeName)
            bundle.putString("NAME", nameParam)
            val fragment = RankingMoreFragment()
            fragment.arguments = bundle
            replace(android.R.id.content, fragment, null)
            commit()
        }
    }
}
