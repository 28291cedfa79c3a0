/*
 * Carries a group's frozen and banned flags as read-only getters, the same two flags GroupConfig
 * also holds.
 */
package com.bramenia.tutor.module.groupchat.model;

import com.vallenix.tutor.common.model.IData;

public class TIMGroupExtensionInfo implements IData
{
    private boolean frozen;
    private boolean banned;

    public boolean isFrozen()
    {
        return frozen;
    }

    public boolean isBanned()
    {
        return banned;
    }
}
