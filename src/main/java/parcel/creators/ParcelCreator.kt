/*
 * Rebuilds many library Parcelable types from a Parcel through one creator class, with the type
 * number picking the class in both createFromParcel and newArray. The two switches use the same
 * numbering, so a number added to one must be added to the other. Most types are read by their own
 * Parcel constructors, but types 5, 8, 10, 11 and 17 are read field by field here, so the read
 * order must match how those objects were written. Any number outside 0 to 28 falls through to
 * DownloadRequest.
 */
package parcel.creators

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver

import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4OrientationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.container.XmpData

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.exoplayer2.container.CreationTime
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.android.play.core.hsdp.protocol.PrewarmRequest
import com.google.android.play.core.hsdp.protocol.ReportRequest
import com.linecorp.linesdk.LineProfile

// The type selects which Parcelable class this creator builds.
class ParcelCreator(
    val type: Int,
) : Parcelable.Creator<Any> {
    /**
     * Each branch reads in sequence from the parcel's current position, which must be the start of
     * this object's data.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        0 -> LineProfile(parcel)
        1 -> AccessToken(parcel)
        2 -> AuthenticationToken(parcel)
        3 -> AuthenticationTokenClaims(parcel)
        4 -> AuthenticationTokenHeader(parcel)
        // Reads three ints and then four strings in that order; the last three arguments are
        // always null, null and false rather than values from the parcel.
        5 -> FacebookRequestError(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), null, null, false)
        6 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
        7 -> Profile(parcel)
        // Reads sixteen values in the parameter order of layoutParams; the boolean is stored as a
        // byte, and any nonzero value means true.
        8 -> layoutParams(
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte().toInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )
        9 -> BinderWrapper(parcel)
        10 -> readParcelableSparseBooleanArray(parcel)
        11 -> readParcelableSparseIntArray(parcel)
        12 -> ResultReceiver(parcel)
        13 -> PrivateCommand(parcel)
        14 -> SpliceInsertCommand(parcel)
        // Reads nothing from the parcel.
        15 -> SpliceNullCommand()
        16 -> SpliceScheduleCommand(parcel)
        // Reads two longs in order.
        17 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
        18 -> MdtaMetadataEntry(parcel)
        19 -> Mp4LocationData(parcel)
        20 -> Mp4OrientationData(parcel)
        21 -> Mp4TimestampData(parcel)
        22 -> XmpData(parcel)
        23 -> VorbisComment(parcel)
        24 -> PrewarmRequest(parcel)
        25 -> ReportRequest(parcel)
        26 -> CreationTime(parcel)
        // Types 27 and 28 share class names with types 19 and 22 but come from the exoplayer2
        // package instead of media3.
        27 -> com.google.android.exoplayer2.container.Mp4LocationData(parcel)
        28 -> com.google.android.exoplayer2.container.XmpData(parcel)
        else -> DownloadRequest(parcel)
    }

    /**
     * Returns a typed array of nulls, so readers of Parcelable arrays get the right element class;
     * a negative size throws.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<LineProfile>(size)
        1 -> arrayOfNulls<AccessToken>(size)
        2 -> arrayOfNulls<AuthenticationToken>(size)
        3 -> arrayOfNulls<AuthenticationTokenClaims>(size)
        4 -> arrayOfNulls<AuthenticationTokenHeader>(size)
        5 -> arrayOfNulls<FacebookRequestError>(size)
        6 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
        7 -> arrayOfNulls<Profile>(size)
        8 -> arrayOfNulls<FlexboxLayout.LayoutParams>(size)
        9 -> arrayOfNulls<BinderWrapper>(size)
        10 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
        11 -> arrayOfNulls<ParcelableSparseIntArray>(size)
        12 -> arrayOfNulls<ResultReceiver>(size)
        13 -> arrayOfNulls<PrivateCommand>(size)
        14 -> arrayOfNulls<SpliceInsertCommand>(size)
        15 -> arrayOfNulls<SpliceNullCommand>(size)
        16 -> arrayOfNulls<SpliceScheduleCommand>(size)
        17 -> arrayOfNulls<TimeSignalCommand>(size)
        18 -> arrayOfNulls<MdtaMetadataEntry>(size)
        19 -> arrayOfNulls<Mp4LocationData>(size)
        20 -> arrayOfNulls<Mp4OrientationData>(size)
        21 -> arrayOfNulls<Mp4TimestampData>(size)
        22 -> arrayOfNulls<XmpData>(size)
        23 -> arrayOfNulls<VorbisComment>(size)
        24 -> arrayOfNulls<PrewarmRequest>(size)
        25 -> arrayOfNulls<ReportRequest>(size)
        26 -> arrayOfNulls<CreationTime>(size)
        27 -> arrayOfNulls<com.google.android.exoplayer2.container.Mp4LocationData>(size)
        28 -> arrayOfNulls<com.google.android.exoplayer2.container.XmpData>(size)
        else -> arrayOfNulls<DownloadRequest>(size)
    }

    private companion object {
        /**
         * Starts from zero width and height, then overwrites every listed field, width and height
         * included.
         */
        fun layoutParams(
            order: Int,
            flexGrow: Float,
            flexShrink: Float,
            alignSelf: Int,
            flexBasisPercent: Float,
            minWidth: Int,
            minHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            wrapBefore: Boolean,
            bottomMargin: Int,
            leftMargin: Int,
            rightMargin: Int,
            topMargin: Int,
            height: Int,
            width: Int,
        ) = FlexboxLayout.LayoutParams(0, 0).apply {
            this.order = order
            this.flexGrow = flexGrow
            this.flexShrink = flexShrink
            this.alignSelf = alignSelf
            this.flexBasisPercent = flexBasisPercent
            this.minWidth = minWidth
            this.minHeight = minHeight
            this.maxWidth = maxWidth
            this.maxHeight = maxHeight
            this.isWrapBefore = wrapBefore
            this.bottomMargin = bottomMargin
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
            this.topMargin = topMargin
            this.height = height
            this.width = width
        }

        /**
         * Expects a size, then an int array of keys, then a boolean array of values; readIntArray
         * and readBooleanArray read their own stored length and throw when it differs from size.
         * Example: size 2, keys 3 and 7, values true and false give put(3, true) and then put(7,
         * false).
         */
        fun readParcelableSparseBooleanArray(parcel: Parcel): ParcelableSparseBooleanArray {
            val size = parcel.readInt()
            val result = ParcelableSparseBooleanArray(size)
            val keys = IntArray(size)
            val values = BooleanArray(size)
            parcel.readIntArray(keys)
            parcel.readBooleanArray(values)
            for (index in 0 until size) {
                result.put(keys[index], values[index])
            }
            return result
        }

        /**
         * Uses the same layout as the boolean reader but with int values; a duplicate key keeps
         * its last value, because put overwrites.
         */
        fun readParcelableSparseIntArray(parcel: Parcel): ParcelableSparseIntArray {
            val size = parcel.readInt()
            val result = ParcelableSparseIntArray(size)
            val keys = IntArray(size)
            val values = IntArray(size)
            parcel.readIntArray(keys)
            parcel.readIntArray(values)
            for (index in 0 until size) {
                result.put(keys[index], values[index])
            }
            return result
        }
    }
}
