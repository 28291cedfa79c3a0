/*
 * Basic user record; Gson fills avatarId from either an "avatar" or an "avatarId" JSON key.
 */
package com.vallenix.tutor.live.common.data;

import com.google.gson.annotations.SerializedName;

/**
 * 用户基本信息.
 */
public class User extends BaseData {
    public int id;
    public String nickname;
    @SerializedName(value = "avatar", alternate = { "avatarId" })
    public String avatarId;

    public int getId() {
        return id;
    }
}
