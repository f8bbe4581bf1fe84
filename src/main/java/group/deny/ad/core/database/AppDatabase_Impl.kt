/*
 * Implements AppDatabase for Room and ties its hooks to the ads_config and h5_config tables. The
 * DAO is built lazily on the first adConfigDao() call and then reused. Invalidation tracking and
 * clearing both name the same two tables, and no migrations or auto-migration specs are declared.
 */
package group.deny.ad.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.SchemaOpenDelegate
import com.unity3d.ads.core.data.datasource.SwitchingProvider
import dao.AdConfigDao
import app.ads.BookAudioNavigator
import initializers.AdDatabaseInitializer
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.lazy

class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build the DAO only
   * once.
   */
  private val _adConfigDao: Lazy<Any?> = lazy(SwitchingProvider(this, 27))

  init {
    // Created but never read
    lazy(AdDatabaseInitializer(this, 16))
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  /**
   * The two empty maps mean no shadow tables and no views are tracked, only the two named tables.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mutableMapOf(), mutableMapOf(), "ads_config", "h5_config")

  override fun createOpenDelegate(): RoomOpenDelegate = SchemaOpenDelegate(this) { internalInitInvalidationTracker(it) }

  /** Deletes every row of the two ad tables. */
  override fun clearAllTables() {
    super.performClear(false, "ads_config", "h5_config")
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  override
      fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each key gets an empty list, so neither class needs any type converter.
    map[AdConfigDao::class] = emptyList()
    map[BookAudioNavigator::class] = emptyList()
    return map
  }

  override fun adConfigDao(): AdConfigDao = _adConfigDao.value as AdConfigDao
}
