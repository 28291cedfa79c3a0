/*
 * Room database that stores cached lesson products as JSON rows in a single table, reached through
 * one instance built lazily on the first getDatabase call with the application context. Two
 * migrations take an existing file from version 1 to 3: the first renames a column by copying rows
 * into a rebuilt table, the second swaps in a table keyed by user and lesson and drops the old one
 * along with its rows.
 */
package com.bramenia.tutor.module.offlinecache.storage

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bramenia.android.common.util.ApplicationHelper

/**
 * Version 3 must equal the end of the last registered migration; Room refuses to open a file whose
 * version has no migration path to it.
 */
@Database(entities = [OfflineCacheProduct::class], version = 3)
abstract class OfflineCacheDatabase : RoomDatabase() {
    abstract fun productDao(): OfflineCacheProductDao

    companion object {

        // Renames the product_json column to productJson by copying into a new table.
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creating the old table when it is absent lets the copy and DROP below succeed on
                // a version-1 file that never had it.
                database.execSQL("CREATE TABLE IF NOT EXISTS table_offlinecache_product (userId INTEGER NOT NULL, episodeId INTEGER NOT NULL, lessonId INTEGER NOT NULL, product_json TEXT NOT NULL, PRIMARY KEY(userId, episodeId, lessonId))")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " +
                            "table_offlinecache_product_new" +
                            " (userId INTEGER NOT NULL, episodeId INTEGER NOT NULL, lessonId INTEGER NOT NULL, productJson TEXT NOT NULL, PRIMARY KEY(userId, episodeId, lessonId))"
                )
                // The copy has to run before the DROP, or the rows are lost.
                database.execSQL(
                    "INSERT INTO " +
                            "table_offlinecache_product_new" +
                            " (userId, episodeId, lessonId, productJson) SELECT userId, episodeId, lessonId, product_json FROM table_offlinecache_product"
                )
                database.execSQL("DROP TABLE table_offlinecache_product")
                // The rename only works after the DROP has freed the original name.
                database.execSQL("ALTER TABLE table_offlinecache_product_new RENAME TO table_offlinecache_product")
            }
        }
        // Replaces the old product table with a per-lesson table; old rows are not carried over.
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                        CREATE TABLE IF NOT EXISTS `table_7_0_offlinecache_product`
                         (`userId` INTEGER NOT NULL,
                         `lessonId` INTEGER NOT NULL,
                         `productJson` TEXT NOT NULL,
                         PRIMARY KEY(`userId`, `lessonId`))
                    """
                )
                // Nothing is copied into the new table first, so cached products are cleared on
                // upgrade.
                database.execSQL("DROP TABLE table_offlinecache_product")
            }
        }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent callers share one builder
         * result.
         */
        private val databaseLazy: Lazy<OfflineCacheDatabase> = lazy {
            val application: Application = ApplicationHelper.getInstance()
            Room.databaseBuilder<OfflineCacheDatabase>(
                    application.getApplicationContext(), OfflineCacheDatabase::class.java, "yfd_db_offlinecache")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build()
        }

        fun getDatabase(): OfflineCacheDatabase {
            return databaseLazy.value
        }
    }
}
