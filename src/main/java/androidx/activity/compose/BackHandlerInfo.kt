/*
 * Holds an owner object and a composite key; as a data class, equality and hashing compare both
 * values.
 */
package androidx.activity.compose

import group.deny.free.config.ConfigKey

public data class BackHandlerInfo(
    public val owner: Any,
    public val compositeKey: Long,
) : ConfigKey() {}
