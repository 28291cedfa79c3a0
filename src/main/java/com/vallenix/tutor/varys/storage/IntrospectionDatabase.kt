/*
 * Defines the Room database that holds the tutor and live introspection tables and hands out one
 * shared instance of it. getDatabase builds the instance lazily under a lock and stores the file
 * under the app's external files directory. The storage options call it on every batch to reach
 * their DAOs. The registered migration takes a version 1 schema to version 2 by renaming the old
 * table and creating the live table.
 */
package com.vallenix.tutor.varys.storage

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vallenix.tutor.varys.model.LiveIntrospection
import com.vallenix.tutor.varys.model.TutorIntrospection
import com.bramenia.android.common.util.ApplicationHelper

@Database(entities = [TutorIntrospection::class, LiveIntrospection::class], version = 3, exportSchema = true)
abstract class IntrospectionDatabase : RoomDatabase() {

    abstract val tutorDao: TutorIntrospectionDao

    abstract val liveDao: LiveIntrospectionDao

    companion object {

        /**
         * Volatile, so a thread that reads a non-null value also sees the fully built database.
         */
        @Volatile private var instance: IntrospectionDatabase? = null

        private val MIGRATION = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE introspectionData RENAME TO tutorIntrospectionData")
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `liveIntrospectionData`
                        (`target_class` TEXT NOT NULL,
                        `method_name` TEXT NOT NULL,
                        `parameters` TEXT NOT NULL,
                        `result` TEXT NOT NULL,
                        `current_scope` TEXT NOT NULL,
                        `current_thread` TEXT NOT NULL,
                        `exception_info` TEXT NOT NULL,
                        `last_update_time` INTEGER NOT NULL,
                        `id` INTEGER NOT NULL,
                        PRIMARY KEY(`id`))
                    """)
            }
        }

        /**
         * Returns null while the external files directory is unavailable. Nothing is cached in
         * that case, so a later call tries again.
         */
        fun getDatabase(): IntrospectionDatabase? {
            if (instance == null) {
                synchronized(this) {
                    // Checked again inside the lock because another thread may have built the
                    // instance while this one waited.
                    if (instance == null) {
                        val externalDirPath = ApplicationHelper.getApplication().getExternalFilesDir(null)?.absolutePath
                        if (externalDirPath != null) {
                            instance = Room.databaseBuilder(
                                    ApplicationHelper.getApplication(),
                                    IntrospectionDatabase::class.java, "${externalDirPath}introspection.db")
                                    .addMigrations(MIGRATION)
                                    .build()
                        }
                    }
                }
            }
            return instance
        }
    }

}
