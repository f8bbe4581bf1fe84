/*
 * Routes many unrelated callback interfaces through one class: each constructor stores a delegate
 * object in target and a kind code, and each method casts target to the type it needs before
 * acting on it. Calling a method on an instance built around a different delegate type throws
 * ClassCastException, so each instance must only receive the callbacks that match its constructor.
 * The media methods treat an array of SequenceableLoaders as one loader and build track labels
 * from Format fields using Resources strings. The Retrofit callbacks complete a CompletableFuture
 * or resume a coroutine continuation. The remaining methods handle clicks for a comment dialog or
 * a search list, return crop results, apply splash themes and feed a highlight guide.
 */
package group.deny.highlight

import config.AppConfig as AccountState
import admigrations.AdDbMigration
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.room.Room
import retrofit2.Retrofit as ApiFactory
import audionav.AudioBookNavigator
import batch.BatchListener
import batchwork.BatchQueue
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.exoplayer2.Format
import com.google.android.gms.common.api.internal.RemoteCall
import gmslocation.zzaz
import com.google.android.gms.tasks.TaskCompletionSource
import com.xm.analytics.EventTracker as SensorsTracker
import com.yalantis.ucrop.callback.BitmapCropCallback
import data.CommentDetailReplyTitle
import contextstore.ContextStore
import app.model.Comment
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.ui.R.string as ExoUiStrings
import exoui.TrackDescriptionProvider
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import functional.ValueProvider
import group.deny.ad.core.database.AppDatabase
import io.reactivex.disposables.Disposable
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.CompletableFuture
import keyspec.PublicKeySpec
import kotlinx.coroutines.CancellableContinuation as k
import mainthread.MainThreadPoster
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.comment.dialog.PendingCommentAction
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.profile.ImageUCopActivity
import net.lorrefen.freenovel.app.search.SearchResultListFragment
import net.lorrefen.freenovel.app.splash.SplashActivity
import org.json.JSONObject
import adapi.AdApiService as RemoteApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import java.util.concurrent.CompletableFuture as h_2
import io.reactivex.CompletableObserver
import splashres.SplashAttrs
import net.lorrefen.freenovel.app.tag.TagBookListActivity
import app.decoration2.OnThemeCheckedListener
import elritix.io.component.widget.RadioGroupLayout

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and
 * [target] holds the object that the calls are delegated to.
 */
