/*
 * Builds the schema of one of two Room databases from raw SQL strings, picking the set by the
 * package of the database object it is given. The ad database gets only the ad tables. Any other
 * database gets the app tables, then the ad tables, then the extend_book view over library and
 * book. Creating and dropping walk the same table list. The create and migrate hooks do nothing
 * and validation accepts any schema. onOpen only passes the connection to the caller's tracker
 * setup, which is a no-op by default.
 */
package androidx.work.impl

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The app's merged Room open delegate in this package (not WorkManager's): the schema of the app's
 * database (com.elritix.data.database.AppDatabase) or of the ad database
 * (group.deny.ad.core.database.AppDatabase), after the database it opens. The columns are those
 * that the app's queries and entities read and write; no query of the code reads
 * comment_like or h5_config, so they hold only a key.
 */
class SchemaOpenDelegate(database: Any, private val initInvalidationTracker: (SQLiteConnection) -> Unit = {}) : RoomOpenDelegate(1, "freenovel-schema-1", "freenovel-schema-1") {
    // Decided once from the runtime class name, so any database class outside the
    // group.deny.ad.core.database package counts as the app database and gets the full schema.
    private val isAdDatabase = database.javaClass.name.startsWith("group.deny.ad.core.database.")

    // Evaluated on each access rather than stored. For the app database it is the 13 app
    // statements followed by the 2 ad statements, 15 in all; for the ad database it is just the 2.
    private val tables: List<String> get() = if (isAdDatabase) AD_TABLES else APP_TABLES + AD_TABLES

