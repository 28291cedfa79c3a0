/*
 * Sets up the SQLite file behind the chat store and gives out the two DAOs that read and write it.
 * On a first open, the delegate creates both tables and Room's master table, stamped with
 * IDENTITY_HASH. When the database comes from an older version, validateMigration checks each
 * migrated table column by column against the expected layout and throws if they differ. Each DAO
 * is built lazily, once per database instance. The DAOs run their writes through this database's
 * own transaction methods, so each write call commits or rolls back as one unit. clearAllTables
 * and the invalidation tracker both cover exactly "chats" and "messages".
 */
package com.bramenia.tutor.module.systemnotification.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bramenia.tutor.module.xmppchat.base.data.ChatData;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Room implementation of {@link ChatDatabase} (what Room's annotation processor would make):
 * the "chats" and "messages" tables at schema version 2, as the 1-to-2 migration leaves them, and
 * the two DAOs. Every query binds its values as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
    // This hash is written into room_master_table on create and passed to RoomOpenHelper as both
    // the identity hash and the legacy hash. The helper compares it with the stored value when the
    // database opens. A table change in createAllTables therefore needs a matching hash and
    // version change, or opening an existing file is rejected.
    private static final String IDENTITY_HASH = "55fafff4e82635f3206ceccf20dbf44e";

    // Built lazily in chatDao(). It is volatile so the double-checked lock publishes a fully built
    // instance to other threads.
    private volatile ChatDao chatDao;
    private volatile MessageDao messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to Delegate is the schema version. A file at a lower version runs the
        // configured migrations and is then checked by validateMigration.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, so ChatDaoImpl.insertChat with an existing id replaces
                // that row. unread is NOT NULL and the two JSON columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `userJson` TEXT, `unread` INTEGER NOT NULL, `messageDataJson` TEXT, PRIMARY KEY(`id`))");
                // messageId is the text primary key. The columns toUser and fromUser correspond to
                // MessageData's to and from fields, which both DAOs map by hand.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` TEXT NOT NULL, `toUser` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `fromUser` INTEGER NOT NULL, `requestMessageId` TEXT, `attachmentJson` TEXT, `createdTime` INTEGER NOT NULL, `body` TEXT, `type` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is fixed, so INSERT OR REPLACE keeps a single identity row however
                // often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After this drop, createAllTables rebuilds both tables empty, losing all chats
                // and messages.
                db.execSQL("DROP TABLE IF EXISTS `chats`");
                db.execSQL("DROP TABLE IF EXISTS `messages`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks registered on the database builder. It stays null
                // when none were added, so the null check guards the loop.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened connection is stored and the invalidation tracker is set up before
                // the builder callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // The arguments are (name, type, notNull, primaryKeyPosition). The 1 on id marks
                // it as the only primary-key column, and 0 means a column is not part of the key.
                final HashMap<String, TableInfo.Column> chatColumns = new HashMap<>(4);
                chatColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                chatColumns.put("userJson", new TableInfo.Column("userJson", "TEXT", false, 0));
                chatColumns.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0));
                chatColumns.put("messageDataJson", new TableInfo.Column("messageDataJson", "TEXT", false, 0));
                final TableInfo chats = new TableInfo("chats", chatColumns, new HashSet<TableInfo.ForeignKey>(0),
                        new HashSet<TableInfo.Index>(0));
                final TableInfo existingChats = TableInfo.read(db, "chats");
                // TableInfo equality compares columns as well as foreign keys and indices. A
                // migration that left userJson NOT NULL, or added an index, fails here even though
                // the data would still read.
                if (!chats.equals(existingChats)) {
                    throw new IllegalStateException("Migration didn't properly handle chats(" + ChatData.class.getName()
                            + ").\n Expected:\n" + chats + "\n Found:\n" + existingChats);
                }
                // These ten entries must match the messages CREATE TABLE exactly, including
                // nullability, so that a fresh install and a migrated one are accepted alike.
                final HashMap<String, TableInfo.Column> messageColumns = new HashMap<>(10);
                messageColumns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
                messageColumns.put("toUser", new TableInfo.Column("toUser", "INTEGER", true, 0));
                messageColumns.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
                messageColumns.put("fromUser", new TableInfo.Column("fromUser", "INTEGER", true, 0));
                messageColumns.put("requestMessageId", new TableInfo.Column("requestMessageId", "TEXT", false, 0));
                messageColumns.put("attachmentJson", new TableInfo.Column("attachmentJson", "TEXT", false, 0));
                messageColumns.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0));
                messageColumns.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                messageColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                messageColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                final TableInfo messages = new TableInfo("messages", messageColumns, new HashSet<TableInfo.ForeignKey>(0),
                        new HashSet<TableInfo.Index>(0));
                final TableInfo existingMessages = TableInfo.read(db, "messages");
                if (!messages.equals(existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle messages(" + MessageData.class.getName()
                            + ").\n Expected:\n" + messages + "\n Found:\n" + existingMessages);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the builder configuration, and a null name gives an in-memory
        // database. openCallback is what creates, migrates and validates the tables.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no views and no shadow tables. Observers are notified by
        // the plain table names "chats" and "messages".
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "chats", "messages");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless the builder allowed
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `chats`");
            db.execSQL("DELETE FROM `messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint moves the deletes into the
            // main file, and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction,
            // so the inTransaction check skips it when the caller still holds an outer one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatDao chatDao() {
        // This is double-checked locking: the unsynchronized read is the fast path, and the second
        // check inside the lock stops two threads from each building a DAO.
        if (chatDao == null) {
            synchronized (this) {
                if (chatDao == null) {
                    chatDao = new ChatDaoImpl(this);
                }
            }
        }
        return chatDao;
    }

    @Override
    public MessageDao messageDao() {
        if (messageDao == null) {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
            }
        }
        return messageDao;
    }

    // Gives null for an SQL NULL rather than whatever Cursor.getString returns for one.
    // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
    // result.
    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static final class ChatDaoImpl implements ChatDao {
        private final RoomDatabase db;

        ChatDaoImpl(RoomDatabase db) {
            this.db = db;
        }

        @Override
        public ChatData getChat(int userId) {
            // userId is bound as a parameter and compared with the chat's primary key, so it
            // matches at most one row.
            Cursor cursor = db.query(new SimpleSQLiteQuery("SELECT * FROM chats WHERE id = ?", new Object[]{userId}));
            try {
                // An empty result returns null, not an empty ChatData. The finally block still
                // closes the cursor on this path.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                ChatData chat = new ChatData();
                chat.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                chat.unread = cursor.getInt(cursor.getColumnIndexOrThrow("unread"));
                chat.userJson = getString(cursor, "userJson");
                chat.messageDataJson = getString(cursor, "messageDataJson");
                return chat;
            } finally {
                cursor.close();
            }
        }

        @Override
        public void insertChat(ChatData chat) {
            ContentValues values = new ContentValues();
            values.put("id", chat.id);
            values.put("userJson", chat.userJson);
            values.put("unread", chat.unread);
            values.put("messageDataJson", chat.messageDataJson);
            // The write goes through the RoomDatabase transaction rather than straight to the
            // connection, so Room's invalidation tracker sees the change to "chats" when the
            // transaction ends.
            db.beginTransaction();
            try {
                db.getOpenHelper().getWritableDatabase().insert("chats", SQLiteDatabase.CONFLICT_REPLACE, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public int getUnreadCount(int userId) {
            // Sums unread over every chat except the one whose id equals userId. For example, rows
            // (id 1, unread 3), (id 2, unread 5) and (id 7, unread 2) with userId 2 give 3 + 2 =
            // 5.
            Cursor cursor = db.query(new SimpleSQLiteQuery("SELECT SUM(unread) FROM chats WHERE id != ?",
                    new Object[]{userId}));
            try {
                // SUM over zero rows yields a single row holding NULL, so no other chats give 0
                // rather than an exception.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    private static final class MessageDaoImpl implements MessageDao {
        private final RoomDatabase db;

        MessageDaoImpl(RoomDatabase db) {
            this.db = db;
        }

        @Override
        public void insertMessages(List<MessageData> messages) {
            // The whole list shares one connection and one transaction. If any insert throws,
            // nothing from the list is kept, and an empty list just commits an empty transaction.
            SupportSQLiteDatabase writable = db.getOpenHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                for (MessageData message : messages) {
                    ContentValues values = new ContentValues();
                    values.put("messageId", message.messageId);
                    values.put("toUser", message.to);
                    values.put("messageType", message.messageType);
                    values.put("fromUser", message.from);
                    values.put("requestMessageId", message.requestMessageId);
                    values.put("attachmentJson", message.attachmentJson);
                    values.put("createdTime", message.createdTime);
                    values.put("body", message.body);
                    values.put("type", message.type);
                    values.put("status", message.status);
                    // CONFLICT_REPLACE deletes any row with the same messageId and writes this
                    // one. A message received twice is therefore updated rather than duplicated.
                    writable.insert("messages", SQLiteDatabase.CONFLICT_REPLACE, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public List<MessageData> getMessages(int userId) {
            // The same id is bound to both placeholders, so a row matches whether the user sent or
            // received it. Rows with equal createdTime come back in no fixed order.
            Cursor cursor = db.query(new SimpleSQLiteQuery(
                    "SELECT * FROM messages WHERE fromUser = ? OR toUser = ? ORDER BY createdTime ASC",
                    new Object[]{userId, userId}));
            try {
                // getCount sizes the list up front. A fresh cursor sits before its first row, so
                // moveToNext visits every row, and an empty result gives an empty list, never
                // null.
                List<MessageData> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // messageId goes through the constructor and the remaining fields are set one
                    // by one. The nullable text columns go through getString, so NULL stays null.
                    MessageData message = new MessageData(getString(cursor, "messageId"));
                    message.to = cursor.getInt(cursor.getColumnIndexOrThrow("toUser"));
                    message.messageType = cursor.getInt(cursor.getColumnIndexOrThrow("messageType"));
                    message.from = cursor.getInt(cursor.getColumnIndexOrThrow("fromUser"));
                    message.requestMessageId = getString(cursor, "requestMessageId");
                    message.attachmentJson = getString(cursor, "attachmentJson");
                    message.createdTime = cursor.getLong(cursor.getColumnIndexOrThrow("createdTime"));
                    message.body = getString(cursor, "body");
                    message.type = getString(cursor, "type");
                    message.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    result.add(message);
                }
                return result;
            } finally {
                cursor.close();
            }
        }

        @Override
        public void deleteMessagesByUser(int userId) {
            // Removes that user's whole conversation, both sent and received messages, in one
            // statement.
            execute("DELETE FROM messages WHERE fromUser = ? OR toUser = ?", userId, userId);
        }

        @Override
        public void deleteAllMessages() {
            execute("DELETE FROM messages");
        }

        /**
         * Runs one write statement inside the RoomDatabase transaction so the invalidation tracker
         * sees it. args are bound to the ? placeholders in order.
         */
        private void execute(String sql, Object... args) {
            db.beginTransaction();
            try {
                db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
