/*
 * Pairs a user identifier with a role stored as a raw string; getRole converts that string through
 * GroupMemberRole.fromValue on every call.
 */
package com.bramenia.tutor.module.groupchat.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.im.model.GroupMemberExtension;

public class UserWithRole extends BaseData
{
    private String identifier;
    private String role;

    public String getIdentifier()
    {
        return identifier;
    }

    public GroupMemberExtension.GroupMemberRole getRole()
    {
        return GroupMemberExtension.GroupMemberRole.fromValue(role);
    }
}
