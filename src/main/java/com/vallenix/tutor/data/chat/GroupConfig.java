/*
 * Chat group settings: frozen and banned flags plus an admin list. Each admin is a UserWithRole,
 * whose role converts on access.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class GroupConfig extends BaseData {
    private boolean frozen;
    private boolean banned;
    private List<UserWithRole> admins;

    public List<UserWithRole> getAdmins() {
        return admins;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isFrozen() {
        return frozen;
    }
}
