/*
 * Implements AppDatabase for Room: each DAO getter reads a lazily built instance and casts it to
 * the declared DAO type, while the other overrides describe the schema Room needs at runtime. The
 * same fifteen table names appear in clearAllTables and in the invalidation tracker, so adding or
 * renaming a table means editing both lists. No auto-migrations are declared, and the open
 * delegate hands tracker setup back to this database through internalInitInvalidationTracker.
 */
package com.elritix.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.SchemaOpenDelegate
import app.data.dao.BookmarkDao
import app.data.dao.BookObserver
import app.data.dao.BookmarkQuery
import app.data.dao.CacheLock
import app.data.dao.ChapterDao
import app.data.dao.Consumer
import app.data.dao.HistoryDao
import app.data.dao.NoteDao
import app.data.dao.PrefsDao
import app.data.dao.ProgressDao
import app.data.dao.QueueDao
import app.data.dao.SettingsDao
import app.data.dao.ShelfDao
import app.data.dao.StatsDao
import app.data.dao.TagDao
import initializers.CallbackInitializer
import initializers.DaoInitializer
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {

    /**
     * Each DAO field uses Kotlin's default synchronized lazy, so its DaoInitializer runs at most
     * once even if several threads call the getter first at the same moment.
     */
    private val userDao: Lazy<Any?> = lazy(DaoInitializer(this, 0))

    private val historyOpDao: Lazy<Any?> = lazy(DaoInitializer(this, 1))

    private val bookDao: Lazy<Any?> = lazy(DaoInitializer(this, 2))

    private val searchHistoryDao: Lazy<Any?> = lazy(DaoInitializer(this, 3))

    private val readingStatisticDao: Lazy<Any?> = lazy(DaoInitializer(this, 4))

    private val paymentOrderDao: Lazy<Any?> = lazy(DaoInitializer(this, 5))

    private val libraryDao: Lazy<Any?> = lazy(DaoInitializer(this, 6))

    private val popupActDao: Lazy<Any?> = lazy(DaoInitializer(this, 7))

    private val bookmarkDao: Lazy<Any?> = lazy(DaoInitializer(this, 8))

    private val adsConfigDao: Lazy<Any?> = lazy(DaoInitializer(this, 9))

    private val commentLikeDao: Lazy<Any?> = lazy(DaoInitializer(this, 10))

    private val shelfOpDao: Lazy<Any?> = lazy(DaoInitializer(this, 11))

    private val subscribeDao: Lazy<Any?> = lazy(DaoInitializer(this, 12))

    private val _openDelegate: Lazy<Any?> = lazy { SchemaOpenDelegate(this) { internalInitInvalidationTracker(it) } }

    private val _callbacks: Lazy<Any?> = lazy(CallbackInitializer(this, 0))

    private val _daoConstructors: Lazy<Any?> = lazy(CallbackInitializer(this, 1))

    /**
     * Returns an empty list, so Room performs no automatic migrations for this database.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList<Migration>()

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * The cast throws ClassCastException if the initializer yields another type; the same holds
     * for every getter below.
     */
    override fun getAdsConfigDao(): BookmarkDao = adsConfigDao.value as BookmarkDao

    override fun getLibraryDao(): BookObserver = libraryDao.value as BookObserver

    override fun getBookDao(): NoteDao = bookDao.value as NoteDao

    override fun getPaymentOrderDao(): ShelfDao = paymentOrderDao.value as ShelfDao

    override fun getPopupActDao(): SettingsDao = popupActDao.value as SettingsDao

    override fun getSearchHistoryDao(): BookmarkQuery = searchHistoryDao.value as BookmarkQuery

    override fun getSubscribeDao(): TagDao = subscribeDao.value as TagDao

    override fun getHistoryOpDao(): HistoryDao = historyOpDao.value as HistoryDao

    override fun getReadingStatisticDao(): QueueDao = readingStatisticDao.value as QueueDao

    override fun getBookmarkDao(): StatsDao = bookmarkDao.value as StatsDao

    override fun getUserDao(): PrefsDao = userDao.value as PrefsDao

    override fun getCommentLikeDao(): ChapterDao = commentLikeDao.value as ChapterDao

    override fun getShelfOpDao(): ProgressDao = shelfOpDao.value as ProgressDao

    /**
     * Each call builds a new SchemaOpenDelegate whose callback passes its argument to
     * internalInitInvalidationTracker.
     */
    public override fun createOpenDelegate(): RoomOpenDelegate = SchemaOpenDelegate(this) { internalInitInvalidationTracker(it) }

    /** Deletes every row of the app's tables (no foreign keys between them). */
    public override fun clearAllTables() {
        // Passing false tells Room not to handle foreign-key constraints while clearing; the table
        // list must match the one in createInvalidationTracker.
        super.performClear(false, "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config", "h5_config")
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Left empty because no table is mapped to a shadow table here.
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The extend_book view reads library and book, so a write to either table also notifies
        // observers of extend_book.
        viewTables.put("extend_book", setOf("library", "book"))
        return InvalidationTracker(this, shadowTablesMap, viewTables, "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config", "h5_config")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _tmpMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        val _tmpEmptyList: List<KClass<*>> = emptyList<KClass<*>>()
        // Every listed class maps to an empty list, telling Room none of them needs a type
        // converter.
        _tmpMap.put(PrefsDao::class, _tmpEmptyList)
        _tmpMap.put(ChapterDao::class, _tmpEmptyList)
        _tmpMap.put(ProgressDao::class, _tmpEmptyList)
        _tmpMap.put(TagDao::class, _tmpEmptyList)
        _tmpMap.put(HistoryDao::class, _tmpEmptyList)
        _tmpMap.put(NoteDao::class, _tmpEmptyList)
        _tmpMap.put(Consumer::class, _tmpEmptyList)
        _tmpMap.put(BookmarkQuery::class, _tmpEmptyList)
        _tmpMap.put(QueueDao::class, _tmpEmptyList)
        _tmpMap.put(ShelfDao::class, _tmpEmptyList)
        _tmpMap.put(BookObserver::class, _tmpEmptyList)
        _tmpMap.put(SettingsDao::class, _tmpEmptyList)
        _tmpMap.put(StatsDao::class, _tmpEmptyList)
        _tmpMap.put(BookmarkDao::class, _tmpEmptyList)
        _tmpMap.put(CacheLock::class, _tmpEmptyList)
        return _tmpMap
    }
}
