/*
 * Holds a sign-in result: a signed-in flag and a coin count, readable only through getters.
 */
package com.vallenix.tutor.live.module.signin.data;

import com.vallenix.tutor.live.common.data.BaseData;

public class UserSignInInfo extends BaseData {
    private boolean signIn;
    private int coin;

    public boolean isSignIn() {
        return signIn;
    }

    public int getCoin() {
        return coin;
    }
}
