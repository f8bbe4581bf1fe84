/*
 * Rebuilds a Timestamp from a Parcel by reading the seconds as a long and then the nanoseconds as
 * an int, in that order; newArray returns an array filled with nulls.
 */
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

class j : Parcelable.Creator<Timestamp?> {
    override fun createFromParcel(source: Parcel): Timestamp {
        val seconds = source.readLong()
        val nanoseconds = source.readInt()
        return Timestamp(seconds, nanoseconds)
    }

    override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls(size)
}
