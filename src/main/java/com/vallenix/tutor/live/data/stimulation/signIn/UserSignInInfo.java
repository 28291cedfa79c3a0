/*
 * Current user's sign-in state: whether they signed in, and a coin amount.
 */
package com.vallenix.tutor.live.data.stimulation.signIn;

import com.vallenix.tutor.live.common.data.BaseData;

public class UserSignInInfo extends BaseData {
    private int coin;
    private boolean signIn;

    public boolean isSignIn() {
        return this.signIn;
    }

    public int getCoin() {
        return this.coin;
    }
}
