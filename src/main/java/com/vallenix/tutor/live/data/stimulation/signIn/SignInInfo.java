/*
 * Sign-in summary for one team: whether the current user has signed in, plus how many users signed
 * in out of the total; getters only.
 */
package com.vallenix.tutor.live.data.stimulation.signIn;

import com.vallenix.tutor.live.common.data.BaseData;

public class SignInInfo extends BaseData {
    private boolean signIn;
    private int signInUserCount;
    private int teamId;
    private int totalUserCount;

    public int getTeamId() {
        return this.teamId;
    }

    public int getTotalUserCount() {
        return this.totalUserCount;
    }

    public int getSignInUserCount() {
        return this.signInUserCount;
    }

    public boolean isSignIn() {
        return this.signIn;
    }
}
