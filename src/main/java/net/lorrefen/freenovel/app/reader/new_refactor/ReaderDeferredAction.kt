/*
 * Serves as a single Function0 for the reader fragment, with actionId choosing which body runs.
 * Ids 1 to 14 build or read something for the fragment, such as launch arguments, the page
 * adapter, view models, the view-model factory, the page style config or the page callbacks. The
 * other ids run actions. Id 0 runs when the visible page settles: it finds the view holder at the
 * layout manager's current position, reports chapter and page to the adapter's ReaderPageCallbacks
 * listener, wires the holder's callbacks to companion objects keyed by id, and may attach a native
 * or banner ad by sending a copied page item to updatePage. Id 15 and any id outside 0 to 20
 * refresh the view model.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.ralsavio.CachedBannerAd as BannerAd
import app.ralsavio.CachedNativeAd as NativeAd
import androidx.lifecycle.ViewModelProvider
import util.DimenUtils as DisplayUtils
import group.deny.reader.graphic.LayoutHelper2.LANG
import group.mix.ad.manager.MixAdManager
import group.mix.ad.view.CustomBannerAdView
import group.mix.ad.view.native_.MixNativeAdView
import app.support.StaticHelpers
import app.util.SdkUtils
import net.lorrefen.freenovel.app.ranking.ObservableMapper as FunctionConsumer
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory as IndexedViewModelFactory
import app.reader.ui.InnerAdViewHolder as AdPageViewHolder
import app.reader.ui.ChapterEndAdViewHolder as ChapterEndViewHolder
import pageholder.EndPageViewHolder
import app.reader.ui.ChapterViewHolder as TextPageViewHolder
import pageturn.PageTurnController
import app.media.item.ReaderStyle as PageStyle
import textlayout.ReaderTextLayout as ReaderConfig
import readerprefs.ReaderPreferences
import readertools.ReaderContextHelper
import schedulers.SchedulerProvider
import app.theme.ThemeRegistry
import app.reader.ReaderViewModel as ReaderDataViewModel
import reader.ReaderBookViewModel as ReaderExtraViewModel
import reader.ReaderStoreViewModel as ReaderStateViewModel
import java.util.Locale

/**
 * Deferred actions and lazy initializers of [ReaderFragmentNew], selected by [actionId].
 */
