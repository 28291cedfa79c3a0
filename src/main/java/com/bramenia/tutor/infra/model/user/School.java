/*
 * Data holder for a school record: numeric id, parent id and name.
 */
package com.bramenia.tutor.infra.model.user;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 学校信息
 *
 */
public class School extends BaseData {
    public int id;
    public int parentId;
    public String name;
}
