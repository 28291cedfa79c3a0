/*
 * Static access to stored chat records: the chat DAO is created on first use, records are decoded
 * as they are read and encoded before they are written, so callers always handle decoded ChatData.
 * A chat whose id equals the current user's id is never saved.
 */
package com.bramenia.tutor.module.systemnotification.base.helper;

import android.database.sqlite.SQLiteDiskIOException;

import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.tutor.module.xmppchat.base.data.ChatData;
import com.bramenia.tutor.module.systemnotification.base.database.ChatDao;
import com.bramenia.tutor.module.systemnotification.base.database.ChatDatabase;

public class ChatDataCache {
    private static ChatDao instance;

    private static ChatDao getDatabase() {
        if (instance == null) {
            synchronized (ChatDataCache.class) {
                if (instance == null) {
                    instance = ChatDatabase.getDatabase().chatDao();
                }
            }
        }
        return instance;
    }

    public static ChatData getChat(int userId) {
        final ChatData chat = getDatabase().getChat(userId);
        if (chat != null) {
            chat.decode();
        }
        return chat;
    }

    public static void saveChat(ChatData chat) {
        if (chat == null) {
            return;
        }
        final int currentUserId = UserHelper.getCurrentUserId();
        if (chat.id == currentUserId) {
            return;
        }
        chat.encode();
        getDatabase().insertChat(chat);
    }

    /**
     * A disk I/O failure while counting gives zero unread instead of throwing.
     */
    public static int countUnread() {
        try {
            return getDatabase().getUnreadCount(UserHelper.getCurrentUserId());
        } catch (SQLiteDiskIOException e) {
            return 0;
        }
    }

    private ChatDataCache() {
    }
}
