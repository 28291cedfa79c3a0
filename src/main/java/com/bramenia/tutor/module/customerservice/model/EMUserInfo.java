/*
 * Holds a username and password pair that this class only exposes through its two getters, with no
 * setters.
 */
package com.bramenia.tutor.module.customerservice.model;

import com.vallenix.tutor.common.model.BaseData;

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
