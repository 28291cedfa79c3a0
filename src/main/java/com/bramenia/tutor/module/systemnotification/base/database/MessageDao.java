/*
 * Declares the message-table operations the chat code relies on: batch insert-or-replace, one
 * user's conversation in time order, and deletes by user or of everything.
 */
package com.bramenia.tutor.module.systemnotification.base.database;

import com.bramenia.tutor.module.xmppchat.base.data.MessageData;

import java.util.List;

/**
 * The "messages" table, keyed by messageId (ChatDatabase_Impl holds the implementation).
 */
public interface MessageDao {

    /** Inserts the messages, replacing rows of the same messageId. */
    void insertMessages(List<MessageData> messages);

    /** Messages sent by or to that user, oldest first. */
    List<MessageData> getMessages(int userId);

    /**
     * Deletes every message that the user sent or received.
     */
    void deleteMessagesByUser(int userId);

    void deleteAllMessages();
}
