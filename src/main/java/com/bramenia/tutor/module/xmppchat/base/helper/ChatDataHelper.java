/*
 * Static helpers for chat records kept in the local database through DbHelper. Records are encoded
 * before saving and decoded after loading. The signed-in user's id from UserHelper shapes several
 * steps: it filters chats out of lists and saves, picks the other party of a message, decides
 * whether unread is reset or incremented, and scopes the unread total. setLastMessage changes only
 * the object in memory, so saveChat is needed to persist the result.
 */
package com.bramenia.tutor.module.xmppchat.base.helper;

import android.database.Cursor;

import com.vallenix.tutor.common.helper.DbHelper;
import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.infra.user.UserHelper;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.util.IOUtils;
import com.bramenia.android.common.util.ContextHolder;
import com.bramenia.tutor.module.xmppchat.base.data.ChatData;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ChatDataHelper
{
    public static class ChatDataRange extends BaseData
    {
        public String startCursor;
        public String endCursor;
        public List<ChatData> list;
    }

    public static List<ChatData> getChats()
    {
        // findAll may return null, so an empty list is substituted and callers always get a
        // non-null list.
        List<ChatData> chats = DbHelper.getInstance(ContextHolder.context).findAll(ChatData.class);
        if (chats == null)
        {
            chats = new LinkedList<ChatData>();
        }

        Iterator<ChatData> iterator = chats.iterator();
        int userId = UserHelper.getUserId();
        while (iterator.hasNext())
        {
            ChatData chatData = iterator.next();
            // A chat whose id equals the user's own id is dropped, but only when that id is
            // non-zero; with userId 0, a chat with id 0 is kept.
            if (chatData.id == userId && userId != 0)
            {
                iterator.remove();
            }
            else
            {
                // Only kept entries are decoded; removed ones are never touched.
                chatData.decode();
            }
        }

        // Order comes from ChatData's own compareTo.
        Collections.sort(chats);

        return chats;
    }

    public static ChatData getChat(int id)
    {
        // The int id is looked up as a string key; the result is null when no row matches, and
        // decode is then skipped.
        ChatData chatData = DbHelper.getInstance(ContextHolder.context).findById(ChatData.class, String.valueOf(id));

        if (chatData != null)
        {
            chatData.decode();
        }

        return chatData;
    }

    /**
     * If the user sent the message, the receiver is returned, otherwise the sender. With user 7,
     * from 7 to 9 gives 9; from 3 to 7 gives 3.
     */
    public static int getOtherPartyId(MessageData messageData)
    {
        if (UserHelper.getUserId() == messageData.from)
        {
            return messageData.to;
        }
        else
        {
            return messageData.from;
        }
    }

    public static boolean isPrivateType(int type)
    {
        return type == 1;
    }

    public static void setLastMessage(ChatData chat, MessageData lastMessageData)
    {
        int userId = UserHelper.getUserId();
        // A message the user sent resets unread to 0; any other message adds one, so three
        // incoming messages raise 0 to 3.
        if (lastMessageData.from == userId)
        {
            chat.unread = 0;
        }
        else
        {
            chat.unread++;
        }
        chat.lastMessage = lastMessageData;
    }

    public static void deleteAll()
    {
        // A null WhereBuilder applies no condition, so every stored chat row is deleted.
        DbHelper.getInstance(ContextHolder.context).delete(ChatData.class, (WhereBuilder) null);
    }

    public static void saveChat(ChatData chatData)
    {
        if (chatData != null)
        {
            int userId = UserHelper.getUserId();
            // A chat with the user's own id is never stored, which keeps it in line with the
            // filter in getChats; here userId 0 also blocks chat id 0.
            if (chatData.id != userId)
            {
                chatData.encode();

                DbHelper.getInstance(ContextHolder.context).save(chatData);
            }
        }
    }

    public static int getUnreadCount()
    {
        DbHelper dbHelper = DbHelper.getInstance(ContextHolder.context);

        // A missing table means no chats exist yet, so 0 is returned without running the query.
        if (!dbHelper.tableExists(ChatData.class))
        {
            return 0;
        }

        Cursor c = null;
        int count = 0;

        // Adds up the unread column over the matched rows under the alias "sum", which is read
        // back by name below.
        DbModelSelector finder = Selector.from(ChatData.class)
                .select(new String[] { "sum(unread) as sum" });

        int userId = UserHelper.getUserId();
        finder.where("", "", userId);

        String sql = finder.toString();

        c = dbHelper.execQuery(sql);

        if (c != null)
        {
            try
            {
                // No result row leaves count at 0; any read error also yields 0, and the cursor is
                // closed on every path out of the try.
                if (c.moveToNext())
                {
                    count = c.getInt(c.getColumnIndex("sum"));
                }
                return count;
            }
            catch (Exception e)
            {
                return 0;
            }
            finally
            {
                IOUtils.closeQuietly(c);
            }
        }
        return 0;
    }
}
