package net.lorrefen.freenovel

import config.AppConfig

object SensorsInitListener {
    /**
     * Keeps [distinctId], the analytics id made at the first start, in the cache store under
     * "distinct_id": the next starts pass it back to EventTracker.init, and BindAppIdWorker binds it.
     */
    @JvmStatic
    fun setDistinctId(distinctId: String) {
        AppConfig.userRepository().store.cacheStore.putString("distinct_id", distinctId)
    }
}