open class ThemeCheckListener :
  SequenceableLoader, CompletableObserver, BatchListener, EpoxyOnItemClickListener,
  BitmapCropCallback, OnThemeCheckedListener, Callback<Any?>,
  InstallReferrerStateListener, TrackDescriptionProvider, RemoteCall<Any, Any> {
  /**
   * Chooses the branch in methods that accept more than one delegate type. Constructors without a
   * kind parameter fix it themselves, for example 11 for the API service and 21 for the key copy.
   */
  val kind: Int
  /**
   * Set exactly once in every constructor. Its runtime type must match the cast in whichever
   * method is called later.
   */
  val target: Any

  /**
   * The caller must pair kind with a matching target, for example kind 23 with a CompletableFuture
   * for the Retrofit callbacks, or 28 with a Location for accept.
   */
  constructor(target: Any, kind: Int) {
    this.kind = kind
    this.target = target
  }

  @Throws(RemoteException::class)
  override fun accept(client: Any, source: Any) {
    // Kind 28 expects target to be a Location and any other kind expects a PendingIntent. In both
    // cases the task gets a null result only after the client call returns, so an exception from
    // that call leaves the task incomplete.
    when (kind) {
      28 -> {
        val location = target as Location
        val locationClient = client as zzaz
        val completionSource = source as TaskCompletionSource<Any?>
        locationClient.zzJ(location)
        completionSource.setResult(null)
      }
      else -> {
        val pendingIntent = target as PendingIntent
        val locationClient = client as zzaz
        val completionSource = source as TaskCompletionSource<Any?>
        locationClient.zzt(pendingIntent)
        completionSource.setResult(null)
      }
    }
  }

  /**
   * Removes the reported items from the queue's task list only when finished is true; otherwise
   * the list is left untouched. Locking on queue.tasks pairs this removal with any other block
   * that locks the same list.
   */
  override fun removeItems(items: ArrayList<Any?>, finished: Boolean) {
    val queue = target as BatchQueue
    val listener = queue.listener
    items.size
    if (finished) {
      synchronized(queue.tasks) { queue.tasks.removeAll(items) }
    }
  }

  /**
   * Builds a language label, for example "en" becomes "English" and "fr" shown in French becomes
   * "Français". Role labels are then appended, and if both parts are empty the Format's own label
   * is returned, or "" when that is empty too.
   */
  fun getTrackLabel(format: Format): String {
    val language = format.language
    val label = format.label
    var displayName: String
    // "und" is the BCP 47 tag for an undetermined language, so it is handled the same as no
    // language.
    if (!TextUtils.isEmpty(language) && "und" != language) {
      val sdkInt = Util.SDK_INT
      // Locale.forLanguageTag exists from API 21 and Locale.Category.DISPLAY from API 24, so older
      // versions fall back to the constructor and the plain default locale.
      val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
      val displayLocale = if (sdkInt >= 24) {
        Locale.getDefault(Locale.Category.DISPLAY)
      } else {
        Locale.getDefault()
      }
      displayName = locale.getDisplayName(displayLocale)
      if (!TextUtils.isEmpty(displayName)) {
        try {
          // Offsetting by one code point keeps a surrogate pair together, so a supplementary first
          // character is upper-cased as a whole. An out-of-range offset leaves the name unchanged.
          val firstCodePointEnd = displayName.offsetByCodePoints(0, 1)
          displayName = displayName.substring(0, firstCodePointEnd).uppercase(displayLocale) +
            displayName.substring(firstCodePointEnd)
        } catch (e: IndexOutOfBoundsException) {
        }
      } else {
        displayName = ""
      }
    } else {
      displayName = ""
    }
    val joinedString = buildLabelString(displayName, buildRoleLabel(format))
    return if (TextUtils.isEmpty(joinedString)) {
      if (TextUtils.isEmpty(label)) "" else label!!
    } else {
      joinedString
    }
  }

  /**
   * Runs rounds until a round makes no progress. In each round, a loader is asked to load if its
   * next position equals the overall minimum or is at or before positionUs. Example with loaders
   * at 5 and 9 and positionUs 3: only the loader at 5 runs. If it then reports 12, the next
   * minimum is 9 and the other loader runs.
   */
  override fun continueLoading(positionUs: Long): Boolean {
    var madeProgress = false
    var madeProgressThisIteration: Boolean
    do {
      val nextLoadPositionUs = getNextLoadPositionUs()
      // Long.MIN_VALUE means that no loader has anything left to load, so the progress made so far
      // is returned.
      if (nextLoadPositionUs == Long.MIN_VALUE) {
        return madeProgress
      }
      val loaders = target as Array<SequenceableLoader>
      madeProgressThisIteration = false
      for (loader in loaders) {
        val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
        if (loaderNextLoadPositionUs == nextLoadPositionUs ||
          (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
        ) {
          madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
        }
      }
      madeProgress = madeProgress or madeProgressThisIteration
    } while (madeProgressThisIteration)
    return madeProgress
  }

  /**
   * Tests the role flag bits in order and joins each matching string through buildLabelString, so
   * several set bits give one combined list. The last test matches either bit in 0x440 and returns
   * straight away.
   */
  fun buildRoleLabel(format: Format): String {
    val resources = target as Resources
    val roleFlags = format.roleFlags
    var roleLabel: String
    if ((roleFlags and 2) != 0) {
      roleLabel = resources.getString(ExoUiStrings.exo_track_role_alternate)
    } else {
      roleLabel = ""
    }
    if ((roleFlags and 4) != 0) {
      roleLabel = buildLabelString(roleLabel, resources.getString(ExoUiStrings.exo_track_role_supplementary))
    }
    if ((roleFlags and 8) != 0) {
      roleLabel = buildLabelString(roleLabel, resources.getString(ExoUiStrings.exo_track_role_commentary))
    }
    if ((roleFlags and 0x440) != 0) {
      return buildLabelString(roleLabel, resources.getString(ExoUiStrings.exo_track_role_closed_captions))
    }
    return roleLabel
  }

  /**
   * Only valid for instances made by the Fragment or ViewGroup constructors, which wrap a
   * HighlightGuide.
   */
  override fun flushPending() {
    (target as HighlightGuide).flush()
  }

  /**
   * Takes the smallest buffered position, skipping loaders that report Long.MIN_VALUE. For
   * example, 4000, MIN_VALUE and 2500 give 2500. An empty array, or one where every loader is
   * skipped, gives Long.MIN_VALUE.
   */
  override fun getBufferedPositionUs(): Long {
    val loaders = target as Array<SequenceableLoader>
    var minPositionUs = Long.MAX_VALUE
    for (loader in loaders) {
      val bufferedPositionUs = loader.getBufferedPositionUs()
      if (bufferedPositionUs != Long.MIN_VALUE) {
        minPositionUs = Math.min(minPositionUs, bufferedPositionUs)
      }
    }
    if (minPositionUs == Long.MAX_VALUE) {
      return Long.MIN_VALUE
    }
    return minPositionUs
  }

  /**
   * Same minimum rule as getBufferedPositionUs, applied to next load positions. continueLoading
   * depends on this to find the loader that is furthest behind.
   */
  override fun getNextLoadPositionUs(): Long {
    val loaders = target as Array<SequenceableLoader>
    var minPositionUs = Long.MAX_VALUE
    for (loader in loaders) {
      val nextLoadPositionUs = loader.getNextLoadPositionUs()
      if (nextLoadPositionUs != Long.MIN_VALUE) {
        minPositionUs = Math.min(minPositionUs, nextLoadPositionUs)
      }
    }
    if (minPositionUs == Long.MAX_VALUE) {
      return Long.MIN_VALUE
    }
    return minPositionUs
  }

  override fun onFailure(call: Call<Any?>, t: Throwable) {
    // Kind 23 fails the CompletableFuture with the throwable. Any other kind resumes the coroutine
    // with it as a failure, so in that case target must be a continuation.
    when (kind) {
      23 -> (target as h_2<Any?>).completeExceptionally(t)
      else -> (target as k<Any?>).resumeWith(Result.failure(t))
    }
  }

  /**
   * Returns true as soon as any loader reports loading. An empty array gives false.
   */
  override fun isLoading(): Boolean {
    val loaders = target as Array<SequenceableLoader>
    for (loader in loaders) {
      if (loader.isLoading()) {
        return true
      }
    }
    return false
  }

  /**
   * Type 2 is video and type 1 is audio, matching what the fallback below assigns from codec MIME
   * types. Video joins role, resolution and bitrate. Audio joins the language label, channel
   * layout and bitrate. Any other type uses the language label alone.
   */
  override fun buildTrackDescription(format: Format): String {
    val resources = target as Resources
    val sampleMimeType = format.sampleMimeType
    val bitrate = format.bitrate
    val channelCount = format.channelCount
    val height = format.height
    val width = format.width
    val codecs = format.codecs
    var trackType = MimeTypes.getTrackType(sampleMimeType)
    // Without a known MIME type, infer the track type from the codecs and the format values.
    if (trackType == -1) {
      // Codecs are searched for a video codec first and only then for an audio codec, and the
      // first match decides. For example, "avc1.64001f, mp4a.40.2" finds the video codec and gives
      // type 2.
      var videoMimeType: String? = null
      if (codecs != null) {
        val codecList = if (TextUtils.isEmpty(codecs)) {
          emptyList<String>()
        } else {
          codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
        }
        for (codec in codecList) {
          val mimeType = MimeTypes.getMediaMimeType(codec)
          if (mimeType != null && MimeTypes.isVideo(mimeType)) {
            videoMimeType = mimeType
            break
          }
        }
      }
      if (videoMimeType == null) {
        var audioMimeType: String? = null
        if (codecs != null) {
          val codecList = if (TextUtils.isEmpty(codecs)) {
            emptyList<String>()
          } else {
            codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
          }
          for (codec in codecList) {
            val mimeType = MimeTypes.getMediaMimeType(codec)
            if (mimeType != null && MimeTypes.isAudio(mimeType)) {
              audioMimeType = mimeType
              break
            }
          }
        }
        if (audioMimeType == null) {
          // With no codec match, any known width or height means video, and any known channel
          // count or sample rate means audio. If none is known, the type stays unknown (-1).
          if (width != -1 || height != -1) {
            trackType = 2
          } else if (channelCount == -1 && format.sampleRate == -1) {
            trackType = -1
          } else {
            trackType = 1
          }
        } else {
          trackType = 1
        }
      } else {
        trackType = 2
      }
    }
    val description: String
    // Bitrate is in bits per second, and dividing by 1E06f turns it into Mbps, for example 2500000
    // becomes 2.5.
    if (trackType == 2) {
      description = buildLabelString(
        buildRoleLabel(format),
        if (width != -1 && height != -1) {
          resources.getString(ExoUiStrings.exo_track_resolution, width, height)
        } else {
          ""
        },
        if (bitrate != -1) resources.getString(ExoUiStrings.exo_track_bitrate, bitrate / 1E06f) else ""
      )
    } else if (trackType == 1) {
      description = buildLabelString(
        getTrackLabel(format),
        if (channelCount != -1 && channelCount >= 1) {
          // 6 and 7 channels both map to 5.1, and 8 maps to 7.1. Counts from 3 to 5 and above 8
          // use the generic surround label. A count of 0 adds nothing.
          when (channelCount) {
            1 -> resources.getString(ExoUiStrings.exo_track_mono)
            2 -> resources.getString(ExoUiStrings.exo_track_stereo)
            6, 7 -> resources.getString(ExoUiStrings.exo_track_surround_5_point_1)
            8 -> resources.getString(ExoUiStrings.exo_track_surround_7_point_1)
            else -> resources.getString(ExoUiStrings.exo_track_surround)
          }
        } else {
          ""
        },
        if (bitrate != -1) resources.getString(ExoUiStrings.exo_track_bitrate, bitrate / 1E06f) else ""
      )
    } else {
      description = getTrackLabel(format)
    }
    // An empty description, for example a track of unknown type with no language or label, falls
    // back to the unknown-track string.
    return if (description.length == 0) resources.getString(ExoUiStrings.exo_track_unknown) else description
  }

  /**
   * A single TypedValue is reused, so each resolveAttribute call overwrites the previous result.
   * Only the animated icon lookup uses its result here, to load the drawable. The same object is
   * then passed to applyPostSplashTheme.
   */
  fun applySplashTheme() {
    val typedValue = TypedValue()
    val context: Context = target as SplashActivity
    val theme = context.theme
    theme.resolveAttribute(SplashAttrs.windowSplashScreenBackground, typedValue, true)
    if (theme.resolveAttribute(SplashAttrs.windowSplashScreenAnimatedIcon, typedValue, true)) {
      androidx.core.content.ContextCompat.getDrawable(context, typedValue.resourceId)
    }
    theme.resolveAttribute(SplashAttrs.splashScreenIconSize, typedValue, true)
    applyPostSplashTheme(theme, typedValue)
  }

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    // Kind 23 completes the future with the body, which may be null, or fails it with an
    // HttpException for a non-2xx response. Other kinds resume the continuation instead.
    when (kind) {
      23 -> {
        val future: CompletableFuture<Any?> = target as h_2<Any?>
        if (response.isSuccessful) {
          future.complete(response.body())
        } else {
          future.completeExceptionally(HttpException(response))
        }
      }
      else -> {
        val continuation = target as k<Any?>
        if (response.isSuccessful) {
          val body = response.body()
          if (body == null) {
            // A successful response with a null body becomes a KotlinNullPointerException. The
            // service interface and method named in its message are read from the Invocation tag
            // that Retrofit puts on the request.
            val invocation = call.request().tag(Invocation::class.java)!!
            val service = invocation.service()
            val method = invocation.method()
            continuation.resumeWith(
              Result.failure(
                KotlinNullPointerException(
                  "Response from " + service.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                )
              )
            )
          } else {
            continuation.resumeWith(Result.success(body))
          }
        } else {
          continuation.resumeWith(Result.failure(HttpException(response)))
        }
      }
    }
  }

  /**
   * Skips empty items and folds the rest pairwise through the exo_item_list format, so three items
   * nest as format(format(a, b), c). If no item is non-empty it returns "", and target is only
   * read once two items are non-empty.
   */
  fun buildLabelString(vararg items: String): String {
    var combinedString = ""
    for (item in items) {
      if (item.length > 0) {
        if (TextUtils.isEmpty(combinedString)) {
          combinedString = item
        } else {
          combinedString = (target as Resources).getString(ExoUiStrings.exo_item_list, combinedString, item)
        }
      }
    }
    return combinedString
  }

  /**
   * Target must be the reader created by the InputStream constructor. The array taken from its
   * byte buffer is appended to the shared pool's arrays.
   */
  fun releaseBuffer() {
    val reader = target as kotlinx.serialization.json.internal.j
    val pool = kotlinx.serialization.json.internal.e_2.shared
    val bytes = reader.byteBuffer.array()
    synchronized(pool) {
      val pooledSize = pool.bytesTotal
      // The buffer goes back to the shared pool only while the pooled total stays under the d_2.maxBytesInPool
      // limit; otherwise it is dropped. The lock is needed because the pool is shared.
      if (bytes.size + pooledSize < kotlinx.serialization.json.internal.d_2.maxBytesInPool) {
        // The total grows by half the array size, while the limit check above uses the full size.
        pool.bytesTotal = pooledSize + bytes.size / 2
        pool.arrays.addLast(bytes)
      }
    }
  }

  /**
   * The provider is invoked immediately, so its current value is captured now and not at the time
   * the guide shows.
   */
  fun addHighlight(provider: ValueProvider) {
    val guide = target as HighlightGuide
    // Nothing is queued while the guide is showing.
    if (guide.showing) {
      return
    }
    guide.items.add(com.bumptech.glide.c_2.singletonList(provider.invoke()))
  }

  override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
    val activity = target as ImageUCopActivity
    // The crop is cut at the target aspect ratio, so the cropped size gives it.
    val targetAspectRatio = imageWidth.toFloat() / imageHeight
    // Result code 2 and these extra keys are what the receiving screen reads. For example, a
    // 1200×800 crop sends a ratio of 1.5, while a zero height would give an infinite or NaN ratio.
    activity.setResult(
      2,
      Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri)
        .putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio)
        .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
        .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
    )
    activity.finish()
  }

  override fun onClick(type: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
    // Kind 14 serves the comment dialog, and any other kind serves the search results fragment.
    when (kind) {
      14 -> {
        val dialog = target as CommentDialogFragment2
        // Type 2 carries a pair of position and Comment for an action that needs both network and
        // login. Type 45 with a reply-title item changes the sort order.
        if (type != 2) {
          if (type == 45 && data is CommentDetailReplyTitle) {
            val viewModel = dialog.viewModel
            val sortType = data.type
            // Resetting the page before changing the sort makes loadComments start from the first
            // page in the new order.
            viewModel.page = 0
            viewModel.sortOrder = sortType
            viewModel.loadComments()
          }
        } else if (data is Pair<*, *>) {
          val position = data.first as Int
          val comment = data.second as Comment
          val context = dialog.requireContext()
          val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
          val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
          // When offline, the code shows a no-network toast and does nothing else.
          if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val action = PendingCommentAction(dialog, position, comment)
            // A positive user id counts as logged in. Otherwise the login screen opens with
            // request code 2020 and the action is not run.
            if (AccountState.userId() > 0) {
              action.invoke()
            } else {
              val loginContext = dialog.requireContext()
              dialog.startActivityForResult(Intent(loginContext, LoginActivity::class.java), 2020)
            }
          } else {
            com.bumptech.glide.c_2.showToast(dialog.requireContext(), dialog.getString(R.string.no_network))
          }
        }
      }
      else -> {
        val fragment: Fragment = target as SearchResultListFragment
        // Type 15 opens a tag book list from a pair of tag id and name. Type 12 opens an audio
        // book from a String id.
        if (type != 12) {
          if (type == 15 && data is Pair<*, *>) {
            val context = fragment.requireContext()
            val tagId = data.first as String
            TagBookListActivity.openTagBookList(context, tagId, data.second as String)
          }
        } else if (data is String) {
          val context = fragment.requireContext()
          val bookId = data
          // toInt throws NumberFormatException for a non-numeric id, which happens before any
          // navigation or tracking.
          val parsedBookId = bookId.toInt()
          AudioBookNavigator.open(context, parsedBookId)
          val properties = JSONObject()
          properties.put("book_id", bookId)
          properties.put("position", "search")
          val sensorsApi = SensorsTracker.sensorsApi
          // The audio_book_click event is skipped when no tracker API is set, but the item-click
          // event below is still sent.
          if (sensorsApi != null) {
            sensorsApi.track("audio_book_click", properties)
          }
          // Missing sensor data falls back to 0 for both indexes, null for the module name and an
          // empty trace id.
          val moduleId = sensorData?.indexInGroup ?: 0
          val itemPosition = sensorData?.indexInPage ?: 0
          val moduleName = sensorData?.recommendId
          val traceId = sensorData?.traceId ?: ""
          SensorsTracker.trackItemClick(
            moduleId, itemPosition, moduleName, "search", null, bookId,
            traceId = traceId
          )
        }
      }
    }
  }

  /**
   * Forwarded unchanged to the observer given to the completable constructor.
   */
  override fun onComplete() {
    (target as CompletableObserver).onComplete()
  }

  /**
   * Stores the error as the activity's result before finishing, so the caller gets a failure in
   * place of an output Uri.
   */
  override fun onCropFailure(t: Throwable) {
    val activity = target as ImageUCopActivity
    activity.setResultError(t)
    activity.finish()
  }

  // Errors are passed on downstream as a normal completion.
  override fun onError(e: Throwable) {
    (target as CompletableObserver).onComplete()
  }

  /**
   * A lost referrer connection is ignored, and no reconnect is attempted here.
   */
  override fun onInstallReferrerServiceDisconnected() {}

  // Nothing in the app registers this class on a RadioGroupLayout, so a theme check needs no
  // handling here.
  override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {}

  /**
   * Posts a task built from the response code and this listener to the main-thread handler. If no
   * handler is set, the result is dropped, and any throwable raised along the way is swallowed.
   */
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    try {
      val poster = MainThreadPoster.instance
      val task = androidx.viewpager2.widget.m_2(responseCode, 5, this)
      val handler = poster.handler
      if (handler != null) {
        handler.post(task)
      }
    } catch (throwable: Throwable) {
    }
  }

  /**
   * Passing the disposable on lets the downstream observer cancel the upstream subscription.
   */
  override fun onSubscribe(d: Disposable) {
    (target as CompletableObserver).onSubscribe(d)
  }

  fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
    if (theme.resolveAttribute(SplashAttrs.postSplashScreenTheme, typedValue, true)) {
      val resourceId = typedValue.resourceId
      // A resourceId of 0 means the attribute did not resolve to a resource, so the current theme
      // is kept.
      if (resourceId != 0) {
        (target as SplashActivity).setTheme(resourceId)
      }
    }
  }

  /**
   * Every loader re-evaluates its own buffer at the same playback position.
   */
  override fun reevaluateBuffer(positionUs: Long) {
    val loaders = target as Array<SequenceableLoader>
    for (loader in loaders) {
      loader.reevaluateBuffer(positionUs)
    }
  }

  /**
   * Kind 11, with target set to the implementation of the API interface that Retrofit creates.
   */
  constructor(factory: ApiFactory) {
    kind = 11
    target = factory.create(RemoteApi::class.java) as RemoteApi
  }

  /**
   * Kind 12 keeps a ContextStore. Any other kind builds the ad Room database, named after the
   * package with ".ad.db" appended.
   */
  constructor(context: Context, kind: Int) {
    this.kind = kind
    when (kind) {
      12 -> {
        target = ContextStore(context)
      }
      else -> {
        val migration2To3 = AdDbMigration(2, 3, 3)
        val migration3To4 = AdDbMigration(3, 4, 4)
        val migration4To5 = AdDbMigration(4, 5, 5)
        val migration5To6 = AdDbMigration(5, 6, 6)
        val migration6To7 = AdDbMigration(6, 7, 7)
        val migration7To8 = AdDbMigration(7, 8, 8)
        val packageName = context.packageName
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, packageName + ".ad.db")
        builder.addMigrations(migration2To3)
        builder.addMigrations(migration3To4)
        builder.addMigrations(migration4To5)
        builder.addMigrations(migration5To6)
        builder.addMigrations(migration6To7)
        builder.addMigrations(migration7To8)
        // When no registered migration path reaches the current version, Room recreates the
        // database and its stored data is lost.
        builder.fallbackToDestructiveMigration()
        target = builder.build()
      }
    }
  }

  /**
   * Checks run in order: null entries first, then the array count against spec.keyCount, then each
   * entry's length against spec.keyLength. For example, keyCount 3 with two arrays throws "wrong
   * publicKey size". Only a fully valid input reaches the copy.
   */
  constructor(spec: PublicKeySpec, publicKey: Array<ByteArray?>) {
    kind = 21
    for (i in publicKey.indices) {
      if (publicKey[i] == null) {
        throw NullPointerException("publicKey byte array == null")
      }
    }
    if (publicKey.size != spec.keyCount) {
      throw IllegalArgumentException("wrong publicKey size")
    }
    for (i in publicKey.indices) {
      if (publicKey[i]!!.size != spec.keyLength) {
        throw IllegalArgumentException("wrong publicKey format")
      }
    }
    target = com.bumptech.glide.c_2.deepCopy(publicKey)
  }

  /**
   * Kind 0 with a new guide; flushPending and addHighlight expect this target.
   */
  constructor(fragment: Fragment) {
    kind = 0
    target = HighlightGuide(fragment)
  }

  /**
   * Same as the Fragment constructor, with the guide built around a view group.
   */
  constructor(group: ViewGroup) {
    kind = 0
    target = HighlightGuide(group)
  }

  /**
   * The source is not stored. Only the observer is kept, as the target for the forwarding methods.
   */
  constructor(source: io.reactivex.internal.operators.completable.d_2, observer: CompletableObserver) {
    kind = 4
    target = observer
  }

  /**
   * Kind 27; the track label and description methods require target to be Resources.
   */
  constructor(resources: Resources) {
    kind = 27
    target = resources
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 20 gives a LinkedHashSet and 22 a HashMap. Any other kind gets a new BehaviorSubject.
    when (kind) {
      20 -> target = LinkedHashSet<Any?>()
      22 -> target = HashMap<Any?, Any?>()
      else -> target = io.reactivex.subjects.BehaviorSubject.create<Any?>()
    }
  }

  /**
   * Kind 8. The stream and UTF-8 charset go into the reader type that releaseBuffer later casts
   * target back to.
   */
  constructor(stream: InputStream) {
    kind = 8
    target = kotlinx.serialization.json.internal.j(stream, Charsets.UTF_8)
  }
}
