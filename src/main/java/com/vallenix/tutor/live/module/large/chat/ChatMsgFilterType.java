/*
 * Chat message filters keyed by user data type. DEFAULT accepts six types by type alone. FOR_ME
 * accepts the same six types but keeps some of them only when they concern the current user or
 * come from a manager role. checkMsgFilterType picks the check that matches the filter.
 */
package com.vallenix.tutor.live.module.large.chat;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.userdata.Ban;
import com.vallenix.tutor.live.engine.lecture.userdata.BanInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.Unban;

public enum ChatMsgFilterType {
    DEFAULT,
    FOR_ME;

    public static boolean checkMsgFilterType(IUserData message, ChatMsgFilterType filterType) {
        switch (filterType) {
            case DEFAULT:
                return checkIsDefaultChatMsg(message);
            case FOR_ME:
                return checkIsFroMeChatMsg(message);
            default:
                return false;
        }
    }

    /**
     * Accepts exactly the six types that FOR_ME handles, without looking at message content.
     */
    private static boolean checkIsDefaultChatMsg(IUserData data) {
        int type = data.getType();
        return type == 142
                || type == 180
                || type == 182
                || type == 198
                || type == 223
                || type == 10000;
    }

    private static boolean checkIsFroMeChatMsg(IUserData data) {
        int type = data.getType();
        // Type 142 is read as SendMessage and tested with isMessageForMe. Types 180, 182 and 198
        // pass only when their user id is the current user's. Types 223 and 10000 always pass.
        switch (type) {
            case 142:
                return isMessageForMe((SendMessage) data);
            case 180:
                return isMyself(((Ban) data).getUserId());
            case 182:
                return isMyself(((Unban) data).getUserId());
            case 198:
                return isMyself(((BanInfo) data).getUserId());
            case 223:
                return true;
            case 10000:
                return true;
            default:
                return false;
        }
    }

    public static boolean isMessageForMe(SendMessage message) {
        return isWelcomeMessage(message) || isMyself(message.getUserId()) || isManagerRole(message.getSendRole());
    }

    public static boolean isWelcomeMessage(SendMessage message) {
        // A message counts as welcome when its user id is -5.
        return message.getUserId() == -5;
    }

    public static boolean isMyself(int userId) {
        return userId == LiveAndroid.getSupports().getUserId();
    }

    public static boolean isManagerRole(Role role) {
        // Any non-null role other than STUDENT or UNKNOWN counts as a manager role.
        return (role == null || role == Role.STUDENT || role == Role.UNKNOWN) ? false : true;
    }
}
