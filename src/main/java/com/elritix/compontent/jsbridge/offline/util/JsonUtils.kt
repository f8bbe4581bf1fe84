/*
 * Holds the offline-package preferences handle and turns a JSON array of package descriptors into
 * OfflinePackageInfo objects, reading update_time, name, url and size from each entry and filePath
 * only when the caller asks for it.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import app.offline.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless apart from the lazily opened preferences, which throw on first access if
 * AppConfig.appContext is still null.
 */
object JsonUtils {

    /**
     * Opens the "rn_package" preferences file in private mode on first access, then reuses it.
     */
    val sharedPreferences: SharedPreferences by lazy { config.AppConfig.appContext!!.getSharedPreferences("rn_package", Context.MODE_PRIVATE) }

    fun parseOfflineModels(result: JSONArray, needFilePath: Boolean): ArrayList<OfflinePackageInfo> {
        var item: JSONObject
        var updateTime: Int
        var modelName: String
        var offlinePath: String
        var size: Long
        var filePath: String?
        val packageArray = ArrayList<OfflinePackageInfo>()
        // One try wraps the whole loop, so a missing or mistyped key stops parsing there: for
        // three entries where the second lacks size, the returned list holds only the first.
        try {
            val size2 = result.length()
            for (i in 0 until size2) {
                item = result.getJSONObject(i)
                updateTime = item.getInt("update_time")
                modelName = item.getString("name")
                offlinePath = item.getString("url")
                size = item.getLong("size")
                // When needFilePath is true, an entry without filePath throws and ends the loop
                // like any other bad key.
                filePath = if (needFilePath) item.getString("filePath") else null
                packageArray.add(OfflinePackageInfo(updateTime, modelName, offlinePath, size, filePath = filePath))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return packageArray
    }

}
