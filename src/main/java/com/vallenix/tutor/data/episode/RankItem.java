/*
 * One entry in a rank list: the user's position, a nickname and avatar for display, and a content
 * string.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;

public class RankItem extends BaseData {
    private static final long serialVersionUID = -9017836224459990998L;

    /**
     * Position as received; nothing here sorts entries by it.
     */
    private int ordinal;
    private int userId;
    private String nickname;
    private String avatarId;
    private String content;

    public String getContent() {
        return content;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
