/*
 * Describes one chat style: its type, icon id, and nickname and message colors as strings. It
 * turns those strings into color ints, with a fallback chosen by role. Four shared default items,
 * all of type 0, supply the fallback colors.
 */
package com.vallenix.tutor.live.data.style;

import android.graphics.Color;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.lecture.common.Role;

public class ChatStyleItem extends BaseData {
    private int type;
    private String iconId;
    private String nicknameColor;
    private String messageColor;

    private static final ChatStyleItem TEACHER_DEFAULT_STYLE = new ChatStyleItem(0, "0", "#FFF63512", "#FF333333");
    private static final ChatStyleItem MENTOR_DEFAULT_STYLE = new ChatStyleItem(0, "0", "#FFFF7400", "#FF333333");
    private static final ChatStyleItem HIGHLIGHT_DEFAULT_STYLE = new ChatStyleItem(0, "0", "#FF4A90E2", "#FF333333");
    private static final ChatStyleItem DEFAULT_STYLE = new ChatStyleItem(0, "0", "#FF999999", "#FF333333");

    /**
     * Staff roles share one default and teachers get their own. Students or unknown senders get
     * the highlight style only in private chat. Any role not listed gets DEFAULT_STYLE, and a null
     * role throws from the switch.
     */
    public static ChatStyleItem getDefChatStyleItem(Role role, boolean isPrivateChat) {
        switch (role) {
            case ADMIN:
            case MENTOR:
            case ASSISTANT:
            case LDAP:
                return MENTOR_DEFAULT_STYLE;
            case TEACHER:
                return TEACHER_DEFAULT_STYLE;
            case STUDENT:
            case UNKNOWN:
                return (isPrivateChat ? HIGHLIGHT_DEFAULT_STYLE : DEFAULT_STYLE);
        }

        return DEFAULT_STYLE;
    }

    ChatStyleItem(int type, String iconId, String nicknameColor, String messageColor) {
        this.type = type;
        this.iconId = iconId;
        this.nicknameColor = nicknameColor;
        this.messageColor = messageColor;
    }

    public int getType() {
        return type;
    }

    public String getIconId() {
        return iconId;
    }

    public int getNicknameColor(Role role, boolean isPrivateChat) {
        // The fallback is parsed before the item's own string, so it is ready both for the empty
        // case and for a string Color.parseColor rejects, such as "blue-ish".
        int defColor = Color.parseColor(getDefChatStyleItem(role, isPrivateChat).nicknameColor);
        if (nicknameColor == null || nicknameColor.isEmpty()) {
            return defColor;
        }

        try {
            return Color.parseColor(nicknameColor);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    public int getMessageColor(Role role, boolean isPrivateChat) {
        // Same rule as the nickname color, applied to the message color string.
        int defColor = Color.parseColor(getDefChatStyleItem(role, isPrivateChat).messageColor);
        if (messageColor == null || messageColor.isEmpty()) {
            return defColor;
        }

        try {
            return Color.parseColor(messageColor);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }
}
