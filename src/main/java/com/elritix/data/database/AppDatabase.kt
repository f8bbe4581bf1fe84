/*
 * Declares the Room database's DAO accessors, whose bodies AppDatabase_Impl supplies from lazily
 * built instances. Callers receive exactly the DAO type each signature names, so the return type,
 * not the getter name, tells which DAO comes back.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import app.data.dao.BookmarkDao
import app.data.dao.BookObserver
import app.data.dao.NoteDao
import app.data.dao.ShelfDao
import app.data.dao.SettingsDao
import app.data.dao.BookmarkQuery
import app.data.dao.TagDao
import app.data.dao.HistoryDao
import app.data.dao.QueueDao
import app.data.dao.StatsDao
import app.data.dao.PrefsDao
import app.data.dao.ChapterDao
import app.data.dao.ProgressDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): PrefsDao
    abstract fun getCommentLikeDao(): ChapterDao
    abstract fun getShelfOpDao(): ProgressDao
    abstract fun getHistoryOpDao(): HistoryDao
    abstract fun getBookDao(): NoteDao
    abstract fun getSearchHistoryDao(): BookmarkQuery
    abstract fun getReadingStatisticDao(): QueueDao
    abstract fun getLibraryDao(): BookObserver
    abstract fun getPaymentOrderDao(): ShelfDao
    abstract fun getSubscribeDao(): TagDao
    abstract fun getPopupActDao(): SettingsDao
    /**
     * Plain forwarder to getPopupActDao, so both calls return the same SettingsDao instance held
     * by the implementation's lazy field.
     */
    fun popupActDao(): SettingsDao = getPopupActDao()
    abstract fun getBookmarkDao(): StatsDao
    abstract fun getAdsConfigDao(): BookmarkDao
}
