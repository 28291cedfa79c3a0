/*
 * Room database with a single entity table, reached through one lazily built instance; the first
 * read of instance builds it from CommonLogContext's app context, which must be ready by then.
 */
package com.bramenia.android.common.log.legacy.persist

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bramenia.android.common.log.legacy.CommonLogContext

@Database(entities = [CommonLogEntity::class],version = 1 ,exportSchema = true)
internal abstract class CommonLogDatabase : RoomDatabase() {


    abstract fun commonLogDao(): CommonLogDao


    private object Factory2 : () -> CommonLogDatabase {
        override fun invoke(): CommonLogDatabase {
            return Room.databaseBuilder(CommonLogContext.getAppContext(), CommonLogDatabase::class.java, "commonLogDatabase").build()
        }
    }

    companion object {


        /**
         * Default lazy is synchronized, so concurrent first reads build only one database.
         */
        private val lazyInstance = lazy(Factory2)

        val instance: CommonLogDatabase
            get() = lazyInstance.value

    }
}