    // Every statement uses IF NOT EXISTS, so on a database that already has some of these tables,
    // those tables and their rows stay as they are and only the missing ones are created.
    override fun createAllTables(connection: SQLiteConnection) {
        tables.forEach { connection.execSQL(it) }
        // The view comes after the tables because it selects from library and book; the ad
        // database has neither table, so it gets no view.
        if (!isAdDatabase) connection.execSQL(EXTEND_BOOK)
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // The view is dropped first, before the tables it reads from.
        if (!isAdDatabase) connection.execSQL("DROP VIEW IF EXISTS `extend_book`")
        // Each table name is cut from its CREATE statement as the text between the first pair of
        // backticks, for example user from the first app statement, so the dropped tables always
        // match the created ones.
        tables.forEach { connection.execSQL("DROP TABLE IF EXISTS `" + it.substringAfter('`').substringBefore('`') + "`") }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    /** Sets up the invalidation tracker's table on the opened connection (the database's own call), for its observed queries. */
    override fun onOpen(connection: SQLiteConnection) = initInvalidationTracker(connection)

    // No migration steps are defined; both migration hooks leave the connection untouched.
    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    // Every schema is reported as valid with no message, whatever tables the opened database
    // holds.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)

    private companion object {
        // Several tables use composite primary keys: library is keyed by book and user,
        // reading_statistic by date and user, and subscribe by user, book and chapter. Shelf_op,
        // history_op, search_history and bookmark get autoincrement ids.
        val APP_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER, `nick` TEXT, `avatar` TEXT, `mobile` TEXT, `email` TEXT, `email_verify` INTEGER, `regTime` INTEGER, `vipLevel` INTEGER, `vipTime` INTEGER, `vipExpiredTime` INTEGER, `coin` INTEGER, `premium` INTEGER, `premium_new` INTEGER, `user_points` INTEGER, `dedicated_premium` INTEGER, `checkedIn` INTEGER, `vipState` INTEGER, `lastLoginType` INTEGER, `token` TEXT, `lastLoginTime` INTEGER, `expire_time` INTEGER, `deadline` INTEGER, `lang` TEXT, `user_identity` INTEGER, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER, `name` TEXT, `chapterCount` INTEGER, `authorName` TEXT, `authorId` INTEGER, `caption` TEXT, `shortCaption` TEXT, `category` TEXT, `subcategory` TEXT, `lastChapterId` INTEGER, `lastChapterTitle` TEXT, `chapterUpdateTime` INTEGER, `voteNumber` INTEGER, `readNumber` INTEGER, `status` INTEGER, `label` TEXT, `tags` TEXT, `wordCount` INTEGER, `sectionId` INTEGER, `entireSubscribe` INTEGER, `bookUpdateTime` INTEGER, `chapterLatestUpdate` INTEGER, `evaluation` TEXT, `bookUpdateState` INTEGER, `score` REAL, `bookTag` TEXT, `createTime` INTEGER, `copyright` TEXT, `isOriginal` INTEGER, `ageClass` TEXT, `isTts` INTEGER, `totalPv` TEXT, `existAiTag` INTEGER, `vert` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER, `chapterId` INTEGER, `chapterPosition` INTEGER, `indexPosition` INTEGER, `chapterTitle` TEXT, `readTime` INTEGER, `favorite` INTEGER, `autoSubscribe` INTEGER, `favTime` INTEGER, `isGive` INTEGER, `uid` INTEGER, `badgeText` TEXT, `badgeColor` TEXT, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `uid` INTEGER, `op` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `bookId` INTEGER, `chapterId` INTEGER, `readTime` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT)",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER, `userId` INTEGER, `totalTimeSeconds` INTEGER, `pendingTimeSeconds` INTEGER, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER, `userId` INTEGER, `chapterId` INTEGER, `entire` INTEGER, PRIMARY KEY(`userId`, `bookId`, `chapterId`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT, `id` TEXT, `coin` INTEGER, `premium` INTEGER, `price` REAL, `createTime` INTEGER, `status` INTEGER, `statusDesc` TEXT, `expiryTime` INTEGER, `channel` TEXT, `orderType` INTEGER, `purchaseToken` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER, `popPosition` INTEGER, `title` TEXT, `desc` TEXT, `image` TEXT, `url` TEXT, `startTime` INTEGER, `endTime` INTEGER, `icon` TEXT, `cancelRectF` TEXT, `confirmRectF` TEXT, `displayTime` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER, `showTime` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `chapterId` INTEGER, `chapterPosition` INTEGER, `indexPosition` INTEGER, `chapterTitle` TEXT, `markDesc` TEXT, `createTime` INTEGER, `userId` INTEGER)"
        )
        val AD_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT, `userId` INTEGER, `platform` TEXT, `page` TEXT, `pageTitle` TEXT, `desc` TEXT, `reward` INTEGER, `showNum` INTEGER, `interval` INTEGER, `lastShowTime` INTEGER, `totalNum` INTEGER, `versionId` INTEGER, `pageId` INTEGER, `advertisType` INTEGER, `nextAdIntervalTime` INTEGER, `loopUnit` TEXT, `loopNum` INTEGER, `timeReward` INTEGER, `ids` TEXT, `ruleId` INTEGER, `adLoadRule` INTEGER, `mixAdIds` TEXT, PRIMARY KEY(`page`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER PRIMARY KEY)"
        )
        // The view joins each library row to the book row with the same bookId. As an inner join
        // it leaves out library rows whose book is absent. Because it lists library.* and then
        // book.bookId, each row carries the book id twice.
        const val EXTEND_BOOK = "CREATE VIEW IF NOT EXISTS `extend_book` AS SELECT library.*, book.bookId, book.name, book.chapterCount, book.authorName, book.authorId, book.caption, book.shortCaption, book.category, book.subcategory, book.lastChapterId, book.lastChapterTitle, book.chapterUpdateTime, book.voteNumber, book.readNumber, book.status, book.label, book.tags, book.wordCount, book.sectionId, book.entireSubscribe, book.bookUpdateTime, book.chapterLatestUpdate, book.evaluation, book.bookUpdateState, book.score, book.bookTag, book.createTime, book.copyright, book.isOriginal, book.ageClass, book.isTts, book.totalPv, book.existAiTag, book.vert FROM library INNER JOIN book ON library.bookId = book.bookId"
    }
}
