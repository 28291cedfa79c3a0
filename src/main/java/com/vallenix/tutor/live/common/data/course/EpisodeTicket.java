/*
 * A ticket that ties a user to an episode. It stores the user's role as a string, which
 * getUserType converts to a numeric code.
 */
package com.vallenix.tutor.live.common.data.course;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.User;

public class EpisodeTicket
        extends BaseData
{

    public int id;

    public int episodeId;

    public User user;

    private String userType;

    String pincode;

    /**
     * Maps the role to a code: teacher 1, student 2, admin 3, assistant 4, ldap 5. Matching is
     * exact and case-sensitive, and null or any other value gives 0.
     */
    public int getUserType()
    {
        int type = 0;
        if (TextUtils.equals(userType, "student")) {
            type = 2;
        } else if (TextUtils.equals(userType, "teacher")) {
            type = 1;
        } else if (TextUtils.equals(userType, "admin")) {
            type = 3;
        } else if (TextUtils.equals(userType, "assistant")) {
            type = 4;
        } else if (TextUtils.equals(userType, "ldap")) {
            type = 5;
        }
        return type;
    }

}
