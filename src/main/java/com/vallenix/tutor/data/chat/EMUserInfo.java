/*
 * A username and password pair for a chat account, exposed only through getters.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.data.BaseData;

public class EMUserInfo extends BaseData {
    private String username;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
