/*
 * Stores a push token in mainPreferences, under hw_push_token for platform "Huawei" or fcm_token
 * for "Google". Any other platform stores nothing, and AppConstants.syncPushToken runs in every
 * case.
 */
package net.lorrefen.freenovel

import androidx.core.content.edit
import constants.AppConstants

class PushTokenSaver : (String, String) -> Unit {
    override fun invoke(platform: String, token: String) {
        if (platform == "Huawei") {
            com.facebook.appevents.k.mainPreferences.edit { putString("hw_push_token", token) }
        } else if (platform == "Google") {
            com.facebook.appevents.k.mainPreferences.edit { putString("fcm_token", token) }
        }
        AppConstants.syncPushToken()
    }
}
