/*
 * Adds a role string and an identifier on top of User.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.im.model.GroupMemberExtension;

public class UserWithRole extends User {
    private String role;
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Converts the stored string through GroupMemberRole.fromValue on every call. That method
     * decides how null or unknown values are handled.
     */
    public GroupMemberExtension.GroupMemberRole getRole() {
        return GroupMemberExtension.GroupMemberRole.fromValue(role);
    }
}
