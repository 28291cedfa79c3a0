/*
 * Holds a team's roll-call counts and whether the current user has signed in, exposed through
 * getters only.
 */
package com.vallenix.tutor.live.module.signin.data;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * 点名信息
 */
public class SignInInfo extends BaseData {
    // 所属战队id
    private int teamId;
    // 战队中参加上课的成员数
    private int totalUserCount;
    // 战队中点过名的成员数
    private int signInUserCount;
    // 当前用户点名状态
    private boolean signIn;

    public int getTeamId() {
        return teamId;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    /**
     * Members of the team who have signed in, out of getTotalUserCount.
     */
    public int getSignInUserCount() {
        return signInUserCount;
    }

    public boolean isSignIn() {
        return signIn;
    }
}
