/*
 * Data holder with a token, a numeric id and a name; getters exist only for the name and the
 * token.
 */
package com.vallenix.tutor.common.data.season;

import com.vallenix.tutor.common.data.BaseData;

public class AssignedGroup extends BaseData {
    private String androidToken;
    private int id;
    private String name;

    public String getQQ() {
        return name;
    }

    public String getAndroidToken() {
        return androidToken;
    }
}