class ReaderDeferredAction(
  val fragment: ReaderFragmentNew,
  val actionId: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    return when (actionId) {
      0 -> {
        // hasStartedReading acts as a one-shot skip. Id 19 sets it before exiting, so the next id
        // 0 call only clears the flag and does no page work.
        if (fragment.hasStartedReading) {
          fragment.hasStartedReading = false
        } else {
          val recyclerView = fragment.binding!!.readerPageList
          val manager = fragment.mCurrentLayoutManager
          // This cast throws if mCurrentLayoutManager is not a PageTurnController, and binding!!
          // throws once the view is destroyed.
          val position = (manager as PageTurnController).getCurrentPosition()
          fragment.updateBookmarkIcon()
          // A null holder, meaning nothing is laid out at that position, matches no branch below,
          // so nothing more happens after the bookmark icon update.
          val holder = recyclerView.findViewHolderForAdapterPosition(position)
          when (holder) {
            is ChapterEndViewHolder -> {
              val ad = holder.dataItem
              // A chapter-end page reports the chapter's last page: with pageTotalSize 12 the
              // callback gets page 11 of 12.
              val index = ad.chapterId
              (fragment.pageAdapter().listener as ReaderPageCallbacks).onChapterChanged(index)
              (fragment.pageAdapter().listener as ReaderPageCallbacks).onPageChanged(ad.pageTotalSize - 1, ad.pageTotalSize, index)
              // The holder's layout callbacks are replaced on every call with new ReaderUiUpdater
              // companions, ids 13 and 14.
              holder.pendingLayout = ReaderUiUpdater(13, fragment)
              holder.adLayout = ReaderUiUpdater(14, fragment)
              if (fragment.shouldShowAds()) {
                // Only a NativeAd result is attached. A null or other ad type leaves the page as
                // it is.
                val bannerAd = MixAdManager.consumeAd("chapter_end_native")
                if (bannerAd != null && bannerAd is NativeAd) {
                  val adapter = fragment.pageAdapter()
                  val itemData = holder.dataItem
                  val adView = MixNativeAdView(fragment.requireContext(), null)
                  adView.setNativeAd(bannerAd)
                  // The copy keeps the rest of the chapter-end item and only sets the ad view and
                  // the rewarded-ad flag.
                  adapter.updatePage(
                    UpdatePageData(itemData.copy(
                        nativeAd = adView,
                        showAdFree = fragment.hasRewardedAd()
                      ), 0, position, 0)
                  )
                }
              }
            }
            is TextPageViewHolder -> {
              val data = holder.chapter
              // A text holder with no chapter reports nothing, but still gets its callbacks, page
              // count and page info below.
              if (data != null) {
                val index = data.chapterId
                (fragment.pageAdapter().listener as ReaderPageCallbacks).onChapterChanged(index)
                (fragment.pageAdapter().listener as ReaderPageCallbacks).onPageChanged(data.pageIndex, data.pageTotalSize, index)
              }
              holder.onItemClick = ReaderUiUpdater(15, fragment)
              // The holder gets a new companion with id 15, so its callback runs
              // fragment.viewModel().refresh(), as the reader's own retry does.
              holder.onRetry = ReaderFragmentInvoker { ReaderDeferredAction(fragment, 15).invoke() }
              if (fragment.shouldShowAds()) {
                // The chapter-end slot is preloaded on every text page. An ad is taken only on the
                // chapter's last page: pageIndex 9 of pageTotalSize 10 qualifies, 8 does not. A
                // null chapter yields false here.
                MixAdManager.preloadAds(listOf("chapter_end_native"))
                if (fragment.adDelegate().hasAvailableAd("chapter_end_native") && holder.chapter?.let { it.pageIndex == it.pageTotalSize - 1 } == true) {
                  val nativeAd = MixAdManager.consumeAd("chapter_end_native")
                  if (nativeAd != null && nativeAd is NativeAd) {
                    val adapter = fragment.pageAdapter()
                    val itemData = holder.chapter
                    // If the chapter became null, updatePage is still called, with null data.
                    val newData = if (itemData != null) {
                      val adView = MixNativeAdView(fragment.requireContext(), null)
                      adView.setNativeAd(nativeAd)
                      itemData.copy(
                        nativeAd = adView,
                        showAdFree = fragment.hasRewardedAd()
                      )
                    } else {
                      null
                    }
                    adapter.updatePage(
                      UpdatePageData(newData, 0, position, 0)
                    )
                  }
                }
              }
              // Every text page shown is counted and the page info is shown, even when
              // no ad was attached.
              fragment.countPageView()
              fragment.showPageInfo(true)
            }
            is AdPageViewHolder -> {
              // For a native ad, the ad page gets adType 1 with bannerAd cleared. For a banner ad
              // it gets its bannerView and adType 6. Either kind hides the bottom ad and passes
              // adFreeChapterOffset. With no usable ad, the page is updated with null data and
              // offset 0.
              val bannerAd = MixAdManager.consumeAndShowChapterAdsMerc()
              if (bannerAd != null && bannerAd is NativeAd) {
                fragment.hideBottomAd()
                val adapter = fragment.pageAdapter()
                val itemData = holder.dataItem
                val newData = if (itemData != null) {
                  val adView = MixNativeAdView(fragment.requireContext(), null)
                  adView.setNativeAd(bannerAd)
                  itemData.copy(
                    nativeAd = adView,
                    bannerAd = null,
                    adType = 1,
                    showAdFree = fragment.hasRewardedAd()
                  )
                } else {
                  null
                }
                adapter.updatePage(
                  UpdatePageData(newData, 0, position, fragment.adFreeChapterOffset)
                )
              } else if (bannerAd != null && bannerAd is BannerAd) {
                fragment.hideBottomAd()
                val adapter = fragment.pageAdapter()
                val itemData = holder.dataItem
                val newData = if (itemData != null) {
                  val adView = bannerAd.bannerView
                  itemData.copy(
                    bannerAd = adView,
                    adType = 6,
                    showAdFree = fragment.hasRewardedAd()
                  )
                } else {
                  null
                }
                adapter.updatePage(
                  UpdatePageData(newData, 0, position, fragment.adFreeChapterOffset)
                )
              } else {
                fragment.pageAdapter().updatePage(UpdatePageData(null, 0, position, 0))
              }
              // The banner action opens the exchange screen through id 16, and the countdown goes
              // to ReaderUiUpdater id 16. The close callback passes true only for a true argument,
              // so null or false both become false.
              holder.bannerAd = { ReaderDeferredAction(fragment, 16).invoke(); Unit }
              holder.countdownCallback = { ReaderUiUpdater(16, fragment).invoke(it); Unit }
              holder.closeCallback = { ReaderLayoutCallback(fragment, holder, 0).invoke(it == true) }
            }
            is EndPageViewHolder -> {
              // The end page notifies the end guide and hides the page info, where text pages show
              // it.
              fragment.endGuide().onReachEnd()
              fragment.showPageInfo(false)
            }
          }
        }
        Unit
      }
      1 -> {
        // Null arguments give false, and so does a missing key.
        fragment.arguments?.getBoolean("add_library") ?: false
      }
      2 -> {
        ReaderPageAdapter(fragment.readerConfig(), fragment.requireContext())
      }
      3 -> {
        // ViewModelProvider on the fragment's own store returns the same instance on repeated
        // calls while that store lives. Ids 3, 5 and 6 pass factory indices 3, 5 and 4.
        ViewModelProvider(
          fragment.viewModelStore,
          IndexedViewModelFactory(3),
          fragment.defaultViewModelCreationExtras
        )[ReaderDataViewModel::class.java]
      }
      4 -> {
        // The reading-time model uses the fragment's default factory instead of an indexed one.
        ViewModelProvider(
          fragment.viewModelStore,
          fragment.defaultViewModelProviderFactory,
          fragment.defaultViewModelCreationExtras
        )[app.reader.ReadingTimeViewModel::class.java]
      }
      5 -> {
        ViewModelProvider(
          fragment.viewModelStore,
          IndexedViewModelFactory(5),
          fragment.defaultViewModelCreationExtras
        )[ReaderStateViewModel::class.java]
      }
      6 -> {
        ViewModelProvider(
          fragment.viewModelStore,
          IndexedViewModelFactory(4),
          fragment.defaultViewModelCreationExtras
        )[ReaderExtraViewModel::class.java]
      }
      7 -> {
        // The factory receives the reader config, book id and chapter id as they are when this
        // runs.
        ReaderViewModelFactory(
          fragment.readerConfig(),
          fragment.bookId(),
          fragment.chapterId()
        )
      }
      8 -> {
        // Null arguments or a missing key give "other".
        fragment.arguments?.getString("source_page") ?: "other"
      }
      9 -> {
        // Unlike source_page, this can return null.
        fragment.arguments?.getString("source_position")
      }
      10 -> {
        ReaderContextHelper(fragment.requireContext())
      }
      11 -> {
        // Null arguments give 0. Bundle.getInt also returns 0 for a missing key, so a missing
        // book_id and a stored 0 look the same.
        fragment.arguments?.getInt("book_id") ?: 0
      }
      12 -> {
        fragment.arguments?.getInt("chapter_id") ?: 0
      }
      13 -> {
        // Builds the page style from saved preferences, falling back to the theme defaults
        val context = fragment.requireContext()
        val themeId = ReaderPreferences.getPreferences(context).getString("theme_id", "default.light")!!
        val theme = ThemeRegistry.forId(themeId)
        // The fallback style is the cached defaultStyle when set, otherwise one built from the
        // chosen theme. Each preference read below falls back to that style's matching field.
        val themeColor = ReaderPreferences.defaultStyle ?: ReaderPreferences.createDefaultStyle(theme)
        val style = PageStyle(theme).apply {
          primaryFontSize =
            ReaderPreferences.getPreferences(context).getInt("primary_font_size", themeColor.primaryFontSize)
          secondaryFontSize =
            ReaderPreferences.getPreferences(context).getInt("secondary_font_size", themeColor.secondaryFontSize)
          marginTop = ReaderPreferences.getPreferences(context).getInt("margin_top", themeColor.marginTop)
          marginStart = ReaderPreferences.getPreferences(context).getInt("margin_start", themeColor.marginStart)
          marginEnd = ReaderPreferences.getPreferences(context).getInt("margin_end", themeColor.marginEnd)
          marginBottom = ReaderPreferences.getPreferences(context).getInt("margin_bottom", themeColor.marginBottom)
          lineSpaceExtra =
            ReaderPreferences.getPreferences(context).getInt("line_space_extra", themeColor.lineSpaceExtra)
          paragraphSpaceExtra =
            ReaderPreferences.getPreferences(context).getInt("paragraph_space_extra", themeColor.paragraphSpaceExtra)
          paragraphSpaceMulti =
            ReaderPreferences.getPreferences(context).getFloat("paragraph_space_multi", themeColor.paragraphSpaceMulti)
          headerMarginTop =
            ReaderPreferences.getPreferences(context).getInt("header_margin_top", themeColor.headerMarginTop)
          headerMarginBottom =
            ReaderPreferences.getPreferences(context).getInt("header_margin_bottom", themeColor.headerMarginBottom)
          marginTopExtra =
            ReaderPreferences.getPreferences(context).getInt("margin_top_extra", themeColor.marginTopExtra)
          indent = ReaderPreferences.getPreferences(context).getBoolean("indent", themeColor.indent)
          justify = ReaderPreferences.getPreferences(context).getBoolean("justify", themeColor.justify)
          val savedRestoreTheme =
            ReaderPreferences.getPreferences(context).getString("restoreTheme", themeColor.dayThemeName)
          // A null restoreTheme value becomes an empty name.
          dayThemeName = savedRestoreTheme ?: ""
          val savedLang = ReaderPreferences.getPreferences(context).getString("lang", null)
          if (savedLang != null) {
            // The saved code is lowercased with the English locale and compared to each LANG
            // value. An unmatched code, or no saved code, uses the fallback style's language.
            setLanguage(LANG.values()
              .find { it.value == savedLang.lowercase(Locale.ENGLISH) }
              ?: themeColor.lang)
          } else {
            setLanguage(themeColor.lang)
          }
          // The list is created on first use, and the fragment is registered as a listener on this
          // newly built style.
          if (listeners == null) {
            listeners = ArrayList()
          }
          listeners?.add(fragment)
          // marginEnd is set to 25 dp in pixels, replacing the margin_end preference read above.
          marginEnd = DisplayUtils.dpToPx(25).toInt()
        }
        ReaderConfig(com.facebook.applinks.a_2(15), style)
      }
      14 -> {
        ReaderPageCallbacks(fragment)
      }
      15 -> {
        fragment.viewModel().refresh()
        Unit
      }
      16 -> {
        SdkUtils.openExchangeActivity(fragment.requireContext())
        Unit
      }
      17 -> {
        // The cast throws if the lazy holds anything but a ReadingTimeViewModel. Its results feed
        // the chain built here, which ends in a FunctionConsumer wrapping ReaderUiUpdater id 3.
        // The value of the final call is this action's result.
        val prevTabUrl = (fragment.readingTimeRepositoryLazy.value as app.reader.ReadingTimeViewModel).results
        io.reactivex.internal.operators.observable.j(
          StaticHelpers.toObservable(prevTabUrl, prevTabUrl).a(SchedulerProvider.provide()),
          FunctionConsumer(ReaderUiUpdater(3, fragment), 8),
          0
        ).b()
      }
      18 -> {
        SdkUtils.openExchangeActivity(fragment.requireContext())
        Unit
      }
      19 -> {
        // The flag is set before exiting so that the next id 0 call only clears it.
        fragment.hasStartedReading = true
        fragment.exitReader()
        Unit
      }
      20 -> {
        // This repeats id 0's holder lookup but only rewires callbacks: ad holders get countdown
        // id 24 and exchange id 18, and text holders get click id 25 and are counted. No chapter
        // or page change is reported and no ad is attached. A null holder does nothing.
        val recyclerView = fragment.binding!!.readerPageList
        val manager = fragment.mCurrentLayoutManager
        val holder = recyclerView.findViewHolderForAdapterPosition(
          (manager as PageTurnController).getCurrentPosition()
        )
        when (holder) {
          is AdPageViewHolder -> {
            holder.countdownCallback = { ReaderUiUpdater(24, fragment).invoke(it); Unit }
            holder.bannerAd = { ReaderDeferredAction(fragment, 18).invoke(); Unit }
          }
          is TextPageViewHolder -> {
            holder.onItemClick = ReaderUiUpdater(25, fragment)
            fragment.countPageView()
            fragment.showPageInfo(true)
          }
          is EndPageViewHolder -> {
            fragment.endGuide().onReachEnd()
            fragment.showPageInfo(false)
          }
        }
        Unit
      }
      else -> {
        // Any unlisted id, including negative ones, refreshes the view model the same way id 15
        // does.
        fragment.viewModel().refresh()
        Unit
      }
    }
  }
}
