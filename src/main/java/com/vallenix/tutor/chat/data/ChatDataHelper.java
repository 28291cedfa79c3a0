/*
 * Static helpers that read, update and save ChatData rows, calling Database.init with the app
 * context before each database access. Loads run decode on each row and save runs encode first, so
 * the transient user and message survive storage. Each method reads the signed-in user's id from
 * UserSession and uses it to drop or skip a chat keyed by that id.
 */
package com.vallenix.tutor.chat.data;

import android.database.Cursor;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Database;
import com.vallenix.tutor.helper.UserSession;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.util.IOUtils;
import com.bramenia.android.common.util.DatabaseConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 一个ChatData代表一个聊天的会话ID
 */
public final class ChatDataHelper {

    public static boolean isSystem(int uid) {
        return uid == ChatData.SYSTEM_CHAT_ID;
    }

    public static List<ChatData> loadAll() {
        Database.init(DatabaseConfig.AppContext);
        List<ChatData> chats = Database.findAll(ChatData.class);
        // A null result becomes an empty list, so callers never get null.
        if (chats == null) {
            chats = new LinkedList<ChatData>();
        }
        ChatData chat;
        final Iterator<ChatData> iterator = chats.iterator();
        // 删除自己和自己的对话
        int selfId = UserSession.getUserId();
        while (iterator.hasNext()) {
            chat = iterator.next();
            // A chat keyed by the user's own id is removed, except when that id is 0, in which
            // case every row is kept.
            if (chat.id == selfId && selfId != 0) {
                iterator.remove();
            } else {
                chat.decode();
            }
        }
        // Sorting uses ChatData.compareTo, so the newest conversation comes first.
        Collections.sort(chats);
        return chats;
    }

    /**
     * 根据Conversation.id查找数据库
     */
    public static ChatData loadById(int id) {
        Database.init(DatabaseConfig.AppContext);
        ChatData chatData = Database.findById(ChatData.class, String.valueOf(id));
        if (chatData != null) {
            chatData.decode();
        }
        return chatData;
    }

    public static int getPeerId(MessageData message) {
        int selfId = UserSession.getUserId();
        // If the user sent the message, the peer is the recipient, else the sender. For example,
        // self 7 with from 7 and to 9 gives 9.
        int peerId = selfId == message.from ? message.to : message.from;
        return peerId;
    }

    public static void updateLastMessage(ChatData chatData, MessageData messageData) {
        int selfId = UserSession.getUserId();
        // An outgoing message resets the count to 0 and each incoming one adds 1, so 3 becomes 4
        // on receipt. Nothing is stored here; callers must call save.
        if (messageData.from == selfId) {
            chatData.unread = 0;
        } else {
            chatData.unread++;
        }
        chatData.lastMessage = messageData;
    }

    public static void save(ChatData chatData) {
        if (chatData != null) {
            int selfId = UserSession.getUserId();
            // A chat keyed by the user's own id is never written.
            if (chatData.id != selfId) {
                chatData.encode();
                Database.init(DatabaseConfig.AppContext);
                Database.save(chatData);
            }
        }
    }

    /**
     * Returns 0 when the table does not exist, when no row comes back, or when reading the cursor
     * throws.
     */
    public static int getTotalUnread() {
        int unread = 0;
        Database.init(DatabaseConfig.AppContext);
        boolean tableExists = Database.tableExists(ChatData.class);
        if (tableExists) {
            DbModelSelector modelSelector = Selector.from(ChatData.class)
                    .select(new String[]{"sum(unread) as sum"});
            Integer selfId = UserSession.getUserId();
            modelSelector.where("", "", selfId);
            Cursor cursor = Database.rawQuery(modelSelector.toString());
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        unread = cursor.getInt(cursor.getColumnIndex("sum"));
                    }
                } catch (Exception ex) {
                } finally {
                    IOUtils.closeQuietly(cursor);
                }
            }
        }
        return unread;
    }

    public static class ChatDataRange extends BaseData {
        public String startCursor;
        public String endCursor;
        public List<ChatData> list;
    }
}
