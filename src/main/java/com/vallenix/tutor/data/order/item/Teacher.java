/*
 * Read-only teacher details attached to an order item, filled from parsed JSON.
 */
package com.vallenix.tutor.data.order.item;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;

/**
 * The teacher shown with an order item: id, nickname, avatar and subject.
 */
public class Teacher extends BaseData {
    private int id;
    private String nickname;
    private String avatar;
    /**
     * This is an IdName, so two subjects with one id compare equal whatever their names.
     */
    private IdName subject;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public IdName getSubject() {
        return subject;
    }
}
