package com.elritix.data.transform

/**
 * One load of a key in app.dispatch.CacheSignals: what the loader gave, null when it gave
 * nothing (RxStoreNonNullFilter drops those, RxStoreValueMapper unwraps the rest).
 */
class Notification(val value: Any?)
