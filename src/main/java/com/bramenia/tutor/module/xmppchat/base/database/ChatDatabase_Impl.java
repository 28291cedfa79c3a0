/*
 * Defines the chat database's two tables, chats and messages, and wires them into the database
 * layer. Method b builds an open helper around an anonymous callback whose methods create the
 * tables plus room_master_table, drop the two data tables, and compare the live schema with the
 * expected one column by column, throwing on the first table that differs. The two DAO getters
 * each lazily create one shared instance, guarded by double-checked locking on this object.
 */
package com.bramenia.tutor.module.xmppchat.base.database;

import android.arch.b.b.f;

import java.util.HashMap;
import java.util.HashSet;

public class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Written once by its getter and read without a lock on the fast path; volatile makes the
     * fully built instance visible to any thread that sees a non-null value.
     */
    private volatile ChatDao chatDao;
    private volatile MessageDao messageDao;

    @Override
    protected final android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        f openHelper = new f(configuration, new f.a_2(2) {
            @Override
            public final void b(android.arch.b.a.b_2 db) {
                // Column names, types and nullability here are repeated in the maps built in d, so
                // editing one without the other makes d's comparison fail and throw.
                db.c("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `userJson` TEXT, `messageDataJson` TEXT, PRIMARY KEY(`id`))");
                db.c("CREATE TABLE IF NOT EXISTS `messages` (`messageId` TEXT NOT NULL, `requestMessageId` TEXT, `createdTime` INTEGER NOT NULL, `body` TEXT, `fromUser` INTEGER NOT NULL, `toUser` INTEGER NOT NULL, `type` TEXT, `attachmentJson` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under key 42 even if this runs again; the
                // hash literal is the same one passed after the callback at the end of this
                // constructor call.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"55fafff4e82635f3206ceccf20dbf44e\")");
            }

            @Override
            public final void a(android.arch.b.a.b_2 db) {
                // Only the two data tables are dropped; room_master_table is left in place.
                db.c("DROP TABLE IF EXISTS `chats`");
                db.c("DROP TABLE IF EXISTS `messages`");
            }

            @Override
            protected final void a() {
                if (ChatDatabase_Impl.this.c != null) {
                    int size = ChatDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ChatDatabase_Impl.this.c.get(i);
                    }
                }
            }

            @Override
            public final void c(android.arch.b.a.b_2 db) {
                ChatDatabase_Impl.this.a = db;
                ChatDatabase_Impl.this.a(db);
                if (ChatDatabase_Impl.this.c != null) {
                    int size = ChatDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ChatDatabase_Impl.this.c.get(i);
                    }
                }
            }

            // Checks that the existing tables match the expected schema.
            @Override
            protected final void d(android.arch.b.a.b_2 db) {
                // The flags follow the DDL: id, which is NOT NULL and the primary key, gets true
                // and 1, while the nullable userJson gets false and 0.
                HashMap<String, android.arch.b.b.b.b_2.a_2> hashMap = new HashMap<>(4);
                hashMap.put("id", new android.arch.b.b.b.b_2.a_2("id", "INTEGER", true, 1));
                hashMap.put("unread", new android.arch.b.b.b.b_2.a_2("unread", "INTEGER", true, 0));
                hashMap.put("userJson", new android.arch.b.b.b.b_2.a_2("userJson", "TEXT", false, 0));
                hashMap.put("messageDataJson", new android.arch.b.b.b.b_2.a_2("messageDataJson", "TEXT", false, 0));
                HashSet<android.arch.b.b.b.b_2.b_3> hashSet = new HashSet<>(0);
                HashSet<android.arch.b.b.b.b_2.d> hashSet2 = new HashSet<>(0);
                android.arch.b.b.b.b_2 expectedChats = new android.arch.b.b.b.b_2("chats", hashMap, hashSet, hashSet2);
                android.arch.b.b.b.b_2 existingChats = android.arch.b.b.b.b_2.a(db, "chats");
                // The messages table is checked only after chats matches, so a bad chats table
                // throws below without messages ever being read.
                if (expectedChats.equals(existingChats)) {
                    HashMap<String, android.arch.b.b.b.b_2.a_2> hashMap2 = new HashMap<>(10);
                    hashMap2.put("messageId", new android.arch.b.b.b.b_2.a_2("messageId", "TEXT", true, 1));
                    hashMap2.put("requestMessageId", new android.arch.b.b.b.b_2.a_2("requestMessageId", "TEXT", false, 0));
                    hashMap2.put("createdTime", new android.arch.b.b.b.b_2.a_2("createdTime", "INTEGER", true, 0));
                    hashMap2.put("body", new android.arch.b.b.b.b_2.a_2("body", "TEXT", false, 0));
                    hashMap2.put("fromUser", new android.arch.b.b.b.b_2.a_2("fromUser", "INTEGER", true, 0));
                    hashMap2.put("toUser", new android.arch.b.b.b.b_2.a_2("toUser", "INTEGER", true, 0));
                    hashMap2.put("type", new android.arch.b.b.b.b_2.a_2("type", "TEXT", false, 0));
                    hashMap2.put("attachmentJson", new android.arch.b.b.b.b_2.a_2("attachmentJson", "TEXT", false, 0));
                    hashMap2.put("messageType", new android.arch.b.b.b.b_2.a_2("messageType", "INTEGER", true, 0));
                    hashMap2.put("status", new android.arch.b.b.b.b_2.a_2("status", "INTEGER", true, 0));
                    HashSet<android.arch.b.b.b.b_2.b_3> hashSet3 = new HashSet<>(0);
                    HashSet<android.arch.b.b.b.b_2.d> hashSet4 = new HashSet<>(0);
                    android.arch.b.b.b.b_2 expectedMessages = new android.arch.b.b.b.b_2("messages", hashMap2, hashSet3, hashSet4);
                    android.arch.b.b.b.b_2 existingMessages = android.arch.b.b.b.b_2.a(db, "messages");
                    // The exception text prints both the expected and the found table, so a
                    // mismatch such as a missing column can be seen side by side.
                    if (!expectedMessages.equals(existingMessages)) {
                        throw new IllegalStateException("Migration didn't properly handle messages(com.bramenia.tutor.module.xmppchat.base.data.MessageData).\n Expected:\n" + expectedMessages + "\n Found:\n" + existingMessages);
                    }
                    return;
                }
                throw new IllegalStateException("Migration didn't properly handle chats(com.bramenia.tutor.module.xmppchat.base.data.ChatData).\n Expected:\n" + expectedChats + "\n Found:\n" + existingChats);
            }
        }, "55fafff4e82635f3206ceccf20dbf44e");
        // Copies b and c from the incoming configuration into a new builder, attaches openHelper,
        // and returns what configuration.a produces from the built result.
        android.arch.b.a.c_2.b_2.a_2 configBuilder = android.arch.b.a.c_2.b_2.a(configuration.b);
        configBuilder.b = configuration.c;
        configBuilder.c = openHelper;
        return configuration.a.a(configBuilder.a());
    }

    @Override
    protected final android.arch.b.b.c_2 a() {
        // Lists both table names, the same two that b creates and a drops.
        return new android.arch.b.b.c_2(this, "chats", "messages");
    }

    @Override
    public final ChatDao getChatDao() {
        // Fast path: after the first call this returns without taking the lock.
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            // Re-checked under the lock because another thread may have created the DAO between
            // the first check and entering this block; without it two instances could be built.
            if (this.chatDao == null) {
                this.chatDao = new ChatDaoImpl(this);
            }
            return this.chatDao;
        }
    }

    @Override
    public final MessageDao getMessageDao() {
        // Same double-checked pattern as getChatDao, with its own volatile field but the same
        // lock.
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            return this.messageDao;
        }
    }
}
