/*
 * Turns a stored target object and an integer kind into a zero-argument function whose result
 * depends entirely on that kind. Each call to invoke casts the target to the type its branch
 * expects and then does one job with it: delegating to a static helper, building a click listener
 * or a ViewModel, measuring something, reading cached hot words, saving state into a Bundle, or
 * changing the target's state. Both values are set at construction and never change, so repeated
 * calls run the same branch on the same object.
 */
package com.unity3d.ads.core.data.datasource

import app.dispatch.DispatchingConsumer
import app.dispatch.ResponseWrapper
import app.dispatch.ErrorHandler as RxErrorHandler
import androidx.compose.runtime.snapshots.p_2
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality
import app.callbacks.ChannelIdFactory
import app.account.ViewModelFactory
import app.home.epoxy.GenresItemClickListener
import app.home.epoxy.HorizontalScrollerClickListener
import animation.BindingFragment
import app.repository.BookRepository2
import app.home.more.HomeMoreFragment
import app.home.more.RecommendViewModel
import bindemail.BindEmailFragment
import bindemail.EmailBindViewModel
import g0.SavedStateSource
import g0.SavedValueHolder
import app.email.ChangeEmailFragment
import app.email.EmailViewModel as ChangeEmailViewModel
import group.deny.ad.core.database.AppDatabase_Impl
import group.mix.ad.fragment.InterstitialAdMobActivity
import app.settings.email.EmailViewModel
import app.settings.email.ResetPwdFragment
import app.media.item.ReaderStyle
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import app.login.ui.EmailLoginFragment
import app.login.ui.LoginViewModel
import ralsavio.RalsaVioRepository
import jo.TextDrawer
import lj.BookApi
import dao.AdConfigDao
import m5.OwnerLifecycleObserver
import m5.ScopedLifecycleOwner
import app.ranking.RankingMoreFragment
import app.ranking.RankingMoreViewModel
import net.lorrefen.freenovel.app.home.epoxy_models.GenresItem
import net.lorrefen.freenovel.app.home.epoxy_models.HorizontalScroller

/**
 * A target whose type does not match what its kind expects is accepted here and only fails with a
 * ClassCastException when invoke runs.
 */
