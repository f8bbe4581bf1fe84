package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.ViewModel
import cache.ChapterCache
import cache.LayoutCache
import app.model.ChapterCommentDataItem
import app.model.ParagraphCommentDataItem
import cache.ReactionCache
import com.facebook.appevents.k
import di.RepositoryProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.ChapterDetail as Chapter
import model.ChapterReactions
import model.ReactionItem
import model.ReadingProgress
import model.ReadingState
import paging.PageCache
import repository.BookDataRepository
import repository.getCachedChapterIds
import repository.getChapterContent
import repository.getChapterList
import repository.getRewardTopThree
import repository.observeBook
import repository.saveReadingDuration
import repository.saveReadingProgress
import app.repository.BookRepository
import repository.BookmarkRepository
import repository.ChapterRepository
import repository.ReaderConfigRepository
import app.dispatch.CacheSignals
import rx.resolveError
import state.Loading
import state.Resource
import textlayout.ReaderTextLayout as ReaderLayout

class ReaderChapterViewModel(
    var layout: ReaderLayout,
    val bookId: Int,
    var initialChapterId: Int,
    val readerConfig: ReaderConfigRepository,
    val chapterRepository: ChapterRepository,
    val bookRepository: BookRepository,
) : ViewModel() {

    var rewardTopThreeObserver: ConsumerSingleObserver<*>? = null
    var pageObserver: LambdaObserver<*>? = null
    var chapterPosition = 0
    var userId = 0
    var preloadEnabled = false
    var autoBuyEnabled = false
    lateinit var mCurrentChapter: Chapter
    var isPaused = false

    val disposables = CompositeDisposable()
    private val initDisposables = CompositeDisposable()
    val voiceRepository = BookDataRepository(RepositoryProvider.store, 1)
    val chapterCache = RepositoryProvider.bookDataRepository()
    val bookSubject = BehaviorSubject.create<Any>()
    val chapterCacheMap = LinkedHashMap<Int, Chapter>()
    val pageRequestSubject = PublishSubject.create<Boolean>()
    val bookProgressSubject = BehaviorSubject.create<ReadingState>()
    val loadingSubject = BehaviorSubject.create<Boolean>()
    val pageSubject = BehaviorSubject.create<Resource<*>>()
    val triggerSubject = BehaviorSubject.create<Loading>()
    val recommendSubject = BehaviorSubject.create<Any>()
    val rewardTopThreeSubject = BehaviorSubject.create<Any>()
    val chapterList = ArrayList<app.model.Chapter>()
    /**
     * Replaced in full on each cache signal. An error empties the stream and ends it, so no later
     * signals are taken.
     */
    val cachedChapterIds = LinkedHashSet<Int>()
    val progressUpdateSubject = PublishSubject.create<Int>()
    val readChapterSubject = PublishSubject.create<Int>()
    val errorSubject = BehaviorSubject.create<Throwable>()
    val shownChapterIds = LinkedHashSet<Int>()
    val limitSubject = PublishSubject.create<Boolean>()
    val bookmarkSubject = BehaviorSubject.create<Any>()
    val reactionChangeSubject = BehaviorSubject.create<Int>()
    val unlockSubject = BehaviorSubject.create<Int>()
    val voiceSubject = BehaviorSubject.create<Any>()
    val bookmarkCache = RepositoryProvider.bookDataRepository()
    val startTime = System.currentTimeMillis()
    val progressStore = BookmarkRepository(RepositoryProvider.store, 1)
    val chapterChangeSubject = BehaviorSubject.create<Int>()
    /** The chapter catalogue as a Resource (the catalogue panel's list). */
    val catalogSubject = BehaviorSubject.create<Resource<*>>()
    /** The book's reading extension (last chapter and position) once it is known. */
    val extensionSubject = BehaviorSubject.create<app.model.BookExtension>()
    /** The unsynced read log of another chapter, offered to jump to. */
    val readLogSubject = BehaviorSubject.create<app.model.ReadLog>()
    /** Ids of the chapters kept offline. */
    val cachedChapterIdsSubject = BehaviorSubject.create<Set<Int>>()
    /** The book with its reading extension, once both are loaded. */
    val prepareSubject = BehaviorSubject.create<app.model.BookAndExtension>()
    /** Asks for a fresh user account / VIP balance; ReaderEventHandler kinds 2 and 15 fetch them. */
    val userRefresh = PublishSubject.create<Int>()
    val balanceRefresh = PublishSubject.create<Int>()
    /** Chapters unlocked while reading (updateChapterStatus). */
    val unlockedChapterIds = LinkedHashSet<Int>()
    /** Whether the reader's ad-free time runs (the expiry is in the preferences; ReaderEventHandler kinds 8 and 19, a rewarded ad). */
    val adFreeChanged = BehaviorSubject.create<Boolean>()
    /** Audio chapters of the book queued for listening. */
    val pendingChapters = ArrayList<Any?>()
    /** The book's language code; the page layout breaks lines by it. */
    var retryCount = 0

    /** A chapter picked elsewhere (the audio list) becomes the one read. */
    fun setChapter(chapterId: Int) {
        chapterChangeSubject.onNext(chapterId)
    }

    init {
        triggerSubject.onNext(Loading)
        subscribePageRequests()
        initDisposables.add(
            CacheSignals.observe("cached_chapter_ids") { chapterRepository.getCachedChapterIds(bookId) }
                .doOnNext { ids ->
                    cachedChapterIds.clear()
                    @Suppress("UNCHECKED_CAST")
                    cachedChapterIds.addAll(ids as Set<Int>)
                    cachedChapterIdsSubject.onNext(LinkedHashSet(cachedChapterIds))
                }
                .onErrorReturnItem(emptySet<Int>())
                .subscribe()
        )
        loadChapterList()
        loadRecommendations()
        initDisposables.add(
            chapterRepository.observeBook(bookId)
                .doOnNext { bookSubject.onNext(it) }
                .subscribe()
        )
        subscribeProgressUpdates()
        subscribeReadChapters()
        loadVoiceSettings()
        loadRewardTopThree()
        observeBookmarks()
        for ((refresh, kind) in listOf(userRefresh to 2, balanceRefresh to 15)) {
            initDisposables.add(
                refresh.filter { RepositoryProvider.currentUserId() > 0 }
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .flatMapCompletable { ReaderEventHandler(this, kind).invoke(it) as Completable }
                    .subscribe()
            )
        }
    }

    val visitedChapterIds = LinkedHashSet<Int>()

    /** Pages of the current chapter seen so far (1-based); cleared on each chapter change. */
    val pendingIds = LinkedHashSet<Int>()

    /**
     * A comment was posted in [chapterId]: on paragraph [paragraphId] that paragraph's cached count
     * goes up by one, with no paragraph (0) the chapter's; subscribers get the new data.
     */
    fun incrementChapterCount(chapterId: Int, paragraphId: Int) {
        // A chapter whose comment data was not loaded (nothing loads it yet) counts from none.
        val cached = ChapterCache.get(chapterId) ?: ChapterCommentDataItem(0, emptyList(), emptyList())
        val comments = cached.paragraphCommentData
        val data = if (paragraphId <= 0) {
            ChapterCommentDataItem(cached.chapterCommentCount + 1, comments, cached.chapterFirstCommentData)
        } else if (comments.any { it.paragraph == paragraphId }) {
            cached.withParagraphCommentData(comments.map {
                if (it.paragraph == paragraphId) ParagraphCommentDataItem(it.paragraph, it.count + 1, it.isAuthor) else it
            })
        } else {
            cached.withParagraphCommentData(comments + ParagraphCommentDataItem(paragraphId, 1, false))
        }
        ChapterCache.comments[chapterId] = data
        voiceSubject.onNext(Pair(chapterId, data))
    }

    /** The chapter's cached comment data changed: subscribers get it again. */
    fun onParagraphCommentsChanged(chapterId: Int) {
        val data = ChapterCache.get(chapterId) ?: return
        voiceSubject.onNext(Pair(chapterId, data))
    }

    fun addChapterReaction(chapterId: Int, reactionId: Int) {
        val cached = ReactionCache.get(chapterId)
        val reactions = if (cached != null) {
            val items = cached.items
            val index = items.indexOfFirst { it.id == reactionId }
            // If the reaction already exists, its count goes up by one and its isMine flag stays
            // as it was. A new one starts at 1, marked as the user's own only when logged in.
            val updated = if (index >= 0) {
                items.map { item ->
                    if (item.id == reactionId) ReactionItem(item.id, item.count + 1, item.isMine) else item
                }
            } else {
                items.toMutableList().apply { add(ReactionItem(reactionId, 1, isLoggedIn())) }
            }
            cached.copy(items = updated)
        } else {
            // With no cached reactions, a new set is built that holds only this reaction.
            ChapterReactions(0, listOf(ReactionItem(reactionId, 1, isLoggedIn())), emptyList())
        }
        val currentUserId = RepositoryProvider.currentUserId()
        disposables.add(
            bookmarkCache.saveChapterReactions(bookId, chapterId, reactions, currentUserId)
                .subscribeOn(Schedulers.io())
                .doOnComplete { reactionChangeSubject.onNext(chapterId) }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Besides the subscriptions, the shared page and reaction caches are emptied in full,
        // while the layout cache loses only this book's entry.
        disposables.clear()
        initDisposables.clear()
        PageCache.pages.clear()
        ReactionCache.cache.evictAll()
        LayoutCache.layouts.remove(bookId)
    }

    // Emits once when more than four distinct chapters have been shown.
    fun addShownChapter(chapterId: Int) {
        // The check stops adding after the fifth distinct chapter, so the set holds at most five
        // ids and the limit fires once. A repeated id does not grow the set, so it never fires
        // twice.
        if (shownChapterIds.size <= 4) {
            shownChapterIds.add(chapterId)
            if (shownChapterIds.size > 4) {
                limitSubject.onNext(true)
            }
        }
    }

    /** [chapterId] was read: it counts toward the shown chapters; with [saveNow] it is also kept as the book's progress. */
    fun reportReadingProgress(chapterId: Int, saveNow: Boolean) {
        readChapterSubject.onNext(chapterId)
        if (saveNow) {
            disposables.add(
                chapterRepository.saveReadingProgress(bookId, chapterId, chapterPosition).subscribeOn(Schedulers.io()).subscribe()
            )
        }
    }

    /** Puts the book on the user's shelf (UserDataRepository.updateBookshelf). */
    fun addToLibrary() {
        disposables.add(Completable.fromAction { chapterRepository.updateBookshelf(bookId) }.subscribeOn(Schedulers.io()).subscribe())
    }

    fun saveReadingTime() {
        Completable.fromAction {
            chapterRepository.saveReadingDuration(bookId, System.currentTimeMillis() - startTime)
        }
            .doOnComplete { isPaused = true }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun subscribePageRequests() {
        disposables.add(
            pageRequestSubject
                .switchMapSingle { force -> requestChapter(currentChapterId, force, false, 0, chapterPosition) }
                .map { (chapter, offset) -> nightModeSubject.onNext(androidx.compose.ui.text.p_2(0, offset, this).invoke(chapter) as ReaderChapter); loadingSubject.onNext(false) }
                .doOnError { errorSubject.onNext(it) }
                .retry()
                .subscribe()
        )
    }

    fun getBookProgress(): ReadingProgress? {
        return bookProgressSubject.value?.progress
    }

    val currentChapter: Chapter?
        get() = if (isChapterAvailable()) mCurrentChapter else null

    val currentChapterId: Int
        get() = if (isChapterAvailable()) mCurrentChapter.id else initialChapterId

    fun loadVoiceSettings() {
        val voice = k.mPreferences2.getInt("player_voice", 1)
        disposables.add(
            voiceRepository.getVoiceSettings(bookId, voice)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { ReaderEventHandler(this, 10).invoke(it) }
                .subscribe()
        )
    }

    fun loadChapter(chapterId: Int, offset: Long) {
        disposables.add(
            requestChapter(chapterId, false, false, offset.toInt(), 0)
                // The chapter goes to the pages at its offset, as a page request's does.
                .doOnSuccess { (chapter, at) -> nightModeSubject.onNext(androidx.compose.ui.text.p_2(0, at, this).invoke(chapter) as ReaderChapter) }
                .doOnError { errorSubject.onNext(it) }
                .subscribe({ }, { })
        )
    }

    /** Buys the locked [chapterId] with the user's coins and lays it out as the chapter read; with too few coins it comes back locked. */
    fun unlockChapter(chapterId: Int) {
        chapterCacheMap.remove(chapterId)
        disposables.add(
            requestChapter(chapterId, true, false, 0, 0)
                .subscribe({ (chapter, at) -> nightModeSubject.onNext(androidx.compose.ui.text.p_2(0, at, this).invoke(chapter) as ReaderChapter) }, { errorSubject.onNext(it) })
        )
    }

    fun isLoggedIn(): Boolean {
        // Both ids must be set and equal, so a user id of 0, or an account switch, counts as not
        // logged in.
        return userId != 0 && RepositoryProvider.currentUserId() != 0 && userId == RepositoryProvider.currentUserId()
    }

    fun isChapterAvailable(): Boolean {
        return ::mCurrentChapter.isInitialized
    }

    // The reader screen asks under these names.
    fun hasChapter(): Boolean = isChapterAvailable()

    fun currentChapterOrNull(): Chapter? = currentChapter

    fun currentChapterId(): Int = currentChapterId

    /** Deletes the user's bookmark [id] off the main thread (ReaderViewModelTask kind 0). */
    fun deleteBookmark(id: Int) {
        disposables.add(Completable.fromAction { ReaderViewModelTask(id, 0, this).invoke() }.subscribeOn(Schedulers.io()).subscribe())
    }

    /** The signed-in user wrote the book being read. */
    fun isAuthor(): Boolean {
        val currentUserId = RepositoryProvider.currentUserId()
        return currentUserId != 0 && book()?.authorId == currentUserId
    }

    /** The book being read, once its stream has delivered it. */
    fun book(): app.model.Book? = bookSubject.value as? app.model.Book

    // True for a locked chapter that has no previous chapter or follows a free one.
    val isCurrentLocked: Boolean
        get() {
            // With vip == 1 and a previous chapter that is also locked this returns false, so only
            // the first locked chapter after free ones, or a locked first chapter, counts.
            if (mCurrentChapter.vip == 1) {
                val previous = mCurrentChapter.prevChapter
                if (previous != null && previous.vip != 0) {
                    return false
                }
                return true
            }
            return false
        }

    // True for a free chapter followed by a locked one.
    val isCurrentUnpaid: Boolean
        get() = mCurrentChapter.vip == 0 && mCurrentChapter.nextChapter?.vip == 1

    fun updateChapterStatus(chapterId: Int, enabled: Boolean) {
        val currentUserId = RepositoryProvider.currentUserId()
        disposables.add(
            bookmarkCache.updateChapterStatus(bookId, chapterId, currentUserId, enabled)
                .subscribeOn(Schedulers.io())
                .resolveError()
                .doOnSuccess {
                    if (enabled) unlockedChapterIds.add(chapterId) else unlockedChapterIds.remove(chapterId)
                    unlockSubject.onNext(chapterId)
                }
                .subscribe()
        )
    }

    fun loadRecommendations() {
        disposables.add(
            chapterCache.getRecommendations(bookId, 0, 1, 2)
                .doOnSuccess { recommendSubject.onNext(it) }
                .subscribe()
        )
    }

    fun subscribeReadChapters() {
        disposables.add(
            readChapterSubject
                .filter { it > 0 }
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .flatMapCompletable { chapterId -> Completable.fromAction { addShownChapter(chapterId) } }
                .subscribe()
        )
    }

    fun subscribeProgressUpdates() {
        disposables.add(
            progressUpdateSubject
                .filter { it >= 0 }
                .throttleLast(300L, TimeUnit.MILLISECONDS)
                .flatMapCompletable { position ->
                    chapterRepository.saveReadingProgress(bookId, currentChapterId, position)
                }
                .subscribe()
        )
    }

    fun loadChapterList() {
        disposables.add(
            // The book is readied first (SwitchRunnable's reader kind): its row goes into the book
            // table, which the main screen's continue-reading card joins with the reading position.
            Completable.fromAction(app.dispatch.SwitchRunnable(this, 8)).subscribeOn(Schedulers.io())
                .andThen(chapterRepository.getChapterList(bookId))
                .doOnSuccess { chapters ->
                    chapterList.clear()
                    chapterList.addAll(chapters)
                    catalogSubject.onNext(Resource<Any>(resource.LoadSuccess, chapters))
                }
                .delay(200L, TimeUnit.MILLISECONDS)
                .map { chapters -> chapters.map { it.id } }
                // The book joined with its library row (a blank one while it has none) gives where
                // reading stopped (ReaderEventHandler kinds 8 and 11); a book not read yet starts at its first chapter.
                .flatMap { ids ->
                    chapterRepository.observeBook(bookId).firstOrError()
                        .map { app.repository.PaymentViewModel(chapterRepository, bookId, 3).invoke(it) as app.model.BookAndExtension }
                        .doOnSuccess { ReaderEventHandler(this, 8).invoke(it) }
                        .flatMap { ReaderEventHandler(this, 11).invoke(it.extension.let { e -> if (e.chapterId > 0) e else e.copy(chapterId = ids.first()) }) as Single<Pair<Chapter, Int>> }
                }
                .doOnError { errorSubject.onNext(it) }
                .doOnSuccess { loadingSubject.onNext(false) }
                .flatMapCompletable { Completable.fromAction { requestPages(false) } }
                .subscribe({ }, { })
        )
    }

    fun refresh() {
        // clear() disposes the subscriptions restarted below; the cached-ids and book streams and
        // the user/balance refresh pipelines from init are held apart and keep running. The
        // CompositeDisposable stays usable for the re-subscriptions below.
        disposables.clear()
        // Emptying the map makes every later requestChapter fetch again from the repository.
        chapterCacheMap.clear()
        triggerSubject.onNext(Loading)
        subscribePageRequests()
        subscribeProgressUpdates()
        subscribeReadChapters()
        loadChapterList()
        loadRecommendations()
        loadVoiceSettings()
        loadRewardTopThree()
        observeBookmarks()
    }

    fun observeBookmarks() {
        val currentUserId = RepositoryProvider.currentUserId()
        disposables.add(
            progressStore.observeBookmarks(bookId, currentUserId)
                .subscribeOn(Schedulers.io())
                .doOnNext { ReaderEventHandler(this, 18).invoke(it) }
                .doOnError { it.printStackTrace() }
                .subscribe({ }, { })
        )
    }

    fun requestPages(force: Boolean) {
        pageSubject.onNext(Resource<Any>(Loading))
        // The request is forced by the caller or whenever preloading is on.
        pageRequestSubject.onNext(force || preloadEnabled)
    }

    // Serves the chapter from the in-memory map when possible, otherwise loads and caches it.
    fun requestChapter(
        chapterId: Int,
        force: Boolean,
        notifyChange: Boolean,
        offset: Int,
        position: Int
    ): Single<Pair<Chapter, Int>> {
        // Only the map is checked, so a chapter loaded once is served from memory with no network
        // call, even when force is true; refresh() clears the map to get fresh content.
        val cached = chapterCacheMap[chapterId]
        val source: Single<Chapter> = if (cached != null) {
            Single.just(cached)
        } else {
            // Auto-buy is handed to the repository as the force flag, so with autoBuyEnabled every
            // uncached load goes through as if forced. A forced request (an unlock) or the book's
            // auto-subscribe setting is sent as auto_subscribe, which buys a paid chapter with coins.
            chapterRepository.getChapterContent(bookId, chapterId, force || autoBuyEnabled, force || preloadEnabled)
                .doOnSuccess { chapterCacheMap[chapterId] = it }
        }
        return source
            .doOnSuccess { chapterPosition = position }
            .map { chapter -> chapter to offset }
            .doOnSuccess { (chapter, _) ->
                // Only position 0 moves the current chapter; a neighbour loaded ahead (1, -1) does not.
                if (position == 0) mCurrentChapter = chapter
                if (notifyChange) {
                    chapterChangeSubject.onNext(chapterId)
                }
            }
            .doOnError { loadingSubject.onNext(false) }
    }

    fun loadRewardTopThree() {
        val observer = rewardTopThreeObserver
        if (observer != null) {
            // Removing it from the composite also disposes it, so a reload never leaves two
            // top-three requests running.
            disposables.remove(observer)
        }
        val disposable = chapterRepository.getRewardTopThree(bookId)
            .doOnSuccess { rewardTopThreeSubject.onNext(it) }
            .subscribe()
        // The cast holds only while subscribe() on a Single returns a ConsumerSingleObserver;
        // otherwise it throws ClassCastException.
        rewardTopThreeObserver = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    // uiupd:
    /** Events of this reading session (1: the first chapter's pages are shown). */
    val readEvents = ArrayList<Int>()

    /** No reading progress is saved for the book yet. */
    val isFirstRead: Boolean
        get() = getBookProgress() == null

    /** The book's bookmarks as they are stored now, as a loaded Resource. */
    fun loadBookmarks(): Any =
        Resource<Any>(resource.LoadSuccess, progressStore.observeBookmarks(bookId, RepositoryProvider.currentUserId()).blockingFirst())

    /** Stores [bookmark] off the main thread (StoreTask kind 3). */
    fun addBookmark(bookmark: app.model.Bookmark) {
        disposables.add(Completable.fromAction { app.repository.StoreTask(3, this, bookmark).run() }.subscribeOn(Schedulers.io()).subscribe())
    }

    // rfrag: streams and flags the reader page reads (ReaderSetupRunnable, ReaderFragmentNew).
    /** The chapter-end style for the book (nothing in the app publishes one yet). */
    val chapterSubject = BehaviorSubject.create<model.ChapterEndStyle>()

    /** Laid-out chapters (ReaderChapter) for the page list (p_2 kind 5 lays each loaded chapter out); the last one is kept for the page list, which subscribes once the view is laid out. */
    val nightModeSubject = BehaviorSubject.create<ReaderChapter>()

    /** The reader's ad config (no ad config source: ad services answer "no ad"). */
    val vipSubject = BehaviorSubject.create<model.AdConfig>()

    /** The cover page's comment count and comments (nothing in the app publishes them yet). */
    val adSubject = BehaviorSubject.create<Any>()

    /** The reader's rank loads (Resource); nothing in the app publishes one yet. */
    val rankSubject = BehaviorSubject.create<Any>()

    /** The chapter config (ad page settings) the reader asks for after each chapter's read time. */
    val chapterConfigSubject = BehaviorSubject.create<app.model.ChapterConfig>()
}
