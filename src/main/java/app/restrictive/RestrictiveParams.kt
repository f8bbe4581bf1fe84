/*
 * Holds per-event parameter rules read from the app's fetched settings. load() parses the
 * restrictive data setting into the restrictiveParams list and the processEventNames set, and
 * getRestrictiveParam() looks up one parameter's value for an event. Calls to
 * getRestrictiveParam() return null until load() has filled the list. Both methods do nothing
 * while CrashHandler reports this object as crashing, and they pass non-Exception throwables to
 * CrashHandler.
 */
package app.restrictive

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crash.CrashHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParams {

    @JvmField
    var initialized = false

    @JvmField
    val restrictiveParams = ArrayList<RestrictiveParamEntry?>()

    @JvmField
    val processEventNames = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(eventName: String, paramKey: String): String? {
        if (!CrashHandler.isObjectCrashing(this)) {
            try {
                // Iterates a copy so the loop does not walk the list that load() clears and
                // refills.
                var temp = ArrayList(restrictiveParams)
                for (e in temp) {
                    // The first entry whose name matches wins. For example, an entry "purchase"
                    // with params {"email": "x"} gives "x" for ("purchase", "email").
                    if (e != null && eventName == e.name) {
                        for (restrictiveParamKey in e.params.keys) {
                            if (paramKey == restrictiveParamKey) {
                                return e.params[restrictiveParamKey]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                CrashHandler.handleThrowable(this, t)
            }
        }
        return null
    }

    fun load() {
        if (!CrashHandler.isObjectCrashing(this)) {
            try {
                val restrictiveParamJson: String?
                val applicationId = FacebookSdk.getApplicationId()
                val appSettings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)

                if (appSettings != null) {
                    restrictiveParamJson = appSettings.restrictiveDataSetting
                    // A null or empty setting returns before the clears, so previously loaded
                    // rules stay in place.
                    if (restrictiveParamJson != null && restrictiveParamJson.isNotEmpty()) {

                        // Parsing happens before clearing, so malformed JSON throws here and
                        // leaves the old data untouched.
                        val jsonObject = JSONObject(restrictiveParamJson)
                        restrictiveParams.clear()
                        processEventNames.clear()
                        val keys: Iterator<String> = jsonObject.keys()

                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject.getJSONObject(key)

                            if (value != null) {
                                val restrictedParams = value.optJSONObject("restrictive_param")
                                val restrictiveParams1 = HashMap<String, String>()

                                val restrictiveParam = RestrictiveParamEntry()
                                restrictiveParam.name = key
                                restrictiveParam.params = restrictiveParams1

                                // An event without "restrictive_param" gets no list entry, though
                                // it can still be added to processEventNames below.
                                if (restrictedParams != null) {
                                    restrictiveParam.params = Utility.convertJSONObjectToStringMap(restrictedParams)
                                    this.restrictiveParams.add(restrictiveParam)
                                }

                                if (value.has("process_event_name")) {
                                    processEventNames.add(key)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                CrashHandler.handleThrowable(this, t)
            }
        }
    }

}
