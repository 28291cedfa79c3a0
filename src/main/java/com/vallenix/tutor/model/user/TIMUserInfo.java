package com.vallenix.tutor.model.user;

import com.vallenix.tutor.common.model.BaseData;

/**
 * IM identity; both fields are set only by deserialization, since there are no setters.
 */
public class TIMUserInfo extends BaseData {
    private String identifier;
    private String userSig;

    public String getIdentifier() {
        return this.identifier;
    }

    public String getUserSig() {
        return this.userSig;
    }
}
