/*
 * Starts the Google Mobile Ads SDK at app launch through a content provider, whose onCreate the
 * system runs before Application.onCreate.
 */
package net.lorrefen.freenovel.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.ads.MobileAds

class AdProvider : ContentProvider() {
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // No data is served: queries, inserts and type lookups return null, and updates and
        // deletes report zero rows.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        // 初始化 Google Mobile Ads SDK
        context?.let { MobileAds.initialize(it) }
        // Returning true reports the provider as loaded, even when no context was available.
        return true
    }
}
