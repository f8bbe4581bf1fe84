/*
 * Serves as the Parcelable.Creator for thirty types, chosen by the tag i: each value from 0 to 28
 * names one type, and any other value falls to ShareVideo. createFromParcel and newArray must keep
 * the same tag-to-type mapping; renumbering one when without the other would build arrays of the
 * wrong element type. Most branches hand the parcel to the type's own Parcel constructor. Tags 5,
 * 6, 8 and 16 read fields inline, so their read order must match how those values were written.
 */
package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import coil.memory.MemoryCache
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.gms.cloudmessaging.zzd
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.internal.pkce.PKCECode

/**
 * i is the only state and is fixed at construction, so each instance serves one type for its
 * lifetime.
 */
class ParcelCreator(@JvmField val i: Int): Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (i) {
            0 -> StreamKey(parcel)
            1 -> zzd(parcel.readStrongBinder())
            2 -> LineAuthenticationConfig(parcel)
            3 -> LineAuthenticationParams(parcel)
            4 -> LineLoginResult(parcel)
            5 -> {
                // Reads resultCode, then a presence flag: 0 means no Intent, and any other value
                // means an Intent follows. So a parcel holding -1 then 0 yields ActivityResult(-1,
                // null).
                val resultCode = parcel.readInt()
                val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                ActivityResult(resultCode, intent)
            }
            6 -> {
                // sender must be present or !! throws NullPointerException, while the Intent may
                // be null; the two ints follow in the order flagsMask, then flagsValues.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(sender, intent, flagsMask, flagsValues)
            }
            7 -> Requirements(parcel.readInt())
            8 -> {
                // The url string comes before the control code in the parcel even though
                // AppInfoTable takes the code first, so swapping these reads would misdecode both
                // values.
                val url = parcel.readString()!!
                val controlCode = parcel.readInt()
                AppInfoTable(controlCode, url)
            }
            9 -> DrmInitData(parcel)
            10 -> EventMessage(parcel)
            11 -> PictureFrame(parcel)
            12 -> VorbisComment(parcel)
            13 -> PKCECode(parcel)
            14 -> IcyHeaders(parcel)
            15 -> IcyInfo(parcel)
            16 -> {
                val key = parcel.readString()!!
                // The layout is the key, a pair count, then that many key/value strings.
                // LinkedHashMap keeps parcel order, a repeated key keeps its last value, and a
                // negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException. For example, "img", 2, "w", "100", "h", "50" gives
                // Key("img", {w=100, h=50}).
                val size = parcel.readInt()
                val extras = LinkedHashMap<String, String>(size)
                for (index in 0 until size) {
                    val extraKey = parcel.readString()!!
                    val extraValue = parcel.readString()!!
                    extras[extraKey] = extraValue
                }
                MemoryCache.Key(key, extras)
            }
            17 -> AppGroupCreationContent(parcel)
            18 -> CameraEffectArguments(parcel)
            19 -> CameraEffectTextures(parcel)
            20 -> GameRequestContent(parcel)
            21 -> ShareCameraEffectContent(parcel)
            22 -> ShareHashtag(parcel)
            23 -> ShareLinkContent(parcel)
            24 -> ShareMediaContent(parcel)
            25 -> ShareMessengerURLActionButton(parcel)
            26 -> SharePhoto(parcel)
            27 -> SharePhotoContent(parcel)
            28 -> ShareStoryContent(parcel)
            else -> ShareVideo(parcel)
        }
    }

    /**
     * The parameter i shadows the field, so the tag is read as this.i while i is the array length;
     * the returned array holds only nulls.
     */
    override fun newArray(i: Int): Array<out Any?> {
        return when (this.i) {
            0 -> arrayOfNulls<StreamKey>(i)
            1 -> arrayOfNulls<zzd>(i)
            2 -> arrayOfNulls<LineAuthenticationConfig>(i)
            3 -> arrayOfNulls<LineAuthenticationParams>(i)
            4 -> arrayOfNulls<LineLoginResult>(i)
            5 -> arrayOfNulls<ActivityResult>(i)
            6 -> arrayOfNulls<IntentSenderRequest>(i)
            7 -> arrayOfNulls<Requirements>(i)
            8 -> arrayOfNulls<AppInfoTable>(i)
            9 -> arrayOfNulls<DrmInitData>(i)
            10 -> arrayOfNulls<EventMessage>(i)
            11 -> arrayOfNulls<PictureFrame>(i)
            12 -> arrayOfNulls<VorbisComment>(i)
            13 -> arrayOfNulls<PKCECode>(i)
            14 -> arrayOfNulls<IcyHeaders>(i)
            15 -> arrayOfNulls<IcyInfo>(i)
            16 -> arrayOfNulls<MemoryCache.Key>(i)
            17 -> arrayOfNulls<AppGroupCreationContent>(i)
            18 -> arrayOfNulls<CameraEffectArguments>(i)
            19 -> arrayOfNulls<CameraEffectTextures>(i)
            20 -> arrayOfNulls<GameRequestContent>(i)
            21 -> arrayOfNulls<ShareCameraEffectContent>(i)
            22 -> arrayOfNulls<ShareHashtag>(i)
            23 -> arrayOfNulls<ShareLinkContent>(i)
            24 -> arrayOfNulls<ShareMediaContent>(i)
            25 -> arrayOfNulls<ShareMessengerURLActionButton>(i)
            26 -> arrayOfNulls<SharePhoto>(i)
            27 -> arrayOfNulls<SharePhotoContent>(i)
            28 -> arrayOfNulls<ShareStoryContent>(i)
            else -> arrayOfNulls<ShareVideo>(i)
        }
    }
}
