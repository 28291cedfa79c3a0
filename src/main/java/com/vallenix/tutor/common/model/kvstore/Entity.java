/*
 * Key-value row for the xUtils database table "entities", holding one JSON string per key together
 * with an update time.
 */
package com.vallenix.tutor.common.model.kvstore;

import com.vallenix.tutor.common.interfaces.UnProguard;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 *  一个key-value存储实体
 */
@Table(name = "entities")
public class Entity implements UnProguard
{    
    /**
     * The key is the primary key, so the table holds one row per key.
     */
    @Id
    @Column(column = "key")
    String key;
    
    /**
     * Stored in the "value" column although the field is named json.
     */
    @Column(column = "value")
    String json;
    
    @Column(column = "updateTime")
    long updateTime;

    public String getKey()
    {
        return key;
    }
    
    public String getJson()
    {
        return json;
    }
    
    public long getUpdateTime(){
        return updateTime;
    }
    
    public void setKey(String key){
        this.key = key;
    }
    
    public void setJson(String json){
        this.json = json;
    }
    
    public void setUpdateTime(long updateTime){
        this.updateTime = updateTime;
    }
}
