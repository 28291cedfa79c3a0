/*
 * Plain data record for a school: id, name and parent id.
 */
package com.vallenix.tutor.model.user;

import com.vallenix.tutor.common.model.BaseData;

public class School extends BaseData {
    public int id;
    public String name;
    public int parentId;
}
