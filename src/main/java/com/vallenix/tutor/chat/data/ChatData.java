/*
 * Models one chat-list entry, made of a peer user, the newest message and an unread count, and
 * exposes it through the Conversation interface. The entry is stored in the chats table. Because
 * user and lastMessage are transient, encode copies them into JSON text before a save and decode
 * restores them after a load. The chat whose id equals SYSTEM_CHAT_ID stands for the system
 * notification conversation, which takes its icon, title and unread count from elsewhere.
 */
package com.vallenix.tutor.chat.data;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.chat.conversation.Conversation;
import com.vallenix.tutor.chat.conversation.ConversationType;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.network.UrlHelper;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.helper.notificationcheker.TutorNotificationChecker;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

/**
 * 聊天list页Item的数据结构 包含了uid，user的详情信息，以及最新的一条消息
 */

@Table(name = "chats")
public class ChatData extends BaseData implements Conversation {
    public static final int SYSTEM_CHAT_ID = 1;
    private static final long serialVersionUID = -796644060807293009L;
    @Id
    @NoAutoIncrement
    public int id;
    public int unread;
    @Transient
    public User user;
    @Transient
    public MessageData lastMessage;
    // user与lastMessage以JSON形式存入数据库
    private String UserJson;
    private String MessageDataJson;

    @Override
    public String getAvatarUrl() {
        // No user gives an empty URL; otherwise the avatar is requested resized to 220.
        return user == null ? "" : UrlHelper.getResizedUrl(user.avatar, 220);
    }

    @Override
    @DrawableRes
    public int getAvatarRes() {
        return isSystem() ? TutorResources.DrawableIds.tutor_system_message_icon : 0;
    }

    @Override
    public String getTitle() {
        return isSystem() ? ResourceUtils.getString(TutorResources.StringIds.tutor_system_message) : user != null ? user.nickname : "";
    }

    @Override
    public CharSequence getLastMessageSummary() {
        // No message, or a message of type 1, gives an empty summary; any other type shows its
        // body text.
        return lastMessage == null ? "" :
                lastMessage.messageType == 1
                        ? "" : lastMessage.body;
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0L : lastMessage.createdTime;
    }

    @Override
    public long getUnreadNum() {
        // The system chat ignores the stored unread field and reads its count from the
        // notification summary.
        return isSystem()
                ? TutorNotificationChecker.loadSummary().getUnreadSystemMessageCount()
                : (long) unread;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public ConversationType getType() {
        return isSystem() ? ConversationType.SystemNotification : ConversationType.OneOnOne;
    }

    @Override
    @NonNull
    public String getIdentity() {
        return String.valueOf(id);
    }

    @Override
    public boolean isLastMessageSendOK() {
        // With no message this reports true. Otherwise only status 2 counts, which is the value
        // MessageData.mergeAck sets.
        return lastMessage == null || lastMessage.status == 2;
    }

    public boolean isSystem() {
        return id == SYSTEM_CHAT_ID;
    }


    /**
     * Must run before saving, because the table keeps only these JSON copies of the transient
     * fields.
     */
    public void encode() {
        UserJson = JsonHelper.toJson(user);
        MessageDataJson = JsonHelper.toJson(lastMessage);
    }

    /**
     * Restores the transient fields from the stored JSON; the helper runs this after each database
     * read.
     */
    void decode() {
        user = JsonHelper.fromJson(UserJson, User.class);
        lastMessage = JsonHelper.fromJson(MessageDataJson, MessageData.class);
    }

    @Override
    public int compareTo(@NonNull Conversation another) {
        long t1 = getLastMessageTime();
        long t2 = another.getLastMessageTime();
        // Sorts newest first: with t1 = 200 and t2 = 100 this returns -1, so this chat comes
        // before the other. A chat with no message has time 0 and follows any chat with a later
        // time.
        return t1 > t2 ? -1 : t1 < t2 ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatData chatData = (ChatData) o;

        if (id != chatData.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static class ChatDataRange extends BaseData {
        private static final long serialVersionUID = -7214654732079787896L;
        public String startCursor;
        public String endCursor;
        public List<ChatData> list;
    }

    public static class User extends BaseData {
        private static final long serialVersionUID = 5308231951145361618L;
        public int id;
        public String nickname;
        public String avatar;
    }
}