class SwitchingProvider(
    @JvmField val target: Any?,
    kind: Int
) : () -> Any? {

    @JvmField val kind: Int = kind

    override fun invoke() : Any? {
        // Kinds 0 through 28 each have their own branch; every other value, negatives included,
        // falls to the else branch and is treated as a RankingMoreFragment.
        when (kind) {
        0 -> return AndroidAdQualityVersionDataSource.a(target as NoClassDefFoundError);
        1 -> return AndroidAdQualityVersionDataSource.b(target as ClassNotFoundException);
        2 -> return AndroidAdQualityVersionDataSource.d(target as NoSuchMethodError);
        3 -> return AndroidAdQualityVersionDataSource.c(target as AndroidAdQualityVersionDataSource);
        4 -> return AndroidGoogleAppIdDataSource.a(target as AndroidGoogleAppIdDataSource);
        5 -> return UniversalRequestDataStoreProvider.a(target as UniversalRequestDataStoreProvider);
        6 -> return AndroidDiagnosticEventRepository.b(target as AndroidDiagnosticEventRepository);
        7 -> return AndroidMediationRepository.a(target as AndroidMediationRepository);
        8 -> return AndroidInitializeAdQuality.a(target as Throwable);
        9 -> return GenresItemClickListener(target as GenresItem);
        10 -> return HorizontalScrollerClickListener(target as HorizontalScroller);
        // Screen width in pixels as a Float; requireContext throws if the fragment is not attached
        // to a context.
        11 -> return (target as BindingFragment<*>).requireContext().resources.displayMetrics.widthPixels.toFloat();
        12 -> {
                  val repository = target as BookRepository2
                  val store = repository.store
                  val sectionId = store.cacheStore.sectionId()
                  val cache = store.cacheStore
                  // Keys are per section: a sectionId of 3 gives "hot_words_3" for the JSON and
                  // "hot_words_3:time" for the timestamp read below.
                  val cacheKey = "hot_words_$sectionId"
                  val cachedJson = cache.getString(cacheKey, "")
                  // A blank cache yields time 0 and no keywords, and that zero time forces a
                  // refresh in the check below.
                  val (cachedTime, cachedKeywords) = if (cachedJson.isBlank()) {
                      Pair(0L, emptyList<Any?>())
                  } else {
                      // Copies every element of the stored JSON array into a list, in order;
                      // malformed JSON throws a JSONException here.
                      val keywords = org.json.JSONArray(cachedJson).let { words -> List(words.length()) { words.get(it) } }
                      val time = cache.getLong(0L, "$cacheKey:time")
                      Pair(time, keywords ?: emptyList<Any?>())
                  }
                  // Refresh the cached hot words in the background when missing or expired.
                  if (cachedTime == 0L || System.currentTimeMillis() - cachedTime > repository.cacheDuration) {
                      // The request maps the response to its words and is chained with the save
                      // step before being started with f(); this branch still returns the list
                      // read from the cache above, not the fetched one.
                      val hotWordsCall = (store.remoteApi.b as BookApi).getHotSearchWords().map { it.words }
                      val saveHotWords = p_2(sectionId, 2, repository)
                      val onSuccess = saveHotWords
                      val cachingCall = e_2(hotWordsCall, onSuccess, 1)
                      val errorHandler = RxErrorHandler
                      val consumer = DispatchingConsumer(ResponseWrapper(1), 2)
                      f_2(cachingCall, consumer, 1).f()
                  }
                  // Removes any keyword containing either word in any letter case, so "Sexy
                  // Novels" is dropped; a non-String element throws a ClassCastException.
                  return cachedKeywords.filterNot { (it as String).contains("(?i)(erotic|sex)".toRegex()) }
                  }
        13 -> {
                  val fragment = target as HomeMoreFragment
                  val mID = fragment.tjId
                  // A null tjId is rejected before any ViewModel is created.
                  if (mID == null) {
                      throw UninitializedPropertyAccessException("lateinit property mID has not been initialized")
                  }
                  // Scoped to the fragment, so the RecommendViewModel lasts as long as this
                  // fragment's ViewModel store.
                  return ViewModelProvider( fragment, ChannelIdFactory(mID, 1)).get(RecommendViewModel::class.java)
              }
        14 -> return (target as BindEmailFragment).let {
                  val activity = it.requireActivity()
                  // Scoped to the activity, so fragments in the same activity share one
                  // EmailBindViewModel; kinds 17 and 19 follow the same pattern with other factory
                  // arguments.
                  ViewModelProvider(activity, ViewModelFactory(1)).get(
                      EmailBindViewModel::class.java)
              }
        15 -> {
                  val holder = target as SavedValueHolder
                  val saver = holder.saver
                  val value = holder.value
                  // A null value stops here with an IllegalArgumentException, so the saver is
                  // never called with null.
                  if (value == null) {
                      throw IllegalArgumentException("Value should be initialized")
                  }
                  return saver.save(holder, value)
              }
        16 -> {
                  val source = target as SavedStateSource
                  val map: Map<*, *> = emptyMap<String, Any?>()
                  val pairs = if (map.isEmpty()) {
                      arrayOf<Pair<String, Any?>>()
                  } else {
                      map.entries.map { Pair(it.key as String, it.value) }.toTypedArray()
                  }
                  val bundle = bundleOf(*pairs)
                  source.state.saveTo(bundle)
                  // Returns null when saveTo wrote nothing, so callers receive either a non-empty
                  // Bundle or null.
                  return if (!bundle.isEmpty) bundle else null
              }
        17 -> return (target as ChangeEmailFragment).let {
                  val activity = it.requireActivity()
                  ViewModelProvider(activity, ViewModelFactory(2)).get(ChangeEmailViewModel::class.java)
        }
        // Wraps the activity's pageKey in a one-element array for the call.
        18 -> return com.bumptech.glide.c_2.e(
                  arrayOf(
                      (target as InterstitialAdMobActivity).pageKey
                  )
              );
        19 -> return (target as ResetPwdFragment).let {
                  val activity = it.requireActivity()
                  ViewModelProvider(activity, ViewModelFactory(3)).get(EmailViewModel::class.java)

        }
        20 -> {
                  val style = target as ReaderStyle
                  // Sets the bit of value 2 and keeps the others, so pendingChanges 1 becomes 3,
                  // and 3 stays 3.
                  style.pendingChanges = style.pendingChanges or 2;
                  return Unit
        }
        21 -> {
                  val emailLogin = target as EmailLoginFragment
                  return emailLogin.let {
                      // NewInstanceFactory builds LoginViewModel through its no-argument
                      // constructor, and the result is scoped to this fragment.
                      val provider =  ViewModelProvider(it, ViewModelProvider.NewInstanceFactory())
                     provider.get(LoginViewModel::class.java)
                  }
                  }
        // The scope's stored ad configs, read from the ad database (DbOperation kind 20).
        22 -> return (target as RalsaVioRepository).deps.let {
                  // Reaches the database through a chain of casts, so any step holding a different
                  // type throws a ClassCastException.
                  val database = ((it.adCache as io.reactivex.internal.operators.single.n_2).b as group.deny.highlight.ThemeCheckListener).target as group.deny.ad.core.database.AppDatabase
                  androidx.room.util.performBlocking(database.adConfigDao().db, true, false, androidx.work.impl.model.DbOperation(it.scopeId(), 20))
              };
        // Line height from the font metrics: ascent is negative, so a descent of 5 and an ascent
        // of -20 give 25.
        23 -> return ((target as TextDrawer).paint.fontMetrics.descent - (target as TextDrawer).paint.fontMetrics.ascent);
        // The target must be an array; the iterator walks its elements in index order.
        24 -> return (target as Array<*>).iterator();
        25 -> return (target as kotlin.jvm.internal.o_2).a.findJavaDeclaration();
        // Returns the target unchanged.
        26 -> return target;
        27 -> return AdConfigDao(
                 (target as AppDatabase_Impl)
             );
        28 -> {
                  val owner = target as ScopedLifecycleOwner
                  // Each invoke adds another observer, so calling this twice registers two
                  // observers on the same owner.
                  owner.lifecycle.addObserver(OwnerLifecycleObserver(owner, 0))
                  return Unit
        }
        else -> {
                  val fragment = target as RankingMoreFragment
                  val mType = fragment.mType
                  // A null mType is rejected with the same message a lateinit access would give,
                  // before the provider is built.
                  if (mType == null) {
                      throw UninitializedPropertyAccessException("lateinit property mType has not been initialized")
                  }
                  return ViewModelProvider( fragment, ChannelIdFactory(mType, 2)).get(RankingMoreViewModel::class.java)
              }
       }
    }
}
