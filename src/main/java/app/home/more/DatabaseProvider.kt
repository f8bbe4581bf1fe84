/*
 * Lets one wrapped object serve many callback and service interfaces. Each constructor builds or
 * receives the object kept in wrapped and fixes an integer tag, and each method that acts on state
 * casts wrapped to the one type it needs: a comment list fragment, a store home fragment, a
 * Matroska parser, a Retrofit result sink or a signing-key fetcher. The tag only picks a branch
 * inside onFailure, onResponse, onCheckedChanged and parseIntegerElement. Block parsing keeps its
 * progress in parser fields, so its steps run in the order set by parser.blockState. Calling a
 * method meant for another wrapped type throws ClassCastException.
 */
package app.home.more

import app.account.BindAccountDialog as AccountDialogFragment
import accountdialog.AccountDialogListener
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Base64
import android.widget.EditText
import androidx.media3.exoplayer.drm.DrmSession
import app.ads.BookAudioNavigator as AudioLauncher
import buffers.SizedBuffer
import coil.memory.MemoryCache
import com.google.android.exoplayer2.ParserException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.elritix.data.database.AppDatabase
import com.elritix.domain.model.State
import com.xm.analytics.EventTracker as Analytics
import org.spongycastle.jce.ECNamedCurveTable as CurveTable
import app.model.StoreRecommendBanner as BannerItem
import app.model.Comment
import app.model.ActOperation as EventItem
import app.model.NewGenreItem as GenreItem
import app.model.StoreNavigation as NavigationItem
import app.model.RankTitle as StoreBook
import app.model.StoreRecommend
import androidx.media3.exoplayer.drm.DrmSession as DrmSessionContract
import androidx.media3.decoder.CryptoConfig as SessionCryptoConfig
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as DrmEventDispatcher
import org.spongycastle.jce.spec.ECNamedCurveSpec as NamedCurveSpec
import emoji.EditableFactoryHolder
import emoji.EmojiInputWatcher
import org.spongycastle.asn1.ASN1Encodable as EncodableElement
import com.google.android.exoplayer2.video.ColorInfo as LegacyColorMapper
import androidx.media3.extractor.TrackOutput.CryptoData as MediaCryptoData
import androidx.media3.extractor.ExtractorInput as MediaExtractorInput
import imagecache.BitmapStore
import indicator.OnIndexChangedListener
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.Vector
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData as LegacyCryptoData
import com.google.android.exoplayer2.extractor.ExtractorInput as LegacyExtractorInput
import lineapi.ApiResult
import memorycache.BitmapMemoryStore
import memorycache.CachedBitmap
import migrations.DatabaseMigration
import mkv.MkvParser
import mkv.MkvTrack
import mkvlegacy.LegacyMkvParser
import mkvlegacy.LegacyMkvTrack
import navigation.LinkNavigator
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.app.audio.ui.AudioFragment
import net.lorrefen.freenovel.app.audio.widget.AudioControllerView
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel
import net.lorrefen.freenovel.app.comment.BookCommentListFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogListener
import net.lorrefen.freenovel.app.featured.PopupActDialog as FeaturedPopupDialog
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import openid.SigningKeyFetcher
import openidmodel.DiscoveryDocument
import openidmodel.PublicKeyEntry
import openidmodel.PublicKeySet
import org.json.JSONException
import org.json.JSONObject
import org.spongycastle.jce.provider.BouncyCastleProvider
import popup.PopupActionListener
import providers.ValueProvider
import app.decoration2.OnCheckedChangeListener as CheckedChangeListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.functions.BiFunction as BiMapper
import io.reactivex.functions.Function as Mapper
import app.repository.RxCallbackAdapter
import app.loadmore.RankRequestHandler as SectionBooksHandler
import app.loadmore.HomeFragment as StoreFragment
import net.lorrefen.freenovel.app.tag.TagBookListActivity
import util.DimenUtils as DisplayUnits
import elritix.io.component.widget.RadioGroupConstraintLayout

/**
 * wrapped is untyped and tag is a plain int, and both are exposed as fields for Java callers. The
 * constructor a caller picks decides which methods can be used: the Context constructor, for
 * example, wraps a Room database with tag 3 that only get returns. Methods that ignore tag still
 * depend wholly on the runtime type of wrapped.
 */
