/*
 * Maps one row of the xUtils "entities" table: a string primary key, its stored text, and an
 * update time, all read and written through plain getters and setters.
 */
package com.vallenix.tutor.live.data.kvstore;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "entities")
public class Entity implements UnProguard {
    @Id
    @Column(column = "key")
    String key;
    /**
     * The field is named json, but it is stored in the column named value.
     */
    @Column(column = "value")
    String json;
    @Column(column = "updateTime")
    long updateTime;


    public String getKey() {
        return key;
    }

    public String getJson() {
        return json;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
