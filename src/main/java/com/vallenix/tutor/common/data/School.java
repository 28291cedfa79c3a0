/*
 * A school record with its id, its name and the id of the entry it belongs to.
 */
package com.vallenix.tutor.common.data;

public class School extends BaseData {

    /**
     * 学校id
     */
    public int id;

    /**
     * 学校名称
     */
    public String name;

    /**
     * 隶属于
     */
    public int parentId;
}
