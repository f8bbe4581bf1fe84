/*
 * Implements Parcelable.Creator for many unrelated types, choosing the type by the integer given
 * at construction. createFromParcel rebuilds one object of that type, mostly through its Parcel
 * constructor, but for several types it reads fields directly in a fixed order that must match how
 * they were written. newArray allocates an array of the same type, so both methods must keep the
 * same number-to-type mapping. Any number outside 0 to 28 selects AppInfoTable.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import androidx.versionedparcelable.ParcelImpl
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement
import com.google.android.gms.fido.fido2.api.common.zzbc
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.linesdk.openchat.OpenChatRoomInfo
import com.tencent.mmkv.ParcelableMMKV

/**
 * The type is fixed for each instance, so one creator instance handles exactly one type.
 */
class TypedParcelCreator(val type : Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            0 -> ShareVideoContent(parcel)
            1 -> ApicFrame(parcel)
            2 -> BinaryFrame(parcel)
            3 -> ChapterFrame(parcel)
            4 -> ChapterTocFrame(parcel)
            5 -> CommentFrame(parcel)
            6 -> GeobFrame(parcel)
            7 -> InternalFrame(parcel)
            8 -> MlltFrame(parcel)
            9 -> PrivFrame(parcel)
            // Reads two strings and then a string array; a null first string or a null array
            // throws NullPointerException, and the array is copied into an ImmutableList.
            10 -> TextInformationFrame(parcel.readString()!!, parcel.readString(), ImmutableList.copyOf(parcel.createStringArray()!!))
            11 -> UrlLinkFrame(parcel)
            // Reads two strings in the order they were written, and either may be null.
            12 -> OpenChatRoomInfo(parcel.readString(), parcel.readString())
            13 -> MotionPhotoMetadata(parcel)
            14 -> SmtaMetadataEntry(parcel)
            15 -> PrivateCommand(parcel)
            16 -> SpliceInsertCommand(parcel)
            // Reads nothing from the parcel, so no bytes are consumed for this type.
            17 -> SpliceNullCommand()
            18 -> SpliceScheduleCommand(parcel)
            // The two longs are read left to right, so their write order must match the
            // constructor's parameter order.
            19 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
            20 -> VorbisComment(parcel)
            21 -> WrappedParcelable(parcel)
            22 -> DownloadRequest(parcel)
            23 -> {
                // Reads the id, two ParcelFileDescriptors and then a string; this order must match
                // the writer.
                val dataID = parcel.readString()
                val readParcel = ParcelFileDescriptor.CREATOR
                val fd = readParcel.createFromParcel(parcel)
                val mmapFD = readParcel.createFromParcel(parcel)
                val crypt = parcel.readString()
                // If either descriptor is missing, the result is null rather than an object.
                if (fd != null && mmapFD != null)
                    // detachFd hands over the raw descriptors, so the ParcelFileDescriptor
                    // wrappers no longer own or close them.
                    ParcelableMMKV(dataID, fd.detachFd(), mmapFD.detachFd(), crypt)
                else null
            }
            24 -> Requirements(parcel.readInt())
            25 -> {
                try {
                    // Any zzbc thrown by fromString is wrapped in RuntimeException, so the creator
                    // fails with an unchecked exception.
                    UserVerificationRequirement.fromString(parcel.readString())
                } catch (e : zzbc) {
                    throw RuntimeException(e)
                }
            }
            26 -> ErrorCode.toErrorCode(parcel.readInt())
            27 -> {
                // validateObjectHeader returns the end position of this object's data, which
                // bounds the loop below.
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Only field id 2 is kept, as the Bundle, and other fields are skipped; if
                    // field 2 is absent the bundle stays null.
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> bundle = SafeParcelReader.createBundle(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Checks that the parcel position has reached the computed end, and fails
                // otherwise.
                SafeParcelReader.ensureAtEnd(parcel, size)
                RemoteMessage(bundle)
            }
            28 -> ParcelImpl(parcel)
            else -> {
                // The url is read into a local first so that it is consumed before the int, even
                // though the constructor takes the int first.
                val url = parcel.readString()!!
                AppInfoTable(parcel.readInt(), url)
            }
        }
    }

    /**
     * Each branch must name the same type as createFromParcel does for the same number; the arrays
     * start filled with null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ShareVideoContent>(size)
            1 -> arrayOfNulls<ApicFrame>(size)
            2 -> arrayOfNulls<BinaryFrame>(size)
            3 -> arrayOfNulls<ChapterFrame>(size)
            4 -> arrayOfNulls<ChapterTocFrame>(size)
            5 -> arrayOfNulls<CommentFrame>(size)
            6 -> arrayOfNulls<GeobFrame>(size)
            7 -> arrayOfNulls<InternalFrame>(size)
            8 -> arrayOfNulls<MlltFrame>(size)
            9 -> arrayOfNulls<PrivFrame>(size)
            10 -> arrayOfNulls<TextInformationFrame>(size)
            11 -> arrayOfNulls<UrlLinkFrame>(size)
            12 -> arrayOfNulls<OpenChatRoomInfo>(size)
            13 -> arrayOfNulls<MotionPhotoMetadata>(size)
            14 -> arrayOfNulls<SmtaMetadataEntry>(size)
            15 -> arrayOfNulls<PrivateCommand>(size)
            16 -> arrayOfNulls<SpliceInsertCommand>(size)
            17 -> arrayOfNulls<SpliceNullCommand>(size)
            18 -> arrayOfNulls<SpliceScheduleCommand>(size)
            19 -> arrayOfNulls<TimeSignalCommand>(size)
            20 -> arrayOfNulls<VorbisComment>(size)
            21 -> arrayOfNulls<WrappedParcelable>(size)
            22 -> arrayOfNulls<DownloadRequest>(size)
            23 -> arrayOfNulls<ParcelableMMKV>(size)
            24 -> arrayOfNulls<Requirements>(size)
            25 -> arrayOfNulls<UserVerificationRequirement>(size)
            26 -> arrayOfNulls<ErrorCode>(size)
            27 -> arrayOfNulls<RemoteMessage>(size)
            28 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<AppInfoTable>(size)
        }
    }
}
