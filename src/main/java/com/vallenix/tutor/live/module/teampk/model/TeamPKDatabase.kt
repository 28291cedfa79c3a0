/*
 * A single Room database holds the displayed-round records and is built the first time INSTANCE is
 * read. Each time the database is opened, a background job deletes rows whose timestamp is more
 * than one day before the current time.
 */
package com.vallenix.tutor.live.module.teampk.model

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [PKDisplayedRound::class], version = 1)
abstract class TeamPKDatabase : RoomDatabase() {

    abstract fun getDisplayedRoundDao(): DisplayedRoundDao

    companion object {
        private val cleanupCallback = object : Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // 清理一天之前的表
                GlobalScope.launch(Dispatchers.IO) {
                    // 86,400,000 ms is one day, so a row stamped 25 hours ago is deleted and one
                    // stamped 23 hours ago is kept.
                    val before = TimeUtils.currentTimeMillis() - 1 * 86400000L
                    // This runs on the IO dispatcher, off the thread that opened the database.
                    TeamPKDatabase.INSTANCE.getDisplayedRoundDao().deleteBefore(before)
                }
            }
        }

        val INSTANCE: TeamPKDatabase by lazy {
            Room.databaseBuilder(ApplicationHelper.getApplication(),
                    TeamPKDatabase::class.java,
                    "live_team_pk_database")
                    .addCallback(cleanupCallback)
                    .build()
        }
    }
}
