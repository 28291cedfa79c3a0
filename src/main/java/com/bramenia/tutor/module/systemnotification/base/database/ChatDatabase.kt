/*
 * Room database for chat and message tables, built once per process as a lazy singleton over the
 * file xUtils.db using the application context. INSTANCE and getDatabase() return that same
 * object. The 1 to 2 migration rebuilds both tables, and any other version gap falls back to
 * destructive migration, which drops the stored data.
 */
package com.bramenia.tutor.module.systemnotification.base.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bramenia.android.common.util.ApplicationHelper

abstract class ChatDatabase : RoomDatabase() {
    companion object {
        /**
         * lazy is synchronized by default, so threads racing on first access still get one
         * database. allowMainThreadQueries lets callers query on the UI thread. migration is
         * declared below, but it is read only when this block first runs, after the companion
         * object has set it.
         */
        @JvmStatic
        val INSTANCE: ChatDatabase by lazy {
            Room.databaseBuilder(ApplicationHelper.getInstance().applicationContext, ChatDatabase::class.java, "xUtils.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .addMigrations(migration)
                    .build()
        }

        /** The same database, under the name the Java caches call. */
        @JvmStatic
        fun getDatabase(): ChatDatabase = INSTANCE

        /**
         * Rebuilds chats with the column names userJson and messageDataJson by copying into
         * chats_new, dropping the old table and renaming. CREATE TABLE IF NOT EXISTS first makes
         * the copy work even when the old file has no chats table.
         */
        private val migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS chats (id INTEGER NOT NULL, UserJson TEXT, unread INTEGER NOT NULL, MessageDataJson TEXT, PRIMARY KEY(id))")
                database.execSQL("CREATE TABLE IF NOT EXISTS chats_new (id INTEGER NOT NULL, userJson TEXT, unread INTEGER NOT NULL, messageDataJson TEXT, PRIMARY KEY(id))")
                database.execSQL("INSERT INTO chats_new (id, userJson, unread, messageDataJson) SELECT id, UserJson, unread, MessageDataJson FROM chats")
                database.execSQL("DROP TABLE chats")
                database.execSQL("ALTER TABLE chats_new RENAME TO chats")

                // messages is rebuilt the same way with an identical column list, so every row is
                // kept and only the table definition is recreated.
                database.execSQL("CREATE TABLE IF NOT EXISTS messages (messageId TEXT NOT NULL, toUser INTEGER NOT NULL, messageType INTEGER NOT NULL, fromUser INTEGER NOT NULL, requestMessageId TEXT, attachmentJson TEXT, createdTime INTEGER NOT NULL, body TEXT, type TEXT, status INTEGER NOT NULL, PRIMARY KEY(messageId))")
                database.execSQL("CREATE TABLE IF NOT EXISTS messages_new (messageId TEXT NOT NULL, toUser INTEGER NOT NULL, messageType INTEGER NOT NULL, fromUser INTEGER NOT NULL, requestMessageId TEXT, attachmentJson TEXT, createdTime INTEGER NOT NULL, body TEXT, type TEXT, status INTEGER NOT NULL, PRIMARY KEY(messageId))")
                database.execSQL("INSERT INTO messages_new (messageId, toUser, messageType, fromUser, requestMessageId, attachmentJson, createdTime, body, type, status) SELECT messageId, toUser, messageType, fromUser, requestMessageId, attachmentJson, createdTime, body, type, status FROM messages")
                database.execSQL("DROP TABLE messages")
                database.execSQL("ALTER TABLE messages_new RENAME TO messages")
            }
        }
    }

    abstract fun chatDao(): ChatDao
    abstract fun messageDao(): MessageDao
}
