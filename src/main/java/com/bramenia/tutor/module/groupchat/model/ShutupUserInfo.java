/*
 * Holds one user's identifier, nickname and avatar URL, exposed only through getters. Nothing in
 * this class sets the values.
 */
package com.bramenia.tutor.module.groupchat.model;

import com.vallenix.tutor.common.model.IData;

public class ShutupUserInfo implements IData
{
    private String identifier;
    private String nickname;
    private String avatarUrl;

    public String getIdentifier()
    {
        return identifier;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }
}
