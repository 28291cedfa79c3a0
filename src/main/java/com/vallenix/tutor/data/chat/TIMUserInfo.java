/*
 * Holds an identifier and a userSig string, both read through getters.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.data.BaseData;

public class TIMUserInfo extends BaseData {
    private String identifier;
    private String userSig;

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }
}
