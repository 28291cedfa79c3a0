/*
 * Room database that gives access to the bundle and fatal error log DAOs. INSTANCE is built on
 * first read from the application context. A schema change without a migration wipes and recreates
 * the stored data.
 */
package com.vallenix.tutor.live.storage

import androidx.room.Room
import androidx.room.RoomDatabase
import com.bramenia.android.common.util.ApplicationHelper

abstract class WebAppDatabase : RoomDatabase() {

    abstract fun getBundleDao(): WebAppBundleDao

    abstract fun getFatalErrorLogDao(): FatalErrorLogDao

    companion object {

        val INSTANCE: WebAppDatabase by lazy {
            val context = ApplicationHelper.getInstance().applicationContext
            Room.databaseBuilder(
                    context,
                    WebAppDatabase::class.java,
                    "yfd_db_web_app"
            ).fallbackToDestructiveMigration().build()
        }

    }

}
