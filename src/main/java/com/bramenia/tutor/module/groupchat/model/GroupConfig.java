/*
 * Read-only group settings: a list of admins paired with their roles, plus banned and frozen
 * flags. No setters are declared here.
 */
package com.bramenia.tutor.module.groupchat.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

public class GroupConfig extends BaseData
{
    private List<UserWithRole> admins;
    private boolean banned;
    private boolean frozen;

    public List<UserWithRole> getAdmins()
    {
        return admins;
    }

    public boolean isBanned()
    {
        return banned;
    }

    public boolean isFrozen()
    {
        return frozen;
    }
}
