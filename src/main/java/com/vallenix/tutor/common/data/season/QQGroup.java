/*
 * Data record exposing its name field through getQQ and androidToken through a getter; id has no
 * accessor.
 */
package com.vallenix.tutor.common.data.season;

import com.vallenix.tutor.common.data.BaseData;

public class QQGroup extends BaseData {
    private int id;
    private String name;
    private String androidToken;

    public String getQQ() {
        return name;
    }

    public String getAndroidToken() {
        return androidToken;
    }
}
