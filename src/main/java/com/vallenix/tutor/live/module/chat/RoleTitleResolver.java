/*
 * Turns a role into a display title, with null counted as UNKNOWN. A mentor uses the team mentor's
 * type when team and mentor are both set; otherwise the role's own title is used. Instances come
 * only from of(team), whose team may be null.
 */
package com.vallenix.tutor.live.module.chat;

import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.engine.lecture.common.Role;

public class RoleTitleResolver {
    private Team team;

    private RoleTitleResolver() {}

    public static RoleTitleResolver of(Team team) {
        RoleTitleResolver roleTitleResolver = new RoleTitleResolver();
        roleTitleResolver.team = team;
        return roleTitleResolver;
    }

    public String getRoleTitle(Role role) {
        if (role == null) {
            role = Role.UNKNOWN;
        }
        if (role == Role.MENTOR && team != null && team.getMentor() != null) {
            return team.getMentor().getMentorType();
        } else {
            return role.getTitle();
        }
    }
}
