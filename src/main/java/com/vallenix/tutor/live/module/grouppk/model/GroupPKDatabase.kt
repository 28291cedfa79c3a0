/*
 * Provides a single lazily built Room database for group PK data with two DAOs. Each time the
 * database opens, it calls deleteBefore on both DAOs with a cutoff one day before now.
 */
package com.vallenix.tutor.live.module.grouppk.model

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class GroupPKDatabase: RoomDatabase() {

    companion object {

        val INSTANCE: GroupPKDatabase by lazy {
            Room.databaseBuilder(ApplicationHelper.getApplication(), GroupPKDatabase::class.java, "live_group_pk_database")
                    .addCallback(callback)
                    .build()
        }

        /**
         * Read only inside the lazy builder, which runs after the companion has initialized, so it
         * is already set when the database is built.
         */
        private val callback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // Cleanup runs on a background coroutine, so onOpen returns without waiting for
                // the deletes.
                GlobalScope.launch(Dispatchers.IO) {
                    // Drop records older than one day
                    val before = TimeUtils.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
                    INSTANCE.getRoundDao().deleteBefore(before)
                    INSTANCE.getRankDao().deleteBefore(before)
                }
            }
        }
    }

    abstract fun getRoundDao(): GroupPKRecordStore

    abstract fun getRankDao(): RoundWindowRecordDao
}
