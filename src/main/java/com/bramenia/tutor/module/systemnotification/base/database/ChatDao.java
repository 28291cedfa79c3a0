package com.bramenia.tutor.module.systemnotification.base.database;

import com.bramenia.tutor.module.xmppchat.base.data.ChatData;

/**
 * The "chats" table: one row per conversation, keyed by the other user's id (ChatDatabase_Impl
 * holds the implementation).
 */
public interface ChatDao {

    /** The stored chat with that user, or null. */
    ChatData getChat(int userId);

    /** Inserts the chat, replacing the row of the same id. */
    void insertChat(ChatData chat);

    /** Unread messages of all chats except the one whose id is {@code userId} (the user's own). */
    int getUnreadCount(int userId);
}
