/*
 * Decides which chat messages each filter shows. The chat fragment calls checkMsgFilterType for
 * every incoming message, with the filter in effect. DEFAULT accepts the six chat-related message
 * types and rejects all others. FOR_ME keeps system and all-ban notices. It keeps ban, unban and
 * ban-info messages only when they target the current user. It keeps sent messages only from
 * welcome, self or staff senders. The helpers are also used when rendering rows.
 */
package com.vallenix.tutor.live.chat;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.userdata.BanInfoMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.BanMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.UnbanMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.UserData;

public enum ChatMsgFilterType {
    DEFAULT,
    FOR_ME;

    public static boolean checkMsgFilterType(@NonNull UserData message, @NonNull ChatMsgFilterType filterType) {
        // Stays false for any filter type the switch does not handle.
        boolean accept = false;
        switch (filterType) {
            case DEFAULT:
                accept = checkIsDefaultChatMsg(message);
                break;
            case FOR_ME:
                accept = checkIsFroMeChatMsg(message);
                break;
        }
        return accept;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static boolean checkIsDefaultChatMsg(UserData message) {
        switch (message.getUserDataType()) {
                case SEND_MESSAGE:
                case SYSTEM_MESSAGE:
                case BAN:
                case UNBAN:
                case ALL_BAN:
                case BAN_INFO:
                return true;
                default:
                return false;
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static boolean checkIsFroMeChatMsg(UserData message) {
        // Only the type is checked before casting, so each message type must match its class.
        switch (message.getUserDataType()) {
            case SEND_MESSAGE:
                return isMessageForMe((SendMessage) message);
            case SYSTEM_MESSAGE:
            case ALL_BAN:
                return true;
            case BAN:
                return isMyself(((BanMessage) message).userId);
            case UNBAN:
                return isMyself(((UnbanMessage) message).userId);
            case BAN_INFO:
                return isMyself(((BanInfoMessage) message).userId);
            default:
                return false;
        }
    }

    // 仅显示老师助教聊天信息：senderId是-5 welcome语，或者senderId是你自己，
    // 或者senderId的（身份为助教或者老师）
    public static boolean isMessageForMe(SendMessage msg) {
        // True if any one holds: a welcome message, a message sent by the current user, or a
        // message from a staff role.
        return ChatMsgFilterType.isWelcomeMessage(msg)
                || ChatMsgFilterType.isMyself(msg.senderId)
                || ChatMsgFilterType.isManagerRole(msg.role);
    }

    // welcome msg userId:-5
    public static boolean isWelcomeMessage(SendMessage msg) {
        return msg.senderId == -5;
    }

    public static boolean isMyself(int userId) {
        // Compared against the session user on each call, so the result follows the logged-in
        // user.
        return userId == LiveAndroid.getSession().getUserId();
    }

    public static boolean isManagerRole(Role role) {
        // A null role counts as non-staff, as do STUDENT and UNKNOWN. Every other role counts as
        // staff.
        return role != null
                && role != Role.STUDENT
                && role != Role.UNKNOWN;
    }
}
