/*
 * Declares the Room database that holds chats and messages and exposes DAOs for both. The first
 * read of INSTANCE evaluates the lazy builder chain once, with the application context, the file
 * name shown and ChatMigration, and later reads reuse that result. ChatMigration renames the chats
 * JSON columns to lower camel case and copies messages unchanged.
 */
package com.bramenia.tutor.module.xmppchat.base.database

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import com.bramenia.android.common.util.ApplicationHelper

abstract class ChatDatabase : RoomDatabase() {
    companion object {

        val migration = ChatMigration()

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of INSTANCE still
         * evaluate this block only once.
         */
        private val databaseLazy: Lazy<ChatDatabase> = lazy {
            Room.databaseBuilder(ApplicationHelper.getInstance().applicationContext, ChatDatabase::class.java, "xUtils.db")
                    .a()
                    .b()
                    .addMigrations(ChatDatabase.migration)
                    .c()
        }

        val INSTANCE: ChatDatabase
            get() = databaseLazy.value
    }

    class ChatMigration : Migration() {
        /**
         * Each table follows the same order: create it if absent so the copy always has a source,
         * create a _new table, copy every row, drop the old table and rename the copy into its
         * place.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.c("CREATE TABLE IF NOT EXISTS chats (id INTEGER NOT NULL, UserJson TEXT, unread INTEGER NOT NULL, MessageDataJson TEXT, PRIMARY KEY(id))")
            database.c("CREATE TABLE IF NOT EXISTS chats_new (id INTEGER NOT NULL, userJson TEXT, unread INTEGER NOT NULL, messageDataJson TEXT, PRIMARY KEY(id))")
            // Columns map by position, so UserJson feeds userJson and MessageDataJson feeds
            // messageDataJson.
            database.c("INSERT INTO chats_new (id, userJson, unread, messageDataJson) SELECT id, UserJson, unread, MessageDataJson FROM chats")
            database.c("DROP TABLE chats")
            database.c("ALTER TABLE chats_new RENAME TO chats")

            // messages_new repeats the messages schema exactly, so every column keeps its name.
            database.c("CREATE TABLE IF NOT EXISTS messages (messageId TEXT NOT NULL, toUser INTEGER NOT NULL, messageType INTEGER NOT NULL, fromUser INTEGER NOT NULL, requestMessageId TEXT, attachmentJson TEXT, createdTime INTEGER NOT NULL, body TEXT, type TEXT, status INTEGER NOT NULL, PRIMARY KEY(messageId))")
            database.c("CREATE TABLE IF NOT EXISTS messages_new (messageId TEXT NOT NULL, toUser INTEGER NOT NULL, messageType INTEGER NOT NULL, fromUser INTEGER NOT NULL, requestMessageId TEXT, attachmentJson TEXT, createdTime INTEGER NOT NULL, body TEXT, type TEXT, status INTEGER NOT NULL, PRIMARY KEY(messageId))")
            database.c("INSERT INTO messages_new (messageId, toUser, messageType, fromUser, requestMessageId, attachmentJson, createdTime, body, type, status) SELECT messageId, toUser, messageType, fromUser, requestMessageId, attachmentJson, createdTime, body, type, status FROM messages")
            database.c("DROP TABLE messages")
            database.c("ALTER TABLE messages_new RENAME TO messages")
        }
    }

    abstract fun getChatDao(): ChatDao

    abstract fun getMessageDao(): MessageDao
}
