/*
 * Drives a paginated reader screen for one book: on construction and on reload it subscribes
 * RxJava streams that fetch the book with its extension, the catalog, cached chapter ids, audio
 * list, reward ranking and membership expiry, and publishes each result through subjects the
 * screen observes. Chapter loads go through requestChapter, which serves from an in-memory cache
 * or the repository, lays the text out into lines and pages, finds the saved reading position and
 * emits a ChapterPage. Subscriptions other than syncAll's are collected in one
 * CompositeDisposable, so clearing it stops them together. Fields set while preparing the book,
 * such as isPaid and lastReadIndex, are read later by chapter requests.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.AudioDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserRepositoryImpl
import errors.resolveError
import group.deny.free.data.AppPreferences
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import layout.ReaderLayout
import layout.TextBreaker
import model.AudioList
import model.BookExtension
import model.BookHistoryItem
import model.BookInfo
import model.Chapter
import model.ChapterDetailResult
import model.ReadLog
import model.RewardTopThreePage
import resource.Resource
import resource.ResourceState
import session.Session

class ReaderViewModel(
    var layout: ReaderLayout,
    val bookId: Int,
    var initialPosition: Int,
    val userDataRepository: UserDataRepository,
    val bookDataRepository: BookDataRepository,
    val configRepository: UserRepositoryImpl
) : ViewModel() {
    val cachedChapterIdsSubject: BehaviorSubject<Set<String>> = BehaviorSubject.create()
    var isPaid = false
    var hasUpdate = false
    var isTextEmpty = false
    /**
     * Assigned only by requestChapter when refreshMode is 0; check hasCurrentChapter before
     * reading it, since requireCurrentChapter and the chapter-neighbour checks read it without a
     * guard.
     */
    lateinit var mCurrentChapter: ChapterDetailResult
    var lastReadIndex = 0

    val disposables: CompositeDisposable = CompositeDisposable()

    val audioRepository: AudioDataRepository = Session.audioRepository()

    fun getBook(): BookInfo? {
        return this.prepareSubject.value?.book
    }

    fun requireCurrentChapter(): ChapterDetailResult {
        return this.mCurrentChapter
    }

    /**
     * Before any chapter has loaded this falls back to the id the screen was opened with.
     */
    fun getCurrentChapterId(): Int {
        return if (hasCurrentChapter()) {
            requireCurrentChapter().id
        } else {
            initialPosition
        }
    }

    /**
     * Emits whether membership is active now and, if it is, schedules a single false emission at
     * the expiry moment; a zero expiry time is treated as no membership.
     */
    fun startTimer() {
        val vipTime = configRepository.getVipExpireTime()
        if (vipTime == 0L) {
            vipActiveSubject.onNext(false)
        } else {
            val serverTime = System.currentTimeMillis() / 1000
            // Both values are in seconds after the division; for example expiry 1000, local clock
            // 900 and offset 0 give 100, so true is emitted now and false after 100 seconds.
            val timeDiffer = vipTime - (serverTime - Session.serverTimeOffset())
            if (timeDiffer >= 0) {
                vipActiveSubject.onNext(true)
                val timer = Observable.timer(timeDiffer, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        vipActiveSubject.onNext(false)
                    }
                // Removing the previous timer from the composite also disposes it, so repeated
                // calls leave only one pending expiry.
                timerObserver?.let { disposables.remove(it) }
                timerObserver = timer
                disposables.add(timer)
            } else {
                vipActiveSubject.onNext(false)
            }
        }
    }

    fun loadAudioList() {
        // The voice choice defaults to 1 when the preference was never saved.
        val voice = AppPreferences.mPreferences2.getInt("player_voice", 1)
        val audioListDisposable = audioRepository.getChapterAudios(bookId, voice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { audioListRes ->
                audioList.clear()
                if (audioListRes.list.isNotEmpty()) {
                    audioList.addAll(audioListRes.list)
                }
            }
        disposables.add(audioListDisposable)
    }

    /**
     * Uses refreshMode 0, so a successful load also becomes the current chapter, and passes no
     * preload flag.
     */
    fun loadCurrentChapter(position: Long, chapterId: Int) {
        val disposable = requestChapter(
            chapterId,
            false,
            false,
            position.toInt(),
            0
        ).doOnError { throwable ->
            val error = resolveError(throwable)
            // Errors are already reported inside requestChapter; this reports them again before
            // the empty subscribe.
            stateSubject.onNext(ResourceState.Error(error.code, error.desc))
        }.subscribe()
        disposables.add(disposable)
    }

    /**
     * Keyed by the id of the returned chapter, unbounded, and emptied only by reload.
     */
    val chapterCache: LinkedHashMap<Int, ChapterDetailResult> = LinkedHashMap()
    /**
     * A PublishSubject drops values sent before anyone subscribes, which is why observeCatalog is
     * subscribed before prepare can call postLoading.
     */
    val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    val prepareSubject: BehaviorSubject<BookHistoryItem> = BehaviorSubject.create()
    val extensionSubject: BehaviorSubject<BookExtension> = BehaviorSubject.create()
    val catalogSubject: BehaviorSubject<Resource<Pair<Int, List<Chapter>>>> =
        BehaviorSubject.create()
    val stateSubject: BehaviorSubject<ResourceState> = BehaviorSubject.create()
    val readLogSubject: BehaviorSubject<ReadLog> = BehaviorSubject.create()
    val chapterSubject: BehaviorSubject<ChapterPage> = BehaviorSubject.create()
    val audioList = ArrayList<AudioList>()
    /**
     * Not read or written by any method shown here.
     */
    val pendingChapterIds = LinkedHashSet<Int>()
    val vipInfoSubject: PublishSubject<Int> = PublishSubject.create()
    val userInfoSubject: PublishSubject<Int> = PublishSubject.create()
    val rewardSubject: BehaviorSubject<RewardTopThreePage> = BehaviorSubject.create()
    var rewardTopThreeObserver: Disposable? = null
    /**
     * Holds at most five ids; see addPreloadedChapter.
     */
    val preloadedChapterIds = LinkedHashSet<Int>()
    val preloadLimitSubject: PublishSubject<Boolean> = PublishSubject.create()
    val vipActiveSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var timerObserver: Disposable? = null
    /**
     * Fixed when the view model is created; reload does not reset it, so isStale counts from
     * construction.
     */
    val startTime = System.currentTimeMillis()

    init {
        // Loading is published first so observers see a state before any request finishes; the
        // calls below subscribe the listeners before prepare starts emitting into them.
        stateSubject.onNext(ResourceState.Loading)
        observeCatalog()
        prepareWithCachedIdsAndExtension()
        observeVipInfo()
        observeUserInfo()
        loadAudioList()
        requestRewardTopThree()
        startTimer()
    }

    val requestedChapterIds = LinkedHashSet<Int>()

    /**
     * Pushes local history before pulling the cloud copy, and this subscription is not added to
     * disposables.
     */
    fun syncAll() {
        userDataRepository.pushCloudHistory()
            .andThen(userDataRepository.pullCloudHistory())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun observeCatalog() {
        // flatMapSingle lets refreshes overlap, and each emitted flag is passed straight on as the
        // paid argument of the detail request.
        val disposable = refreshSubject
            .flatMapSingle { isPaid ->
                bookDataRepository.getBookDetailSingle(bookId, isPaid)
                    .map { result ->
                        Resource(ResourceState.Success, result)
                    }
                    .onErrorReturn { throwable ->
                        val error = resolveError(throwable)
                        // Turning failures into an error Resource keeps the refresh stream alive
                        // for later refreshes instead of terminating it.
                        Resource(ResourceState.Error(error.code, error.desc), null)
                    }
            }
            .subscribe { resource ->
                catalogSubject.onNext(resource)
            }
        disposables.add(disposable)
    }

    fun observeUserInfo() {
        val disposable = userInfoSubject
            .filter { Session.isLoggedIn() }
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                userDataRepository.getUserInfo().ignoreElement().onErrorComplete()
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun observeVipInfo() {
        // Same throttling and error swallowing as observeUserInfo, applied to the ads information
        // request.
        val disposable = vipInfoSubject
            .filter { Session.isLoggedIn() }
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                userDataRepository.getUserAdsInfo().ignoreElement().onErrorComplete()
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Loads book plus extension, records flags from them, then loads the first chapter, optionally
     * a read log, and finally downloads the book, all in one chain.
     */
    fun prepare() {
        val disposable = bookDataRepository.getBookAndExtension(bookId)
            .doOnSuccess { result ->
                isPaid = result.extension.autoSubscribe
                val bookInfo = result.book
                // Any difference between the two timestamps counts as an update, which later makes
                // postLoading request the catalog with the limit flag set.
                hasUpdate = bookInfo.updateTime != bookInfo.lastSyncTime
                isTextEmpty = result.extension.text.length == 0
                lastReadIndex = bookInfo.language
                prepareSubject.onNext(result)
            }
            .delay(200L, TimeUnit.MILLISECONDS)
            .map { result ->
                result.extension
            }
            .flatMap { ext ->
                postLoading(false)
                val chapterId: Int
                val chapterIndex: Int
                // A zero or negative initial position means the reader resumes from the chapter
                // and position saved in the extension; otherwise the initial value is taken as a
                // chapter id and reading starts at offset 0.
                if (initialPosition <= 0) {
                    chapterId = ext.chapterId
                    chapterIndex = ext.position
                } else {
                    chapterId = initialPosition
                    chapterIndex = 0
                }
                requestChapter(chapterId, ext.autoSubscribe, true, chapterIndex, 0)
            }
            .doOnError { throwable ->
                val error = resolveError(throwable)
                stateSubject.onNext(ResourceState.Error(error.code, error.desc))
            }
            .doOnSuccess { chapter ->
                if (Session.unsyncedReadLogCount() > 0) {
                    val observeReadLog = bookDataRepository.getReadLog(bookId)
                        .filter { chapter.chapterId != it.chapterId }
                        .doOnSuccess { readLogSubject.onNext(it) }
                        .subscribe()
                    disposables.add(observeReadLog)
                }
            }
            .flatMapCompletable {
                bookDataRepository.downloadBook(bookId)
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun isStale(): Boolean {
        // True once 600000 ms, that is ten minutes, have passed since construction.
        return System.currentTimeMillis() - startTime > 600000L
    }

    fun reload() {
        // Clearing disposes every tracked subscription, including the membership timer and reward
        // request, before they are re-created below; request and preload id sets are kept.
        disposables.clear()
        chapterCache.clear()
        stateSubject.onNext(ResourceState.Loading)
        observeCatalog()
        observeVipInfo()
        observeUserInfo()
        prepareWithCachedIdsAndExtension()
        loadAudioList()
        requestRewardTopThree()
        startTimer()
    }

    /** Subscribes the cached chapter ids, prepares the book, then subscribes its extension. */
    private fun prepareWithCachedIdsAndExtension() {
        val disposable = bookDataRepository.getCachedChapterIds(bookId)
            .doOnNext { chapterIds ->
                cachedChapterIdsSubject.onNext(chapterIds)
            }
            .onErrorReturnItem(emptySet())
            .subscribe()
        disposables.add(disposable)
        prepare()
        val extensionDisposable = bookDataRepository.getBookExtension(bookId)
            .doOnNext { extension ->
                extensionSubject.onNext(extension)
            }
            .subscribe()
        disposables.add(extensionDisposable)
    }

    fun postLoading(shouldPreload: Boolean) {
        // The catalog is refreshed with the limit flag when preloading is asked for or the book
        // has an update; Loading is posted first so the catalog view shows progress.
        val shouldLimit = shouldPreload || hasUpdate
        catalogSubject.onNext(Resource(ResourceState.Loading, null))
        refreshSubject.onNext(shouldLimit)
    }

    fun requestChapter(
        chapterId: Int,
        shouldPreload: Boolean,
        isPrepareChapter: Boolean,
        position: Int,
        refreshMode: Int
    ): io.reactivex.Single<ChapterPage> {
        // A cached chapter skips the network entirely, so the appendTtxt flag only affects
        // chapters not yet cached.
        val source = if (chapterCache.containsKey(chapterId)) {
            io.reactivex.Single.just(chapterCache[chapterId]!!)
        } else {
            val appendTtxt = shouldPreload || isPaid
            bookDataRepository.getChapterList(bookId, chapterId, appendTtxt, false)
                .doOnSuccess { chapter ->
                    chapterCache[chapter.id] = chapter
                }
        }

        return source.doOnSuccess { chapter ->
            if (refreshMode == 0) {
                mCurrentChapter = chapter
            }
        }.map { chapter ->
            val chapterPage = ChapterPage(
                chapter.id,
                refreshMode,
                position,
                chapter.title,
                chapter.content,
                chapter.prevChapter == null,
                chapter.price,
                chapter.originalPrice,
                chapter.purchased,
                chapter.wordCount,
                chapter.updateTime,
                lastReadIndex
            )
            val layout = layout
            val paragraphs = chapterPage.paragraphs
            paragraphs.clear()
            // Maps the numeric language code to a tag for paragraph parsing; unknown codes give an
            // empty tag.
            val language = when (chapterPage.language) {
                1, 2 -> "zh"
                7 -> "en"
                9 -> "es"
                11 -> "id"
                13 -> "pt"
                17 -> "th"
                21 -> "ru"
                25 -> "fr"
                27 -> "de"
                else -> ""
            }
            val textContent = chapterPage.content
            paragraphs.addAll(layout.parseParagraphs(textContent, language))
            val optionConfig = layout.optionConfig
            val indentEnabled = optionConfig.firstLineIndent()
            val width = layout.contentWidth()
            val headerX = if (indentEnabled) layout.indent else 0.0f
            val paints = layout.paints
            val contentPaint = paints.contentPaint
            // hyphenWidth is shared state on TextBreaker, so it must be set from the paint in use
            // right before each breakLines call; the title pass resets it below.
            TextBreaker.hyphenWidth = contentPaint.measureText("-")
            for (paragraph in paragraphs) {
                // Each paragraph's width is measured up to its end offset before line breaking
                // uses it.
                paragraph.width = contentPaint.measureText(paragraph.text, 0, paragraph.end)
            }
            val lineList = TextBreaker.breakLines(paragraphs, headerX, width)
            val titleParagraphs = layout.parseParagraphs(chapterPage.title)
            val titleWidth = layout.contentWidth()
            val titlePaint = paints.titlePaint
            TextBreaker.hyphenWidth = titlePaint.measureText("-")
            for (paragraph in titleParagraphs) {
                paragraph.width = titlePaint.measureText(paragraph.text, 0, paragraph.end)
            }
            val titleLines = TextBreaker.breakLines(titleParagraphs, 0.0f, titleWidth)
            val contentList = chapterPage.titleLines
            contentList.clear()
            contentList.addAll(titleLines)
            // Pages, and the position lookup, are built only when the body produced lines; an
            // empty body leaves pages and offsets as ChapterPage holds them.
            if (lineList.isNotEmpty()) {
                val titleLineCount = titleLines.size
                val contentMetrics = contentPaint.fontMetrics
                val lineHeight = abs(contentMetrics.ascent - contentMetrics.descent)
                val titleHeight = if (titleLineCount == 0) {
                    0.0f
                } else {
                    val titleMetrics = titlePaint.fontMetrics
                    abs(titleMetrics.ascent - titleMetrics.descent) * titleLineCount +
                        optionConfig.titleMarginTop() + optionConfig.titleMarginBottom()
                }
                val headerHeight = optionConfig.headerPadding() * 2 + optionConfig.topInset()
                val headerMetrics = paints.infoPaint.fontMetrics
                // For example height 1000, info text height 20, header padding 10 and top inset 30
                // give 1000 - (20 + 50) = 930; with footer padding 10 the page body gets 930 - (20
                // + 20) = 890.
                val pageHeight =
                    layout.height - (abs(headerMetrics.ascent - headerMetrics.descent) + headerHeight)
                val footerMetrics = paints.infoPaint.fontMetrics
                val chapterContentList = TextBreaker.buildPages(
                    titleHeight,
                    pageHeight - (abs(footerMetrics.ascent - footerMetrics.descent) + optionConfig.footerPadding() * 2),
                    lineList,
                    lineHeight,
                    optionConfig.lineSpacing(),
                    optionConfig.paragraphSpacing()
                )
                val updatePageContent = chapterPage.pages
                updatePageContent.clear()
                updatePageContent.addAll(chapterContentList)
                if (chapterPage.direction == 0) {
                    val startOffset = chapterPage.position
                    if (startOffset > 0) {
                        // Find the page and line holding the saved reading position.
                        for ((pageIndex, page) in updatePageContent.withIndex()) {
                            for ((lineIndex, line) in page.lines.withIndex()) {
                                // The first line starting at or after the saved offset marks where
                                // reading resumes; if none qualifies, pageIndex and pageOffset are
                                // left unchanged.
                                if (line.start >= startOffset) {
                                    if (pageIndex == 0) {
                                        // On the first page a match on its first line means no
                                        // scroll; otherwise the line's top becomes the offset, and
                                        // for a first chapter with an offset the page index moves
                                        // to 1.
                                        val offset = if (lineIndex == 0) 0 else line.top.toInt()
                                        chapterPage.pageOffset = offset
                                        chapterPage.pageIndex =
                                            if (offset > 0 && chapterPage.isFirstChapter) 1 else 0
                                        return@map chapterPage
                                    }
                                    chapterPage.pageIndex = pageIndex
                                    chapterPage.pageOffset = line.top.toInt()
                                    return@map chapterPage
                                }
                            }
                        }
                    } else {
                        chapterPage.pageIndex = 0
                        chapterPage.pageOffset = 0
                    }
                }
            }
            chapterPage
        }.doOnSuccess { chapterPage ->
            chapterSubject.onNext(chapterPage)
            stateSubject.onNext(ResourceState.Ready)
            // Every successful load, cached or fetched, is recorded here and reports Ready.
            requestedChapterIds.add(chapterPage.chapterId)
            // Only the first prepare-time chapter seeds the preload set; later chapters are added
            // elsewhere.
            if (isPrepareChapter && preloadedChapterIds.isEmpty()) {
                addPreloadedChapter(chapterPage.chapterId)
            }
        }.doOnError { throwable ->
            val error = resolveError(throwable)
            stateSubject.onNext(ResourceState.Error(error.code, error.desc))
        }
    }

    /**
     * Adds ids until five are held and signals the limit exactly when the fifth distinct id
     * arrives; for example the fifth new id makes the size 5 and emits true, and any later call
     * returns early. A repeated id leaves the size unchanged and emits nothing.
     */
    fun addPreloadedChapter(fromChapterId: Int) {
        if (preloadedChapterIds.size > 4) {
            return
        }
        preloadedChapterIds.add(fromChapterId)
        if (preloadedChapterIds.size > 4) {
            preloadLimitSubject.onNext(true)
        }
    }

    fun requestRewardTopThree() {
        // The previous request is removed, and so disposed, before a new one replaces it.
        rewardTopThreeObserver?.let { disposables.remove(it) }
        rewardTopThreeObserver = bookDataRepository.getRewardTopThree(bookId)
            .doOnSuccess { rewardTopThree ->
                rewardSubject.onNext(rewardTopThree)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }
    }

    fun hasCurrentChapter(): Boolean {
        return this::mCurrentChapter.isInitialized
    }

    fun hasNextChapter(): Boolean {
        val currentChapter = requireCurrentChapter()
        // True only when the current chapter has vip 1 and either has no previous chapter or that
        // previous chapter has vip 0.
        return !(currentChapter.vip != 1 || (currentChapter.prevChapter != null && currentChapter.prevChapter.vip != 0))
    }

    fun hasPrevChapter(): Boolean {
        val currentChapter = requireCurrentChapter()
        // True only when the current chapter has vip 0 and a following chapter exists with vip 1.
        return currentChapter.vip == 0 && currentChapter.nextChapter != null && currentChapter.nextChapter.vip == 1
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The chapter id given here becomes the view model's initialPosition, and repositories come
     * from Session.
     */
    class Factory(
        val layout: ReaderLayout,
        val bookId: Int,
        val chapterId: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: the factory builds a ReaderViewModel whatever class is requested.
            return ReaderViewModel(
                layout,
                bookId,
                chapterId,
                Session.userRepository(),
                Session.bookRepository(),
                Session.configRepository()
            ) as T
        }

    }
}
