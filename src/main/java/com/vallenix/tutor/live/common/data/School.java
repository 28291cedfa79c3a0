/*
 * Plain data holder for a school with a numeric id, a name and a parent id.
 */
package com.vallenix.tutor.live.common.data;

public class School extends BaseData {
    public int id;
    public String name;
    public int parentId;
}
