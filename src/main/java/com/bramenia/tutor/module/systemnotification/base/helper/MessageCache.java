/*
 * Static store for chat messages, backed by the chat database's message DAO, which is created on
 * first use. Attachments are stored as JSON: saveMessages serializes each attachment into
 * attachmentJson before inserting, and loadMessages parses it back, always as an ImageAttachment.
 * createMessage builds a message in memory only, and nothing is stored until saveMessages is
 * called.
 */
package com.bramenia.tutor.module.systemnotification.base.helper;

import android.text.TextUtils;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.module.xmppchat.base.data.ImageAttachment;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;
import com.bramenia.tutor.module.systemnotification.base.database.ChatDatabase;
import com.bramenia.tutor.module.systemnotification.base.database.MessageDao;
import com.zensazo.android.common.app.env.Logger2;

import java.util.List;
import java.util.UUID;

public class MessageCache {
    private static MessageDao instance;

    private static MessageDao getDatabase() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = ChatDatabase.getDatabase().messageDao();
                }
            }
        }
        return instance;
    }

    public static MessageData createMessage(int messageType, int from, int to) {
        // The same random UUID goes to the constructor and into requestMessageId; the creation
        // time comes from the local clock, and status starts at 4.
        UUID messageId = UUID.randomUUID();
        MessageData message = new MessageData(messageId.toString());
        message.requestMessageId = messageId.toString();
        message.messageType = messageType;
        message.createdTime = System.currentTimeMillis();
        message.from = from;
        message.to = to;
        message.status = 4;
        return message;
    }

    public static void saveMessages(List<MessageData> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (MessageData message : messages) {
            // A message without a requestMessageId takes its messageId, so every stored message
            // has one.
            if (TextUtils.isEmpty(message.requestMessageId)) {
                message.requestMessageId = message.messageId;
            }
            if (message.attachment != null) {
                message.attachmentJson = GsonHelper.toJson2(message.attachment);
            }
        }
        getDatabase().insertMessages(messages);
    }

    public static List<MessageData> loadMessages(int userId) {
        final List<MessageData> messages = getDatabase().getMessages(userId);
        // Only a non-empty attachmentJson is parsed; other messages keep whatever attachment the
        // DAO returned.
        for (MessageData message : messages) {
            if (!TextUtils.isEmpty(message.attachmentJson)) {
                message.attachment = GsonHelper.fromJson3(message.attachmentJson, ImageAttachment.class);
            }
        }
        Logger2.debug(MessageData.class, "find messages : " + messages);
        return messages;
    }

    public static void deleteMessages(int userId) {
        getDatabase().deleteMessagesByUser(userId);
    }

    public static void clearMessages() {
        getDatabase().deleteAllMessages();
    }

    private MessageCache() {
    }
}
