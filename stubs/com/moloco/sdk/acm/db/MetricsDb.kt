package com.moloco.sdk.acm.db

import androidx.room.RoomDatabase

/** Stand-in for Moloco's metrics database (the Moloco SDK is not served): the Room database type and its shared instance [m]; it has no tables. */
abstract class MetricsDb : RoomDatabase() {
    companion object {
        @JvmField
        var m: MetricsDb? = null
    }
}
