package com.google.android.play.core.appupdate

import android.content.Context
import android.content.Intent
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity

/** Static helpers the app calls under this name. */
object c_2 {
    /** Opens a genre's book list (GenreMoreActivity) titled [title]; [subsClassId] only when given. */
    @JvmStatic
    fun openGenreBooks(context: Context, title: String, groupId: String, subsClassId: String?) {
        val intent = Intent(context, GenreMoreActivity::class.java)
            .putExtra("title", title)
            .putExtra("group_id", groupId)
        if (subsClassId != null) intent.putExtra("subs_class_id", subsClassId)
        context.startActivity(intent)
    }
}
