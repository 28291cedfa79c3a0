/*
 * Conversation-list entry that maps an id, an unread count, the peer user and the last message
 * onto the ConversationItem view methods. The id 1 marks the system conversation, which changes
 * the title, icon, type and unread source. The nullable user and lastMessage objects are mirrored
 * as JSON strings. encode() fills the strings from the objects and decode() rebuilds the objects
 * from the strings, so a copy that keeps only the strings needs encode before it is saved and
 * decode after it is loaded. Equality and hashing use only id.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vallenix.tutor.api.base.ApiHost;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.module.message.base.model.ConversationItem;
import com.bramenia.tutor.module.message.base.model.ConversationType;
import com.bramenia.tutor.module.xmppchat.R;

import java.util.List;

/**
 * IM 与 UI 交互数据集
 */
public class ChatData extends BaseData implements ConversationItem {

    private static final long serialVersionUID = -796644060807293009L;

    public static final int SYSTEM_CHAT_ID = 1;

    public int id;
    public int unread;

    @Nullable
    public User user;

    @Nullable
    public MessageData lastMessage;

    public String userJson;
    public String messageDataJson;

    @Override
    public int compareTo(@NonNull ConversationItem another) {
        long time0 = getLastMessageTime();
        long time1 = another.getLastMessageTime();
        // The arguments are reversed so newer conversations sort first: with this at 200 and
        // another at 100, compare(100, 200) is negative and this comes first. A conversation with
        // no last message has time 0 and sorts last.
        return Long.compare(time1, time0);
    }

    @Override
    public String getAvatarUrl() {
        if (user == null) {
            return "";
        }
        return ApiHost.getShareImageUrl(user.avatar);
    }

    @Override
    @DrawableRes
    public int getAvatarRes() {
        if (isSystem()) {
            return R.drawable.tutor_system_message_icon;
        }
        // 0 is not a valid resource id, so a non-system conversation has no local icon and relies
        // on getAvatarUrl.
        return 0;
    }

    @Override
    public String getTitle() {
        if (isSystem()) {
            return ResourceUtils.getString(R.string.tutor_system_message);
        }

        return user != null ? user.nickname : "";
    }

    @Override
    public CharSequence getLastMessageSummary() {

        if (lastMessage == null) {
            return "";
        } else if (lastMessage.messageType == 1) {
            return "[图片]";
        } else {
            return lastMessage.body;
        }
    }

    @Override
    public long getLastMessageTime() {
        if (lastMessage == null) {
            return 0;
        }

        return lastMessage.createdTime;
    }

    @Override
    public long getUnreadNum() {

        if (isSystem()) {
            // 系统消息是走的系统通知, 所以不需要在这里统计未读
            return TutorNotificationChecker.loadSummary().getUnreadSystemMessageCount();
        }

        return unread;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public ConversationType getType() {
        return isSystem() ? ConversationType.SystemNotification : ConversationType.OneOnOne;
    }

    @NonNull
    @Override
    public String getIdentity() {
        return String.valueOf(id);
    }

    @Override
    public boolean isLastMessageSendOK() {
        // Status 2 is the value MessageData.mergeAck sets when an acknowledgement arrives. A
        // conversation with no last message also counts as sent, so no failure state is shown for
        // it.
        return lastMessage == null || lastMessage.status == 2;
    }

    public boolean isSystem() {
        return id == SYSTEM_CHAT_ID;
    }

    /**
     * Must run after user or lastMessage changes, otherwise the JSON strings keep the old values.
     */
    public void encode() {
        userJson = GsonHelper.toJson(user);
        messageDataJson = GsonHelper.toJson(lastMessage);
    }

    public void decode() {
        user = GsonHelper.fromJson(userJson, User.class);
        lastMessage = GsonHelper.fromJson(messageDataJson, MessageData.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatData other = (ChatData) o;
        // Only id is compared, so two snapshots of the same conversation with different unread
        // counts or last messages are equal, and hashCode matches this.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * One page of conversations together with the cursors that bound it.
     */
    public static class ChatDataRange extends BaseData {
        private static final long serialVersionUID = -7214654732079787896L;

        public String endCursor;
        public String startCursor;
        public List<ChatData> list;
    }

    public static class User extends BaseData {
        private static final long serialVersionUID = 5308231951145361618L;

        public int id;
        public String avatar;
        public String nickname;
    }
}