class DatabaseProvider(@JvmField val wrapped: Any?, @JvmField val tag: Int) : SigningKeyResolver,
    Mapper<Any?, Any?>, OnIndexChangedListener, ValueProvider<Any?>, BitmapMemoryStore, DrmSessionContract,
    CommentDialogListener, PopupActionListener, AccountDialogListener, Callback<Any?>, EpoxyOnItemClickListener,
    CheckedChangeListener, Continuation<Any?, Any?> {

    /**
     * Builds the database through buildAppDatabase on each call, so every instance made this way
     * runs its own Room builder; get() hands the result back.
     */
    constructor(context: Context) : this(buildAppDatabase(context), 3)

    /**
     * Wraps the analytics instance obtained from the application context, with tag 1; get()
     * returns it.
     */
    constructor(app: FreeNovelApp) : this(FirebaseAnalytics.getInstance(app.applicationContext), 1)

    /**
     * The tag equals the requested type, so the object from createForType and the tag always
     * agree. For type 10 the wrapped Vector is what addItem and getElement work on.
     */
    constructor(type: Int) : this(createForType(type), type)

    /**
     * Building the helper changes the field before this instance exists: a text watcher is
     * attached and its editable factory is replaced. The tag is 14.
     */
    constructor(editText: EditText) : this(createEditTextHelper(editText), 14)

    /**
     * Wraps the UUID with tag 24.
     */
    constructor(uuid: UUID?, value: Int, data: ByteArray?) : this(uuid, 24)

    /**
     * Returns a Media3 RendererCapabilities value whose format support is 4 (handled) for image
     * types the device can decode at its SDK level, 1 (unsupported subtype) for other image types
     * and 0 (unsupported type) for anything that is not an image. The other three fields are
     * always 0. For example, image/png gives 4 on any SDK, while image/avif gives 1 on SDK 33.
     */
    fun getMimeSupport(format: androidx.media3.common.Format): Int {
        val mimeType = format.sampleMimeType
        // A null MIME type skips the image branch and ends as an unsupported type.
        if (mimeType != null && androidx.media3.common.MimeTypes.isImage(mimeType)) {
            val sdkInt = androidx.media3.common.util.Util.SDK_INT
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                    return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
            }
            // Reached for image MIME types that are not listed, and for AVIF or HEIC/HEIF on
            // devices below their SDK threshold.
            return androidx.media3.exoplayer.RendererCapabilities.create(1, 0, 0, 0)
        }
        return androidx.media3.exoplayer.RendererCapabilities.create(0, 0, 0, 0)
    }

    override fun onIndexChanged(index: Int) {
    }

    /**
     * Adapts a two-argument function to a one-argument mapper. The value must be an array of
     * exactly two elements, which become the two arguments of the wrapped BiFunction. Any other
     * length throws IllegalArgumentException, a non-array throws ClassCastException, and a null
     * element throws NullPointerException from the non-null assertions.
     */
    override fun apply(value: Any): Any? {
        val args = value as Array<*>
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        return (wrapped as BiMapper<Any, Any, Any?>).apply(args[0]!!, args[1]!!)
    }

    /**
     * Forwards each newly cached bitmap to the wrapped BitmapStore. Its size is passed as
     * allocationByteCount, so the store counts the memory actually reserved for the bitmap, which
     * can exceed its pixel data when a buffer is reused.
     */
    override fun onBitmapCached(key: MemoryCache.Key, bitmap: Bitmap, map: Map<String, Any>) {
        (wrapped as BitmapStore).store(key, bitmap, map, bitmap.allocationByteCount)
    }

    /**
     * Refreshes the list by clearing it and reloading the fragment's current page, rather than
     * inserting the submitted comment into the adapter.
     */
    override fun onCommentSubmit(position: Int, commentId: Int, commentContent: String, feedId: String?) {
        val fragment = wrapped as BookCommentListFragment
        // The list reloads with the current sort, as after a comment posted from the editor
        // (onActivityResult 666), so the new comment shows; the total counts it at once.
        fragment.commentAdapter.data.clear()
        // Notifying right after the clear empties the visible list while the reload for pageIndex
        // is pending.
        fragment.commentAdapter.notifyDataSetChanged()
        fragment.viewModel.reload(fragment.pageIndex)
        fragment.totalCount++
        fragment.updateTotalText()
    }

    /**
     * Acquiring and releasing do nothing here. The session's state, error, scheme and key data are
     * fixed values.
     */
    override fun acquire(dispatcher: DrmEventDispatcher?) {
    }

    /**
     * Opens the popup's link through LinkNavigator with the source "popup". If navigate returns
     * true the dialog is dismissed. If it returns false the dialog stays shown and LoginActivity
     * is started from it instead.
     */
    override fun onPopupAction() {
        val navigator = LinkNavigator()
        val dialog = wrapped as FeaturedPopupDialog
        val context = dialog.requireContext()
        val popupAct = dialog.mPopupAct
        if (navigator.navigate(context, popupAct.url, "popup")) {
            dialog.dismiss()
            return
        }
        val loginContext = dialog.requireContext()
        dialog.startActivity(Intent(loginContext, LoginActivity::class.java))
    }

    override fun onConfirm() {
    }

    /**
     * Closing only dismisses the dialog; no navigation happens.
     */
    override fun onPopupClose() {
        (wrapped as FeaturedPopupDialog).dismiss()
    }

    /**
     * Hands out the wrapped object unchanged, such as the database from the Context constructor or
     * the analytics instance from the app constructor. Nothing is created lazily here.
     */
    override fun get(): Any? {
        return wrapped
    }

    /**
     * Delivers a transport failure to whichever sink the tag names. Tag 25 wraps a
     * CompletableFuture, which is completed exceptionally; any other tag wraps a coroutine
     * Continuation, which is resumed with a failed Result. Retrofit calls this for network and
     * conversion errors, while HTTP error statuses go to onResponse.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (tag) {
            25 -> (wrapped as java.util.concurrent.CompletableFuture<Any?>).completeExceptionally(t)
            else -> (wrapped as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    /**
     * Appends to the Vector wrapped by the type-10 constructor. Null elements are accepted, since
     * Vector allows them.
     */
    fun addItem(element: EncodableElement?) {
        (wrapped as Vector<Any?>).addElement(element)
    }

    /**
     * Lookups always miss, so this store never serves a bitmap itself. Cached bitmaps only leave
     * through onBitmapCached to the wrapped BitmapStore.
     */
    override fun getCachedValue(key: MemoryCache.Key): CachedBitmap? = null

    /**
     * Tag 8 treats the group as the audio controller's voice selector. Any other tag treats it as
     * a reader settings group, where one checked id may update the theme indicator, the line
     * height, both or neither.
     */
    override fun onCheckedChanged(group: RadioGroupConstraintLayout, checkedId: Int) {
        when (tag) {
            8 -> {
                // The voice panel's choice goes to the audio page, as the panel's own listener
                // does.
                val view = wrapped as AudioControllerView
                // indexOf gives the position of the checked id in voicesList, or -1 when the id is
                // missing.
                val indexOf = view.voicesList.indexOf(checkedId)
                val listener = view.fragmentHolder
                // Without a fragment holder the voice is not forwarded, yet the panel below is
                // still hidden.
                if (listener != null) {
                    // Voices reach the fragment numbered from 1: the id at index 0 selects voice
                    // 1, and a missing id (index -1) passes 0.
                    val selectedVoice = indexOf + 1
                    val fragment = listener.fragment as AudioFragment
                    fragment.updateVoice(selectedVoice)
                }
                // Hides the panel after every choice, whether or not a voice was forwarded.
                view.hideSettingPanel()
            }
            else -> {
                val view = wrapped as ReaderSettingView
                // The theme option checks its indicator, as the view's themeIndicatorIds pairs them.
                val colorOption = view.themeIndicatorIds[checkedId]
                // An id missing from themeIndicatorIds leaves the indicator group unchanged.
                if (colorOption != null) {
                    view.themeIndicatorGroup.setChecked(colorOption)
                }
                // The spacing option goes to the setting host in pixels, as the view's line group does.
                val marginOption = view.lineHeightById[checkedId]
                if (marginOption != null) {
                    // With no setting host the spacing choice is dropped, although the theme
                    // indicator above was still updated.
                    val listener = view.settingHost
                    if (listener != null) {
                        listener.readerLineHeightChange(DisplayUnits.dpToPx(marginOption))
                    }
                }
            }
        }
    }

    /**
     * Passes the whole Response, not its body, to the same sink that onFailure uses. Tag 25
     * completes the CompletableFuture and other tags resume the Continuation successfully. HTTP
     * error statuses also arrive here as successes, so the receiver must check the response
     * itself.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (tag) {
            25 -> (wrapped as java.util.concurrent.CompletableFuture<Any?>).complete(response)
            else -> (wrapped as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(response))
        }
    }

    /**
     * Cancelling the account dialog passes the dialog's context on to M. requireContext throws
     * IllegalStateException if the fragment is no longer attached.
     */
    override fun onCancel() {
        val context = (wrapped as AccountDialogFragment).requireContext()
        kt.collections.f0_2.M(context)
    }

    /**
     * Handles one binary element for the ExoPlayer 2 MKV parser. Ids 161 and 163 carry block
     * payloads and go through a state machine kept in parser.blockState: state 0 reads the track
     * number, state 1 reads the lacing header and sample sizes, and state 2 writes the samples.
     * Because this progress lives on the parser, a finished step is not repeated when the block's
     * later steps run. Other ids copy their payload into a field of the current track or the seek
     * state, or skip it. An id not listed throws a malformed-container ParserException.
     */
    @Throws(ParserException::class)
    fun parseBlockFromInput(id: Int, size: Int, input: LegacyExtractorInput) {
        val parser = wrapped as LegacyMkvParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        if (id == 161 || id == 163) {
            if (parser.blockState == 0) {
                // The track number is read as an unsigned varint of at most 8 bytes. lastLength
                // keeps how many bytes it took, and every size calculation below subtracts that
                // from the element size. blockDurationUs is reset to C.TIME_UNSET (Long.MIN_VALUE
                // + 1), so a duration from an earlier block is not carried into this one.
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                // Emptying scratch makes the lengths passed to readScratch count from the first
                // byte after the track number.
                scratch.reset(0)
            }
            // A block whose track number has no entry in tracks is dropped: the rest of its
            // payload is skipped and the state returns to 0 for the next block.
            val track = tracks.get(parser.blockTrackNumber) as LegacyMkvTrack?
            if (track == null) {
                input.skipFully(size - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            // Asserts that the track has an output. A track without one throws
            // NullPointerException here, before any header byte is read.
            track.trackOutput!!
            if (parser.blockState == 1) {
                // The first three bytes are a 16-bit timecode and a flags byte. Lacing sits in
                // bits 1 and 2 of the flags, so 0x02 gives 1, 0x04 gives 2 and 0x06 gives 3.
                // readScratch is called with growing totals (3, 4, 5, ...), so each call extends
                // the same header bytes in scratch rather than reading a fresh chunk.
                parser.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing, the block holds one sample that fills the rest of the element.
                // For a size of 1000 and a 1-byte track number, that sample is 1000 - 1 - 3 = 996
                // bytes.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sampleSizes: IntArray? = parser.blockSampleSizes
                    // blockSampleSizes is reused across blocks and only replaced when it is
                    // missing or too short. A replacement starts zeroed, and every entry in use is
                    // written below.
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(1)
                    } else if (sampleSizes.size < 1) {
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sampleSizes
                    sampleSizes[0] = size - parser.blockTrackNumberLength - 3
                } else {
                    parser.readScratch(input, 4)
                    // The fourth byte stores the sample count minus one, so 0 means 1 sample and
                    // 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    var sampleSizes: IntArray? = parser.blockSampleSizes
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(sampleCount)
                    } else if (sampleSizes.size < sampleCount) {
                        // Growth doubles the old length unless that is still too short: an array
                        // of 4 becomes 8 for 6 samples and 10 for 10 samples.
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sampleSizes
                    if (lacing == 2) {
                        // Fixed-size lacing: the remaining bytes are split evenly.
                        val totalSize = size - parser.blockTrackNumberLength - 4
                        val count = parser.blockSampleCount
                        // Integer division drops any remainder. With 1000 bytes and a 1-byte track
                        // number, 995 bytes remain, and 5 samples get 199 each, 995 in all.
                        Arrays.fill(sampleSizes, 0, count, totalSize / count)
                    } else if (lacing == 1) {
                        // Xiph lacing
                        var sampleIndex = 0
                        var totalSamplesSize = 0
                        var headerSize = 4
                        // Each of the first count - 1 sizes is a run of bytes added together until
                        // a byte below 255 ends it, so the bytes 255, 45 give 300. headerSize
                        // counts every header byte read so far, starting after the 4 fixed bytes.
                        while (sampleIndex < parser.blockSampleCount - 1) {
                            parser.blockSampleSizes[sampleIndex] = 0
                            while (true) {
                                val nextHeaderSize = headerSize + 1
                                parser.readScratch(input, nextHeaderSize)
                                val byteValue = scratch.data[headerSize].toInt() and 0xff
                                parser.blockSampleSizes[sampleIndex] += byteValue
                                val sampleSize = parser.blockSampleSizes[sampleIndex]
                                headerSize = nextHeaderSize
                                if (byteValue != 255) {
                                    totalSamplesSize += sampleSize
                                    sampleIndex++
                                    break
                                }
                            }
                        }
                        // The last sample takes whatever is left. With size 1000, a 1-byte track
                        // number and sizes 300 (bytes 255, 45) and 100 (byte 100), the header is 7
                        // bytes and the last sample is 1000 - 1 - 7 - 400 = 592.
                        parser.blockSampleSizes[parser.blockSampleCount - 1] =
                            size - parser.blockTrackNumberLength - headerSize - totalSamplesSize
                    } else {
                        if (lacing != 3) {
                            throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                        }
                        // EBML lacing
                        var sampleIndex = 0
                        var totalSamplesSize = 0
                        var headerSize = 4
                        // Each size is an EBML varint whose length in bytes is one more than the
                        // number of leading zero bits in its first byte. The marker bit is masked
                        // off and the following bytes are appended big-endian. For example, 0x41
                        // 0x00 has one leading zero, so it is two bytes long and decodes to 0x01,
                        // then 0x100 = 256.
                        while (sampleIndex < parser.blockSampleCount - 1) {
                            parser.blockSampleSizes[sampleIndex] = 0
                            var readPosition = headerSize + 1
                            parser.readScratch(input, readPosition)
                            // A zero first byte has no marker bit, so the varint length cannot be
                            // found.
                            if (scratch.data[headerSize].toInt() == 0) {
                                throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                            }
                            var lengthBits = 0
                            var nextHeaderSize = readPosition
                            var decodedValue = 0L
                            while (lengthBits < 8) {
                                val mask = 1 shl (7 - lengthBits)
                                if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                    lengthBits++
                                    continue
                                }
                                // The loop stops at the first set bit. nextHeaderSize then points
                                // just past the varint, and readScratch pulls in its remaining
                                // bytes before they are appended.
                                nextHeaderSize = readPosition + lengthBits
                                parser.readScratch(input, nextHeaderSize)
                                decodedValue = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                while (readPosition < nextHeaderSize) {
                                    decodedValue = (decodedValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                    readPosition++
                                }
                                // The signed difference is stored with a bias of 2^(7 × lengthBits
                                // + 6) - 1, which is 63 for one byte. So 0xBF decodes to 63 and
                                // means no change, while 0x80 decodes to 0 and means -63.
                                if (sampleIndex > 0) {
                                    // Later sizes are stored as signed differences to the previous size.
                                    decodedValue -= (1L shl (lengthBits * 7 + 6)) - 1L
                                }
                                break
                            }
                            // The decoded value must fit in an Int before toInt narrows it;
                            // otherwise the block is rejected as malformed.
                            if (decodedValue < -2147483648L || decodedValue > 2147483647L) {
                                throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                            }
                            var sampleSize = decodedValue.toInt()
                            val currentSizes = parser.blockSampleSizes
                            // Only the first size is absolute. Each later one adds its difference
                            // to the previous size, so 500 followed by a difference of -20 gives
                            // 480.
                            if (sampleIndex != 0) {
                                sampleSize += currentSizes[sampleIndex - 1]
                            }
                            currentSizes[sampleIndex] = sampleSize
                            totalSamplesSize += sampleSize
                            sampleIndex++
                            headerSize = nextHeaderSize
                        }
                        // As with Xiph lacing, the last sample is the element size minus the track
                        // number, all header bytes and the other samples.
                        parser.blockSampleSizes[parser.blockSampleCount - 1] =
                            size - parser.blockTrackNumberLength - headerSize - totalSamplesSize
                    }
                }
                val header = scratch.data
                // header[0] is not masked, so its sign carries into the result and the timecode is
                // a signed 16-bit offset from the cluster. For example, bytes 0xFF 0xF6 give -256
                // + 246 = -10, placing the block 10 ticks before clusterTimecodeUs once scaled.
                val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecodeUs = parser.clusterTimecodeUs
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // Samples get flag 1 for every block on track type 2. On other tracks they get 1
                // only when an id-163 block has bit 0x80 of its flags byte set, so id-161 blocks
                // on those tracks get 0.
                parser.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // State 2 with index 0 marks the header as done, so further work on this block
                // starts at writing samples.
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // For id 163, each sample is written and committed in turn. Its time is the block time
            // plus index × defaultSampleDurationNs / 1000, which converts nanoseconds to
            // microseconds. For example, with 20,000,000 ns per sample, the sample at index 2 is
            // placed 40,000 µs after blockTimeUs.
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    val sampleSize = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false)
                    val blockTimeUs = parser.blockTimeUs
                    parser.commitSampleToOutput(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        parser.blockFlags,
                        sampleSize,
                        0
                    )
                    parser.blockSampleIndex++
                }
                // The state goes back to 0 only after all samples are committed, so the next block
                // starts by reading its track number.
                parser.blockState = 0
                return
            }
            // For id 161, the samples are written with the last argument true, and each returned
            // size replaces the declared one in blockSampleSizes. Nothing is committed here and
            // blockState stays 2, which is the state the id-165 branch checks before reading its
            // data.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleSizes = parser.blockSampleSizes
                sampleSizes[parser.blockSampleIndex] =
                    parser.writeSampleData(input, track, sampleSizes[parser.blockSampleIndex], true)
                parser.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                // Data for id 165 is only taken while a block is in state 2, and it belongs to
                // that block's track. It is read into blockAdditionalData, reset to the element
                // size, only when blockAdditionalId is 4 and the track's codecId matches the
                // compared string; otherwise the payload is skipped.
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as LegacyMkvTrack
                    val additionalId = parser.blockAdditionalId
                    val additionalData = parser.blockAdditionalData
                    if (additionalId == 4 && "" == track.codecId) {
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size)
                        return
                    }
                    input.skipFully(size)
                }
            }
            16877 -> {
                // Each track-entry branch calls assertInTrackEntry before it touches currentTrack.
                parser.assertInTrackEntry(id)
                val currentTrack = parser.currentTrack
                val blockAddIdType = currentTrack.blockAddIdType
                // Only two blockAddIdType values keep this payload, as dolbyVisionConfigBytes; for
                // any other type it is skipped.
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val configBytes = ByteArray(size)
                currentTrack.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, size)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                // The bytes become the current track's sampleStrippedBytes, replacing any earlier
                // value.
                val strippedBytes = ByteArray(size)
                parser.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, size)
            }
            18402 -> {
                // Unlike the other track branches, the key id is read before assertInTrackEntry
                // runs, so the payload is consumed even when that check throws. CryptoData mode 1
                // is AES-CTR in the player's C constants, and with 0 encrypted and 0 skipped
                // blocks no pattern is set.
                val keyId = ByteArray(size)
                input.readFully(keyId, 0, size)
                parser.assertInTrackEntry(id)
                parser.currentTrack.cryptoData = LegacyCryptoData(1, keyId, 0, 0)
            }
            21419 -> {
                // The id is right-aligned into a zeroed 4-byte window and read as a big-endian
                // unsigned int, so it must be 1 to 4 bytes long. For example, bytes 0x12 0x34 land
                // at offsets 2 and 3 and give 0x1234.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - size, size)
                seekEntryIdBytes.setPosition(0)
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                // codecPrivate here and projectionData below are each copied whole into a new
                // array of the element size.
                val codecPrivate = ByteArray(size)
                parser.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, size)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val projectionData = ByteArray(size)
                parser.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, size)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    /**
     * This is the Media3 counterpart of the overload above, with the same states and size rules.
     * It reads a Media3 ExtractorInput into MkvParser and MkvTrack and builds Media3 CryptoData. A
     * change to one overload needs the same change in the other to keep both parsers in step.
     */
    @Throws(androidx.media3.common.ParserException::class)
    fun parseBlockFromInput(id: Int, size: Int, input: MediaExtractorInput) {
        val parser = wrapped as MkvParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        if (id == 161 || id == 163) {
            if (parser.blockState == 0) {
                // Only state 0 reads the track number. In states 1 and 2, the blockTrackNumber and
                // blockTrackNumberLength stored by that earlier step are used.
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            // tracks is keyed by the number read above, so a block is kept only when its track was
            // registered under that number.
            val track = tracks.get(parser.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(size - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            track.trackOutput!!
            if (parser.blockState == 1) {
                // Only state 1 parses the header. When the state is already 2, the sizes and flags
                // from the earlier pass are reused as they stand.
                parser.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sampleSizes: IntArray? = parser.blockSampleSizes
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(1)
                    } else if (sampleSizes.size < 1) {
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sampleSizes
                    // The 3 subtracted here are the timecode and flags bytes. Laced blocks
                    // subtract 4 because of the extra count byte.
                    sampleSizes[0] = size - parser.blockTrackNumberLength - 3
                } else {
                    parser.readScratch(input, 4)
                    // blockSampleCount is set before the sizes array is checked, so the array is
                    // at least this long when the lacing branches fill it.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    var sampleSizes: IntArray? = parser.blockSampleSizes
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(sampleCount)
                    } else if (sampleSizes.size < sampleCount) {
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sampleSizes
                    if (lacing == 2) {
                        // Fixed-size lacing: the remaining bytes are split evenly.
                        val totalSize = size - parser.blockTrackNumberLength - 4
                        val count = parser.blockSampleCount
                        Arrays.fill(sampleSizes, 0, count, totalSize / count)
                    } else if (lacing == 1) {
                        // Xiph lacing
                        var sampleIndex = 0
                        var totalSamplesSize = 0
                        var headerSize = 4
                        while (sampleIndex < parser.blockSampleCount - 1) {
                            parser.blockSampleSizes[sampleIndex] = 0
                            while (true) {
                                val nextHeaderSize = headerSize + 1
                                parser.readScratch(input, nextHeaderSize)
                                val byteValue = scratch.data[headerSize].toInt() and 0xff
                                parser.blockSampleSizes[sampleIndex] += byteValue
                                val sampleSize = parser.blockSampleSizes[sampleIndex]
                                headerSize = nextHeaderSize
                                // 255 is the only byte value that continues a size. Any other
                                // byte, including 0, ends it, so a size of exactly 255 is written
                                // as 255, 0.
                                if (byteValue != 255) {
                                    totalSamplesSize += sampleSize
                                    sampleIndex++
                                    break
                                }
                            }
                        }
                        parser.blockSampleSizes[parser.blockSampleCount - 1] =
                            size - parser.blockTrackNumberLength - headerSize - totalSamplesSize
                    } else {
                        if (lacing != 3) {
                            throw androidx.media3.common.ParserException.createForMalformedContainer(
                                "Unexpected lacing value: $lacing",
                                null
                            )
                        }
                        // EBML lacing
                        var sampleIndex = 0
                        var totalSamplesSize = 0
                        var headerSize = 4
                        while (sampleIndex < parser.blockSampleCount - 1) {
                            parser.blockSampleSizes[sampleIndex] = 0
                            var readPosition = headerSize + 1
                            parser.readScratch(input, readPosition)
                            // Checking the first byte before the bit loop means the loop always
                            // finds a set bit, so lengthBits stays below 8.
                            if (scratch.data[headerSize].toInt() == 0) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "No valid varint length mask found",
                                    null
                                )
                            }
                            var lengthBits = 0
                            var nextHeaderSize = readPosition
                            var decodedValue = 0L
                            while (lengthBits < 8) {
                                val mask = 1 shl (7 - lengthBits)
                                if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                    lengthBits++
                                    continue
                                }
                                // A varint of lengthBits + 1 bytes whose first byte is at
                                // headerSize ends at readPosition + lengthBits, which is where the
                                // next size begins.
                                nextHeaderSize = readPosition + lengthBits
                                parser.readScratch(input, nextHeaderSize)
                                decodedValue = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                while (readPosition < nextHeaderSize) {
                                    decodedValue = (decodedValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                    readPosition++
                                }
                                if (sampleIndex > 0) {
                                    // Later sizes are stored as signed differences to the previous size.
                                    decodedValue -= (1L shl (lengthBits * 7 + 6)) - 1L
                                }
                                break
                            }
                            if (decodedValue < -2147483648L || decodedValue > 2147483647L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "EBML lacing sample size out of range.",
                                    null
                                )
                            }
                            var sampleSize = decodedValue.toInt()
                            val currentSizes = parser.blockSampleSizes
                            // The size at index 0 is taken as decoded, with no bias removed and no
                            // previous size added.
                            if (sampleIndex != 0) {
                                sampleSize += currentSizes[sampleIndex - 1]
                            }
                            currentSizes[sampleIndex] = sampleSize
                            totalSamplesSize += sampleSize
                            sampleIndex++
                            headerSize = nextHeaderSize
                        }
                        parser.blockSampleSizes[parser.blockSampleCount - 1] =
                            size - parser.blockTrackNumberLength - headerSize - totalSamplesSize
                    }
                }
                val header = scratch.data
                // The timecode bytes are read from scratch after lacing parsing. That parsing only
                // appended bytes from offset 3 onward, so offsets 0 to 2 still hold the block
                // header.
                val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecodeUs = parser.clusterTimecodeUs
                // blockTimeUs is the cluster's time plus the scaled block offset, both in
                // microseconds.
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                parser.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    // writeSampleData returns the number of bytes it wrote for the sample, and
                    // that count, rather than the declared size, goes to commitSampleToOutput.
                    val sampleSize = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false)
                    val blockTimeUs = parser.blockTimeUs
                    parser.commitSampleToOutput(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        parser.blockFlags,
                        sampleSize,
                        0
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For id 161, the loop stores the returned sizes back into blockSampleSizes, where
            // they remain for this block while blockState is still 2.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleSizes = parser.blockSampleSizes
                sampleSizes[parser.blockSampleIndex] =
                    parser.writeSampleData(input, track, sampleSizes[parser.blockSampleIndex], true)
                parser.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as MkvTrack
                    val additionalId = parser.blockAdditionalId
                    val additionalData = parser.blockAdditionalData
                    if (additionalId == 4 && "" == track.codecId) {
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size)
                        return
                    }
                    input.skipFully(size)
                }
            }
            16877 -> {
                parser.assertInTrackEntry(id)
                val currentTrack = parser.currentTrack
                val blockAddIdType = currentTrack.blockAddIdType
                // Payloads of other block-add types are skipped, so the input moves on to the next
                // element.
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val configBytes = ByteArray(size)
                currentTrack.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, size)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                val strippedBytes = ByteArray(size)
                parser.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, size)
            }
            18402 -> {
                val keyId = ByteArray(size)
                input.readFully(keyId, 0, size)
                parser.assertInTrackEntry(id)
                parser.currentTrack.cryptoData = MediaCryptoData(1, keyId, 0, 0)
            }
            21419 -> {
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - size, size)
                seekEntryIdBytes.setPosition(0)
                // readUnsignedInt yields a value up to 0xFFFFFFFF, and toInt keeps its 32 bits, so
                // an id with the top bit set becomes a negative Int.
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                val codecPrivate = ByteArray(size)
                parser.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, size)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val projectionData = ByteArray(size)
                parser.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, size)
            }
            else -> throw androidx.media3.common.ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    /**
     * Routes clicks from the store home list by viewType. Most cases act only when model has the
     * expected type, while case 19 casts any non-null model. Unknown viewTypes do nothing. Several
     * cases open a link through LinkNavigator with the fragment's screen URL as the source; the
     * others open the reader, the audio page, the genre or tag lists, or switch a ranking tab in
     * place.
     */
    override fun onClick(viewType: Int, model: Any?, selectedBookId: String?, sectionInfo: ItemSensorData?) {
        val fragment = wrapped as StoreFragment
        when (viewType) {
            0 -> if (model is String) {
                val navigator = LinkNavigator()
                val context = fragment.requireContext()
                navigator.navigate(context, model, fragment.getScreenUrl())
            }
            1 -> if (model is Pair<*, *>) {
                // The Pair's first element is the book id as text; toInt throws
                // NumberFormatException when it is not a decimal integer.
                val bookId = model.first as String
                val bookIds = ArrayList<Any?>()
                if (model.second is String) {
                    val sectionTitle = model.second as String
                } else if (model.second is StoreRecommend) {
                    val recommend = model.second as StoreRecommend
                    recommend.posId.toString()
                    bookIds.addAll(recommend.books as Collection<Any?>)
                    bookIds.size
                }
                val context = fragment.requireContext()
                androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, fragment.getScreenUrl(), 20)
                // sectionInfo may be null. Its indices then default to 0, its section and trace id
                // to empty strings, and the recommend id to null.
                Analytics.trackItemClick(
                    sectionInfo?.indexInGroup ?: 0,
                    sectionInfo?.indexInPage ?: 0,
                    sectionInfo?.recommendId,
                    fragment.getScreenUrl(),
                    null,
                    bookId,
                    null,
                    null,
                    null,
                    sectionInfo?.section ?: "",
                    sectionInfo?.traceId ?: ""
                )
            }
            5 -> if (model is EventItem) {
                val navigator = LinkNavigator()
                val context = fragment.requireContext()
                // As in the popup dialog, a false result from navigate starts LoginActivity
                // instead.
                if (!navigator.navigate(context, model.url, fragment.getScreenUrl())) {
                    val loginContext = fragment.requireContext()
                    fragment.startActivity(Intent(loginContext, LoginActivity::class.java))
                }
            }
            6 -> {
                // Case 6 accepts either a banner or a navigation item, and opens the item's
                // appLink with the screen URL as the source.
                if (model is BannerItem) {
                    val navigator = LinkNavigator()
                    val context = fragment.requireContext()
                    navigator.navigate(context, model.appLink, fragment.getScreenUrl())
                }
                if (model is NavigationItem) {
                    val navigator = LinkNavigator()
                    val context = fragment.requireContext()
                    navigator.navigate(context, model.appLink, fragment.getScreenUrl())
                }
            }
            7 -> if (model is NavigationItem) {
                val navigator = LinkNavigator()
                val context = fragment.requireContext()
                navigator.navigate(context, model.appLink, fragment.getScreenUrl())
            }
            19 -> if (model != null) {
                // Unlike the other cases, any non-null model is cast to the genre type, so a model
                // of another type throws ClassCastException.
                val genre = model as GenreItem
                val context = fragment.requireContext()
                com.google.android.play.core.appupdate.c_2.openGenreBooks(context, genre.group_name, genre.group_id.toString(), null)
            }
            12 -> if (model is Pair<*, *>) {
                val bookId = model.first as String
                val context = fragment.requireContext()
                // The audio page opens before any tracking. The audio_book_click event is sent
                // only when sensorsApi is set, and the item click is recorded with the fixed
                // screen name home rather than the screen URL.
                AudioLauncher.start(context, bookId.toInt(), null, 12)
                val json = JSONObject()
                json.put("book_id", bookId)
                json.put("position", "recommend")
                Analytics.sensorsApi?.track("audio_book_click", json)
                Analytics.trackItemClick(
                    sectionInfo?.indexInGroup ?: 0,
                    sectionInfo?.indexInPage ?: 0,
                    sectionInfo?.recommendId,
                    "home",
                    null,
                    bookId,
                    null,
                    null,
                    null,
                    sectionInfo?.section ?: "",
                    sectionInfo?.traceId ?: ""
                )
            }
            13 -> if (model is StoreBook) {
                val navigator = LinkNavigator()
                val context = fragment.requireContext()
                // Rank titles open their deepLink through the two-argument navigate, without a
                // source screen.
                navigator.navigate(context, model.deepLink)
            }
            14 -> if (model is Pair<*, *>) {
                // The Pair holds the section's position in viewModel.items and the tapped rank
                // title; pairs of other shapes are ignored.
                val (positionValue, bookValue) = model
                if (positionValue is Int && bookValue is StoreBook) {
                    val viewModel = fragment.viewModel
                    val position = positionValue
                    val bookId = bookValue.rankId
                    val sections = viewModel.items
                    // When itemsByKey already holds books for this rank id, the section switches
                    // at once without a request.
                    val cachedBooks = viewModel.itemsByKey.get(bookId) as List<*>?
                    if (cachedBooks != null) {
                        // Only the section at position is replaced, by a copy holding the cached
                        // books and the rank titles. selected is set on the existing title
                        // objects, so they change in the old list too, and the titles whose rankId
                        // equals the tapped one end up selected.
                        val updated = sections.mapIndexed { index, item ->
                            var section = item as StoreRecommend
                            if (index == position) {
                                val books = (section.rankTitleList as Iterable<*>).map { element ->
                                    val book = element as StoreBook
                                    book.selected = bookId == book.rankId
                                    book
                                }
                                section = section.copy(books = cachedBooks as List<app.model.Book>, rankTitleList = books)
                            }
                            section
                        }
                        // A fresh ArrayList is passed to replaceItems, so the view model receives
                        // a new list instance rather than the one it exposed.
                        viewModel.replaceItems(ArrayList(updated))
                        return
                    }
                    // With nothing cached, the new selection is shown at once and the section is
                    // marked LOADING before the request below starts.
                    val updated = sections.mapIndexed { index, item ->
                        var section = item as StoreRecommend
                        if (index == position) {
                            val books = (section.rankTitleList as Iterable<*>).map { element ->
                                val book = element as StoreBook
                                book.selected = bookId == book.rankId
                                book
                            }
                            section = section.copy(rankTitleList = books)
                            // The state is set on the copy made just above, so the section object
                            // in the old list keeps its previous state.
                            section.state = State.LOADING
                        }
                        section
                    }
                    viewModel.replaceItems(ArrayList(updated))
                    // The tab's first page of 12 books (pages start at 1).
                    val request = viewModel.settings.fetchRankingBooks(bookId.toString(), 12, 1)
                    // The three stages each wrap a handler in RxCallbackAdapter with the indices
                    // 0, 1 and 2. The first handler carries the rank id and the second the
                    // position, while the third wraps an object built from both.
                    val mapped = io.reactivex.internal.operators.single.f_2(
                        request,
                        RxCallbackAdapter(SectionBooksHandler(viewModel, bookId, 0), 0),
                        2
                    )
                    val withSuccess = io.reactivex.internal.operators.single.e_2(
                        mapped,
                        RxCallbackAdapter(SectionBooksHandler(viewModel, position, 1), 1),
                        0
                    )
                    val errorHandler = androidx.compose.ui.text.p_2(position, bookId, 6, viewModel)
                    val disposable = io.reactivex.internal.operators.single.e_2(
                        withSuccess,
                        RxCallbackAdapter(errorHandler, 2),
                        1
                    ).f()
                    // The subscription is kept in viewModel.disposables, which ties it to the view
                    // model rather than to the fragment.
                    viewModel.disposables.add(disposable)
                }
            }
            15 -> if (model is Pair<*, *>) {
                val context = fragment.requireContext()
                val tagId = model.first as String
                // The Pair's first element is the tag id and its second element is cast to String;
                // both are passed to the tag list screen.
                TagBookListActivity.openTagBookList(context, tagId, model.second as String)
            }
        }
    }

    /**
     * Encodes length bytes from data, starting at offset, as Base64, using wrapped as the 64-entry
     * alphabet. It writes one byte per output character to out and pads with '=' (61). Every 3
     * input bytes become 4 characters; a trailing single byte gives 2 characters and "==", and a
     * trailing pair gives 3 characters and "=". The return value is the number of characters
     * written.
     */
    @Throws(IOException::class)
    fun encodeBase64(data: ByteArray, offset: Int, length: Int, out: ByteArrayOutputStream): Int {
        val table = this.wrapped as ByteArray
        val remainder: Int = length % 3
        val fullLength: Int = length - remainder
        var k = offset
        // Each group of three bytes is split into four 6-bit indices. The infix shl, or and and
        // apply left to right, so the second index is ((byte1 shl 4) or (byte2 ushr 4)) and 0x3F.
        // For example, bytes 0x4D 0x61 0x6E give the indices 19, 22, 5 and 46.
        while (k < offset + fullLength) {
            val byte1 = data[k++].toInt() and 0xFF
            val byte2 = data[k++].toInt() and 0xFF
            val byte3 = data[k++].toInt() and 0xFF
            out.write(table[byte1 ushr 2 and 0x3F].toInt())
            out.write(table[byte1 shl 4 or (byte2 ushr 4) and 0x3F].toInt())
            out.write(table[byte2 shl 2 or (byte3 ushr 6) and 0x3F].toInt())
            out.write(table[byte3 and 0x3F].toInt())
        }
        if (remainder != 1) {
            // A remainder of 2 fills three indices, the last being byte2's low 4 bits shifted up
            // by 2, followed by one '='.
            if (remainder == 2) {
                val byte1 = data[offset + fullLength].toInt() and 0xFF
                val byte2 = data[offset + fullLength + 1].toInt() and 0xFF
                out.write(table[byte1 ushr 2 and 0x3F].toInt())
                out.write(table[byte1 shl 4 or (byte2 ushr 4) and 0x3F].toInt())
                out.write(table[byte2 shl 2 and 0x3F].toInt())
                out.write(61)
            }
        } else {
            // A remainder of 1 gives two indices, the second being byte1's low 2 bits shifted up
            // by 4, followed by two '='.
            val byte1 = data[offset + fullLength].toInt() and 0xFF
            out.write(table[byte1 ushr 2 and 0x3F].toInt())
            out.write(table[byte1 shl 4 and 0x3F].toInt())
            out.write(61)
            out.write(61)
        }
        // The count includes the padded tail. Length 5 has fullLength 3 and remainder 2, so it
        // returns 4 + 4 = 8 characters, and length 0 returns 0.
        return fullLength / 3 * 4 + if (remainder != 0) 4 else 0
    }

    /**
     * Reads from the type-10 Vector by position. An index outside 0 until size throws
     * ArrayIndexOutOfBoundsException, and a stored element of another type throws
     * ClassCastException.
     */
    fun getElement(index: Int): EncodableElement {
        return (wrapped as Vector<*>).elementAt(index) as EncodableElement
    }

    override fun getCryptoConfig(): SessionCryptoConfig? {
        return null
    }

    /**
     * Both resolveSigningKey overloads resolve the key from the JWS header alone, through
     * fetchSigningKey.
     */
    override fun resolveSigningKey(header: JwsHeader, claims: Claims?): Key? {
        return fetchSigningKey(header)
    }

    /**
     * The session's error is the wrapped DrmSessionException.
     */
    override fun getError(): DrmSession.DrmSessionException {
        return wrapped as DrmSession.DrmSessionException
    }

    /**
     * The nil UUID is reported as the scheme.
     */
    override fun getSchemeUuid(): UUID {
        return androidx.media3.common.C.UUID_NIL
    }

    /**
     * Copies the finished task's outcome into the wrapped TaskCompletionSource. A success sets the
     * location with trySetResult, which ignores an already completed source, while a failure uses
     * setException, which throws if the source is already complete. A failed task with no
     * exception leaves the source pending. Returning source.task lets a continuation chain go on
     * with the source's result.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = wrapped as TaskCompletionSource<Location>
        if (task.isSuccessful) {
            source.trySetResult(task.result as Location?)
        } else {
            val exception = task.exception
            if (exception != null) {
                source.setException(exception)
            }
        }
        return source.task
    }

    /**
     * 1 is the error state in Media3's DrmSession constants, which matches getError returning the
     * wrapped exception.
     */
    override fun getState(): Int {
        return 1
    }

    /**
     * No key status is reported, and no offline license key set id exists, for this session.
     */
    override fun queryKeyStatus(): Map<String, String>? = null

    override fun getOfflineLicenseKeySetId(): ByteArray? = null

    /**
     * Applies one integer element to the Media3 MkvParser for tag 22 and to the ExoPlayer 2 parser
     * for any other tag. Ids 20529 and 20530 are checked first and must have the values 0 and 1.
     * The listed version and algorithm ids throw for unsupported values, and track-entry ids write
     * currentTrack only after assertInTrackEntry. Ids not listed are ignored, and values narrowed
     * with toInt keep only their low 32 bits.
     */
    @Throws(androidx.media3.common.ParserException::class, ParserException::class)
    fun parseIntegerElement(id: Int, value: Long) {
        when (tag) {
            22 -> {
                val parser = wrapped as MkvParser
                if (id != 20529) {
                    if (id != 20530) {
                        when (id) {
                            131 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.type = value.toInt()
                            }
                            136 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.flagDefault = value == 1L
                            }
                            // Block and cluster times go through scaleTimecodeToUs with the
                            // timecodeScale held at that moment. Setting the scale under 2807729
                            // below does not rescale times already converted.
                            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
                            159 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.channelCount = value.toInt()
                            }
                            176 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.width = value.toInt()
                            }
                            179 -> {
                                parser.assertInCues(id)
                                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
                            }
                            186 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.height = value.toInt()
                            }
                            215 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.number = value.toInt()
                            }
                            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
                            238 -> parser.blockAdditionalId = value.toInt()
                            // Only the first cluster position of a cue point is recorded; the flag
                            // keeps later ones out until it is cleared.
                            241 -> if (!parser.seenClusterPositionForCurrentCuePoint) {
                                parser.assertInCues(id)
                                parser.cueClusterPositions.add(value)
                                parser.seenClusterPositionForCurrentCuePoint = true
                            }
                            // The element's presence alone sets the flag; its value is not read.
                            251 -> parser.blockHasReferenceBlock = true
                            16871 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.blockAddIdType = value.toInt()
                            }
                            16980 -> if (value != 3L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "ContentCompAlgo $value not supported",
                                    null
                                )
                            }
                            // Only read versions 1 and 2 are accepted, so 0 or 3 throws.
                            17029 -> if (value < 1L || value > 2L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "DocTypeReadVersion $value not supported",
                                    null
                                )
                            }
                            17143 -> if (value != 1L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "EBMLReadVersion $value not supported",
                                    null
                                )
                            }
                            18401 -> if (value != 5L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "ContentEncAlgo $value not supported",
                                    null
                                )
                            }
                            18408 -> if (value != 1L) {
                                throw androidx.media3.common.ParserException.createForMalformedContainer(
                                    "AESSettingsCipherMode $value not supported",
                                    null
                                )
                            }
                            // Seek positions are stored relative to the segment content, so a
                            // value of 4096 with a segmentContentPosition of 52 gives 4148.
                            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
                            21432 -> {
                                val mode = value.toInt()
                                parser.assertInTrackEntry(id)
                                // Only the modes 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3; any
                                // other mode leaves stereoMode as it was.
                                when (mode) {
                                    0 -> parser.currentTrack.stereoMode = 0
                                    1 -> parser.currentTrack.stereoMode = 2
                                    3 -> parser.currentTrack.stereoMode = 1
                                    15 -> parser.currentTrack.stereoMode = 3
                                }
                            }
                            21680 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayWidth = value.toInt()
                            }
                            21682 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayUnit = value.toInt()
                            }
                            21690 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayHeight = value.toInt()
                            }
                            21930 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.flagForced = value == 1L
                            }
                            21938 -> {
                                parser.assertInTrackEntry(id)
                                val currentTrack = parser.currentTrack
                                // A bits-per-channel value also marks the track as carrying color
                                // info.
                                currentTrack.hasColorInfo = true
                                currentTrack.bitsPerChannel = value.toInt()
                            }
                            21998 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxBlockAdditionId = value.toInt()
                            }
                            22186 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.codecDelayNs = value
                            }
                            22203 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.seekPreRollNs = value
                            }
                            25188 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.audioBitDepth = value.toInt()
                            }
                            30114 -> parser.blockGroupDiscardPaddingNs = value
                            30321 -> {
                                parser.assertInTrackEntry(id)
                                // Projection types 0 to 3 are copied as they are; other values
                                // leave projectionType unchanged.
                                when (value.toInt()) {
                                    0 -> parser.currentTrack.projectionType = 0
                                    1 -> parser.currentTrack.projectionType = 1
                                    2 -> parser.currentTrack.projectionType = 2
                                    3 -> parser.currentTrack.projectionType = 3
                                }
                            }
                            2352003 -> {
                                parser.assertInTrackEntry(id)
                                // toInt keeps the low 32 bits, so a duration above Int.MAX_VALUE
                                // ns (about 2.1 s) wraps.
                                parser.currentTrack.defaultSampleDurationNs = value.toInt()
                            }
                            2807729 -> parser.timecodeScale = value
                            21945 -> {
                                parser.assertInTrackEntry(id)
                                when (value.toInt()) {
                                    // Range 1 is stored as 2 and range 2 as 1; other values leave
                                    // colorRange unchanged.
                                    1 -> parser.currentTrack.colorRange = 2
                                    2 -> parser.currentTrack.colorRange = 1
                                }
                            }
                            21946 -> {
                                parser.assertInTrackEntry(id)
                                val colorTransfer = androidx.media3.common.ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                                // -1 means the ISO code has no matching color transfer, and in
                                // that case the field is left unchanged.
                                if (colorTransfer != -1) {
                                    parser.currentTrack.colorTransfer = colorTransfer
                                }
                            }
                            21947 -> {
                                parser.assertInTrackEntry(id)
                                // hasColorInfo is set even when the primaries map to no color
                                // space.
                                parser.currentTrack.hasColorInfo = true
                                val colorSpace = androidx.media3.common.ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                                if (colorSpace != -1) {
                                    parser.currentTrack.colorSpace = colorSpace
                                }
                            }
                            21948 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxContentLuminance = value.toInt()
                            }
                            21949 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
                            }
                            else -> {}
                        }
                    } else if (value != 1L) {
                        throw androidx.media3.common.ParserException.createForMalformedContainer(
                            "ContentEncodingScope $value not supported",
                            null
                        )
                    }
                } else if (value != 0L) {
                    throw androidx.media3.common.ParserException.createForMalformedContainer(
                        "ContentEncodingOrder $value not supported",
                        null
                    )
                }
            }
            else -> {
                // Mirrors the branch above for the ExoPlayer 2 parser, using that library's
                // ColorInfo mapping. Unlike the branch above, bits per channel (21938) has no case
                // here and falls among the ignored ids.
                val parser = wrapped as LegacyMkvParser
                if (id != 20529) {
                    if (id != 20530) {
                        when (id) {
                            131 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.type = value.toInt()
                            }
                            136 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.flagDefault = value == 1L
                            }
                            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
                            159 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.channelCount = value.toInt()
                            }
                            176 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.width = value.toInt()
                            }
                            179 -> {
                                parser.assertInCues(id)
                                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
                            }
                            186 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.height = value.toInt()
                            }
                            215 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.number = value.toInt()
                            }
                            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
                            238 -> parser.blockAdditionalId = value.toInt()
                            241 -> if (!parser.seenClusterPositionForCurrentCuePoint) {
                                parser.assertInCues(id)
                                parser.cueClusterPositions.add(value)
                                parser.seenClusterPositionForCurrentCuePoint = true
                            }
                            251 -> parser.blockHasReferenceBlock = true
                            16871 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.blockAddIdType = value.toInt()
                            }
                            16980 -> if (value != 3L) {
                                throw ParserException.createForMalformedContainer(
                                    "ContentCompAlgo $value not supported",
                                    null
                                )
                            }
                            17029 -> if (value < 1L || value > 2L) {
                                throw ParserException.createForMalformedContainer(
                                    "DocTypeReadVersion $value not supported",
                                    null
                                )
                            }
                            17143 -> if (value != 1L) {
                                throw ParserException.createForMalformedContainer(
                                    "EBMLReadVersion $value not supported",
                                    null
                                )
                            }
                            18401 -> if (value != 5L) {
                                throw ParserException.createForMalformedContainer(
                                    "ContentEncAlgo $value not supported",
                                    null
                                )
                            }
                            18408 -> if (value != 1L) {
                                throw ParserException.createForMalformedContainer(
                                    "AESSettingsCipherMode $value not supported",
                                    null
                                )
                            }
                            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
                            21432 -> {
                                val mode = value.toInt()
                                parser.assertInTrackEntry(id)
                                when (mode) {
                                    0 -> parser.currentTrack.stereoMode = 0
                                    1 -> parser.currentTrack.stereoMode = 2
                                    3 -> parser.currentTrack.stereoMode = 1
                                    15 -> parser.currentTrack.stereoMode = 3
                                }
                            }
                            21680 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayWidth = value.toInt()
                            }
                            21682 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayUnit = value.toInt()
                            }
                            21690 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.displayHeight = value.toInt()
                            }
                            21930 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.flagForced = value == 1L
                            }
                            21998 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxBlockAdditionId = value.toInt()
                            }
                            22186 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.codecDelayNs = value
                            }
                            22203 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.seekPreRollNs = value
                            }
                            25188 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.audioBitDepth = value.toInt()
                            }
                            30114 -> parser.blockGroupDiscardPaddingNs = value
                            30321 -> {
                                parser.assertInTrackEntry(id)
                                when (value.toInt()) {
                                    0 -> parser.currentTrack.projectionType = 0
                                    1 -> parser.currentTrack.projectionType = 1
                                    2 -> parser.currentTrack.projectionType = 2
                                    3 -> parser.currentTrack.projectionType = 3
                                }
                            }
                            2352003 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.defaultSampleDurationNs = value.toInt()
                            }
                            2807729 -> parser.timecodeScale = value
                            21945 -> {
                                parser.assertInTrackEntry(id)
                                when (value.toInt()) {
                                    1 -> parser.currentTrack.colorRange = 2
                                    2 -> parser.currentTrack.colorRange = 1
                                }
                            }
                            21946 -> {
                                parser.assertInTrackEntry(id)
                                val colorTransfer = LegacyColorMapper.isoTransferCharacteristicsToColorTransfer(value.toInt())
                                if (colorTransfer != -1) {
                                    parser.currentTrack.colorTransfer = colorTransfer
                                }
                            }
                            21947 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.hasColorInfo = true
                                val colorSpace = LegacyColorMapper.isoColorPrimariesToColorSpace(value.toInt())
                                if (colorSpace != -1) {
                                    parser.currentTrack.colorSpace = colorSpace
                                }
                            }
                            21948 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxContentLuminance = value.toInt()
                            }
                            21949 -> {
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
                            }
                            else -> {}
                        }
                    } else if (value != 1L) {
                        throw ParserException.createForMalformedContainer(
                            "ContentEncodingScope $value not supported",
                            null
                        )
                    }
                } else if (value != 0L) {
                    throw ParserException.createForMalformedContainer(
                        "ContentEncodingOrder $value not supported",
                        null
                    )
                }
            }
        }
    }

    override fun release(dispatcher: DrmEventDispatcher?) {
    }

    /**
     * No secure decoder is required, whatever the MIME type.
     */
    override fun requiresSecureDecoder(value: String): Boolean {
        return false
    }

    /**
     * Fetches the OpenID discovery document and then the key set at its jwksUri, both through the
     * fetcher's HTTP client, and builds an elliptic-curve public key for the entry whose key id
     * matches the header's. It returns null when either fetch fails, when no entry matches, or
     * when the key factory rejects the algorithm or key spec. It throws a jjwt SecurityException
     * when the header's algorithm is not elliptic-curve.
     */
    fun fetchSigningKey(header: JwsHeader): ECPublicKey? {
        val fetcher = wrapped as SigningKeyFetcher
        val discoveryUri = Uri.parse(fetcher.discoveryUrl)
        val httpClient = fetcher.httpClient
        val emptyMap = Collections.emptyMap<String, String>()
        val discoveryResult = httpClient.a(discoveryUri, emptyMap, emptyMap, SigningKeyFetcher.discoveryParser)
        if (!discoveryResult.isSuccess()) {
            discoveryResult.toString()
        }
        // A failed discovery becomes an error result with the same code and data, so one success
        // check below covers both fetches.
        val keySetResult = if (!discoveryResult.isSuccess()) {
            ApiResult.error(discoveryResult.responseCode, discoveryResult.errorData)
        } else {
            val result = httpClient.a(
                Uri.parse((discoveryResult.getResponseData() as DiscoveryDocument).jwksUri),
                emptyMap,
                emptyMap,
                SigningKeyFetcher.keySetParser
            )
            if (!result.isSuccess()) {
                result.toString()
            }
            result
        }
        if (!keySetResult.isSuccess()) {
            return null
        }
        val keySet = keySetResult.getResponseData() as PublicKeySet
        val keyId = header.keyId
        // TextUtils.equals treats two nulls as equal, so a header without a key id matches an
        // entry without one. Otherwise the first entry with the same id is used.
        val key = (keySet.keys as Iterable<*>).firstOrNull {
            TextUtils.equals((it as PublicKeyEntry).keyId, keyId)
        } as PublicKeyEntry? ?: return null
        val algorithm = header.algorithm
        // The algorithm is checked only after a matching key is found, so a missing key returns
        // null even when the header's algorithm is unsupported.
        if (!SignatureAlgorithm.forName(algorithm).isEllipticCurve) {
            throw io.jsonwebtoken.security.SecurityException(
                androidx.compose.foundation.layout.n1.d('\'', "Unsupported signature algorithm '", algorithm)
            )
        }
        val x64 = key.x
        val curve = key.curve
        // x and y are base64url. BigInteger(1, ...) reads them as unsigned big-endian, so a
        // leading byte 0xFF counts as 255 rather than making the coordinate negative.
        val xBytes = Base64.decode(x64, Base64.URL_SAFE)
        val xBigInt = BigInteger(1, xBytes)
        val yBytes = Base64.decode(key.y, Base64.URL_SAFE)
        val yBigInt = BigInteger(1, yBytes)
        return try {
            val keyFactory = KeyFactory.getInstance("")
            val ecPoint = ECPoint(xBigInt, yBigInt)
            // The curve's parameters come from the named-curve table by the key's curve name, and
            // the spec keeps that name together with the curve, generator and order.
            val parameterSpec = CurveTable.getParameterSpec(curve)
            val curveSpec = NamedCurveSpec(curve, parameterSpec.curve, parameterSpec.g, parameterSpec.n)
            keyFactory.generatePublic(ECPublicKeySpec(ecPoint, curveSpec)) as ECPublicKey
        } catch (e1: NoSuchAlgorithmException) {
            key.toString()
            null
        } catch (e2: InvalidKeySpecException) {
            key.toString()
            null
        }
    }

    override fun resolveSigningKey(header: JwsHeader, content: ByteArray?): Key? {
        return fetchSigningKey(header)
    }

    companion object {
        @JvmField
        @Volatile
        var bouncyCastleProvider: BouncyCastleProvider? = null

        /**
         * Returns the string under key, or an empty string when getString throws JSONException,
         * for example when the key is missing.
         */
        @JvmStatic
        fun getStringOrEmpty(key: String, json: JSONObject): String {
            return try {
                json.getString(key)
            } catch (e: JSONException) {
                ""
            }
        }

        /**
         * Opens the app's Room database, registering three DatabaseMigration objects one call at a
         * time in the order shown.
         */
        private fun buildAppDatabase(context: Context): AppDatabase {
            val migration_1_2 = DatabaseMigration(7, 8, 1)
            val migration_2_3 = DatabaseMigration(9, 10, 2)
            val migration_3_4 = DatabaseMigration(10, 11, 0)
            val packageName = context.packageName
            val builder = androidx.room.Room.databaseBuilder(context, AppDatabase::class.java, packageName + "")
            builder.addMigrations(migration_1_2)
            builder.addMigrations(migration_2_3)
            builder.addMigrations(migration_3_4)
            // Where no migration path is given, or on a downgrade, the tables are rebuilt empty.
            builder.fallbackToDestructiveMigration()
            return builder.build() as AppDatabase
        }

        /**
         * Builds the wrapped object for the Int constructor. Type 7 yields a security Provider, 10
         * an empty Vector for addItem and getElement, 13 a SizedBuffer of 11, and 21 an OkHttp
         * RealConnectionPool that keeps up to 5 idle connections for 5 minutes. Any other type
         * yields the alphabet byte array, which encodeBase64 reads as its table.
         */
        private fun createForType(type: Int): Any? {
            return when (type) {
                7 -> {
                    // A provider registered with Security is preferred. Otherwise the cached
                    // BouncyCastleProvider is used, and only when that is also null is a new one
                    // created and cached. The new provider is kept in the companion, not
                    // registered with Security.
                    val provider: Provider?
                    if (Security.getProvider("") != null) {
                        provider = Security.getProvider("")
                    } else if (bouncyCastleProvider != null) {
                        provider = bouncyCastleProvider
                    } else {
                        bouncyCastleProvider = BouncyCastleProvider()
                        provider = bouncyCastleProvider
                    }
                    provider
                }
                10 -> Vector<Any?>()
                13 -> SizedBuffer(11)
                21 -> okhttp3.internal.connection.RealConnectionPool(okhttp3.internal.concurrent.TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
                else -> {
                    val alphabet = byteArrayOf()
                    val decodingTable = ByteArray(128)
                    for (i in 0 until 128) {
                        decodingTable[i] = -1
                    }
                    for (i in alphabet.indices) {
                        decodingTable[alphabet[i].toInt()] = i.toByte()
                    }
                    alphabet
                }
            }
        }

        /**
         * Connects emoji handling to the EditText. The field and a new EmojiInputWatcher are
         * stored on the helper's fields, the watcher is attached to the field, and the field's
         * editable factory is set to one shared EditableFactoryHolder.
         */
        private fun createEditTextHelper(editText: EditText): Any {
            val helper = io.reactivex.internal.operators.single.j()
            helper.a = editText
            val watcher = EmojiInputWatcher(editText)
            helper.b = watcher
            editText.addTextChangedListener(watcher)
            // Double-checked creation: the outer check skips the lock once the holder exists, and
            // the inner check under the lock stops two first callers from each creating one.
            if (EditableFactoryHolder.instance == null) {
                synchronized(EditableFactoryHolder.lock) {
                    if (EditableFactoryHolder.instance == null) {
                        val factory = EditableFactoryHolder()
                        try {
                            // Loads the class with initialize set to false, so its static
                            // initializer does not run. If loading fails, changeWatcherClass is
                            // left as it was and the holder is still published.
                            EditableFactoryHolder.changeWatcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                EditableFactoryHolder::class.java.classLoader
                            )
                        } catch (ignored: Throwable) {
                            // The change watcher class is optional.
                        }
                        EditableFactoryHolder.instance = factory
                    }
                }
            }
            // Every EditText set up here gets the same shared factory instance.
            editText.setEditableFactory(EditableFactoryHolder.instance)
            return helper
        }
    }
}
